package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.AfficheWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ModifierMdpWizardModele;

/**
 * 
 * Action qui affiche le wizard modifier mdp.
 *
 */
public class WizardModifierMdpAction extends ActionAbstract
{

    public RetourInterface execute(Object pParametre)
    {
        // A new model for each opening of the wizard, so nothing from an earlier attempt is kept.
        ModifierMdpWizardModele vWizardModele = new ModifierMdpWizardModele();
        return new AfficheWizardRetour(WizardsIdsInterface.MODIFIER_MOT_DE_PASSE_ID, vWizardModele);
    }

}
