package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.AfficheWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ConnexionWizardModele;

/**
 * 
 * Action pour afficher le wizard de démarrage d'un jeu seul
 *
 */
public class WizardJeuSeulAction extends ActionAbstract
{

    public RetourInterface execute(Object pParametre)
    {
        // The solo wizard uses a ConnexionWizardModele, with a new instance on each call.
        ConnexionWizardModele vConnexionWizardModele = new ConnexionWizardModele();
        
        return new AfficheWizardRetour(WizardsIdsInterface.JEU_SEUL_ID, vConnexionWizardModele);
    }

}
