package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.MajWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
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

        ModifierSesInfosWizardModele vModele = (ModifierSesInfosWizardModele)getModele("H");
        vModele.setDetailsInfosBean(vMessage.getDetailsInfosBean());
        vModele.setCodeRetourSauvegarde(vMessage.getCodeReponse());
        MajWizardRetour vMajWizardRetour = new MajWizardRetour("H", vModele);

        // Dans l'onglet d'infos joueurs, on met à jour le modèle concernant le joueur
        RetourInterface vVueInfosRetour = null;
        InfosJoueurModele vInfosModele = (InfosJoueurModele)getModele("f", vMessage.getDetailsInfosBean().getPseudo());
        if (vInfosModele != null) {
            vInfosModele.setDetails(vMessage.getDetailsInfosBean());
            vVueInfosRetour = new MajVueRetour("f", vMessage.getDetailsInfosBean().getPseudo(), vInfosModele);
        }

        return new CompositeRetour(new RetourInterface[] { vMajWizardRetour, vVueInfosRetour });
    }
}
