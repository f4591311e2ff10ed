/*
 * Handles the server's reply to saving a player's details by refreshing two places. The
 * edit-details wizard's model receives the saved details and the response code. When a
 * player-information model exists for the same pseudo, it gets the new details too. Both update
 * requests are returned together in one CompositeRetour.
 */
package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.MajWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.InfosJoueurModele;
import fr.valtetro.sudoku.client.coordination.modele.ModifierSesInfosWizardModele;
import fr.valtetro.sudoku.comm.infos.ReponseSauvegardeDetailsJoueurMessage;

/**
 * Traitement du message du serveur de sauvegarde des infos d'un joueur.
 * 
 */
public class ReponseSauvegardeDetailsJoueurTraitement extends TraitementAbstract {

    /**
     * {@inheritDoc}
     */
    public RetourInterface execute(Object pParametre) {
        ReponseSauvegardeDetailsJoueurMessage vMessage = (ReponseSauvegardeDetailsJoueurMessage)pParametre;

        // The wizard model is fetched rather than created, so the edit wizard's model is expected
        // to be available through getModele.
        ModifierSesInfosWizardModele vModele = (ModifierSesInfosWizardModele)getModele(WizardsIdsInterface.MODIFIER_SES_INFOS_ID);
        vModele.setDetailsInfosBean(vMessage.getDetailsInfosBean());
        vModele.setCodeRetourSauvegarde(vMessage.getCodeReponse());
        MajWizardRetour vMajWizardRetour = new MajWizardRetour(WizardsIdsInterface.MODIFIER_SES_INFOS_ID, vModele);

        // Dans l'onglet d'infos joueurs, on met à jour le modèle concernant le joueur
        RetourInterface vVueInfosRetour = null;
        // The lookup uses the view id plus the pseudo, the same pair under which the
        // player-information handler creates that view.
        InfosJoueurModele vInfosModele = (InfosJoueurModele)getModele(VuesIdsInterface.INFOS_JOUEUR_ID, vMessage.getDetailsInfosBean().getPseudo());
        if (vInfosModele != null) {
            vInfosModele.setDetails(vMessage.getDetailsInfosBean());
            vVueInfosRetour = new MajVueRetour(VuesIdsInterface.INFOS_JOUEUR_ID, vMessage.getDetailsInfosBean().getPseudo(), vInfosModele);
        }

        // vVueInfosRetour is null when no player-information model exists for the pseudo, and it
        // is still passed as the second element.
        return new CompositeRetour(new RetourInterface[] { vMajWizardRetour, vVueInfosRetour });
    }
}
