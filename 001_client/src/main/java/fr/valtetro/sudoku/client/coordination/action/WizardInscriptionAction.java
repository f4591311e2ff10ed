package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.AfficheWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.InscriptionWizardModele;

/**
 * 
 * Action pour afficher le wizard d'inscription d'un joueur.
 *
 */
public class WizardInscriptionAction extends ActionAbstract
{

    public RetourInterface execute(Object pParametre)
    {
        // A new model is created on each call, so nothing carries over from an earlier opening of
        // the wizard.
        InscriptionWizardModele vInscriptionWizardModele = new InscriptionWizardModele();
        return new AfficheWizardRetour(WizardsIdsInterface.INSCRIPTION_ID, vInscriptionWizardModele);
    }

}
