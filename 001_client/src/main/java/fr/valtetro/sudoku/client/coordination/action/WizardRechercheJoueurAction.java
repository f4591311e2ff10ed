package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.ActionCallbackListener;
import fr.valtetro.framework.client.coordination.action.retour.AfficheWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.RechercheJoueurWizardModele;

/**
 * 
 * Action pour afficher le wizard de recherche de joueur(s)
 *
 */
public class WizardRechercheJoueurAction extends ActionAbstract
{

    public RetourInterface execute(Object pParametre)
    {
        // pParametre must be an ActionCallbackListener. The wizard model keeps it, so the caller's
        // callback travels with the wizard.
        ActionCallbackListener vCallback = (ActionCallbackListener) pParametre;
        RechercheJoueurWizardModele vRechercheJoueurWizardModele = new RechercheJoueurWizardModele(vCallback);
        
        return new AfficheWizardRetour(WizardsIdsInterface.RECHERCHE_JOUEUR_ID, vRechercheJoueurWizardModele);
    }


}
