/*
 * Stores the server's answer to a password change on the password wizard's existing model, namely
 * its response code and the pseudo. It then returns an update request for that wizard.
 */
package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.coordination.action.retour.MajWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ModifierMdpWizardModele;
import fr.valtetro.sudoku.comm.infos.ReponseModifierMdpMessage;

/**
 * Traitement du message du serveur en réponse à la modification d'un mot de passe du joueur.
 * 
 */
public class ReponseModifierMdpTraitement extends TraitementAbstract {

    /**
     * {@inheritDoc}
     */
    public RetourInterface execute(Object pParametre) {
        ReponseModifierMdpMessage vMessage = (ReponseModifierMdpMessage)pParametre;

        // Unlike the friends-location handler, no model is created here when getModele finds none,
        // so the password wizard's model is expected to exist.
        ModifierMdpWizardModele vModele = (ModifierMdpWizardModele)getModele(WizardsIdsInterface.MODIFIER_MOT_DE_PASSE_ID);
        vModele.setCodeRetourSauvegarde(vMessage.getCodeReponse());
        vModele.setPseudo(vMessage.getPseudo());
        return new MajWizardRetour(WizardsIdsInterface.MODIFIER_MOT_DE_PASSE_ID, vModele);
    }

}
