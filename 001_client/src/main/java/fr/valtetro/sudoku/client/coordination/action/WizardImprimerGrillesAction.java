package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.AfficheWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;

/**
 * 
 * Action pour afficher le wizard d'impression de grilles
 * 
 */
public class WizardImprimerGrillesAction extends ActionAbstract
{

    public RetourInterface execute(Object pParametre)
    {
        // The print wizard is opened without any model.
        return new AfficheWizardRetour(WizardsIdsInterface.IMPRIMER_GRILLES_ID, null);
    }

}
