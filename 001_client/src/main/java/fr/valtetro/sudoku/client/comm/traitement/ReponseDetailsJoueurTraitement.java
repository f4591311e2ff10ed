/*
 * Opens the edit-your-details wizard filled with the player details sent by the server. It uses a
 * newly created ModifierSesInfosWizardModele rather than one obtained from getModele.
 */
package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.coordination.action.retour.AfficheWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ModifierSesInfosWizardModele;
import fr.valtetro.sudoku.comm.infos.ReponseDetailsJoueurMessage;

/**
 * Traitement permettant d'afficher dans {@link ModifierSesInfosWizardModele} les
 * informations récupérées à partir du serveur.
 * 
 */
public class ReponseDetailsJoueurTraitement extends TraitementAbstract {

    /**
     * Constructeur par défaut.
     */
    public ReponseDetailsJoueurTraitement() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    public RetourInterface execute(Object pParametre) {
        ReponseDetailsJoueurMessage vMessage = (ReponseDetailsJoueurMessage)pParametre;
        ModifierSesInfosWizardModele vModele = new ModifierSesInfosWizardModele();
        vModele.setDetailsInfosBean(vMessage.getDetails());
        // AfficheWizardRetour asks for the wizard to be shown. The save-response handler later
        // refreshes the same wizard with MajWizardRetour, on the model it gets from getModele.
        return new AfficheWizardRetour(WizardsIdsInterface.MODIFIER_SES_INFOS_ID, vModele);
    }
}
