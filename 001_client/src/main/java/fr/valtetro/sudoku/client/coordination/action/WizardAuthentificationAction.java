package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.AfficheWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ConnexionWizardModele;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;

/**
 * 
 * Action qui affiche le wizard d'authentification.
 *
 */
public class WizardAuthentificationAction extends ActionAbstract
{

    public RetourInterface execute(Object pParametre)
    {
        ConnexionWizardModele vConnexionWizardModele = new ConnexionWizardModele();
        // The automatic-connection choice is read from preferences on each call, so the wizard
        // opens with the saved setting.
        vConnexionWizardModele.setConnexionAutomatique(Preferences.getInstance().getBoolean(PreferencesConstantes.CLE_CONNEXION_AUTOMATIQUE));
        
        return new AfficheWizardRetour(WizardsIdsInterface.CONNEXION_ID, vConnexionWizardModele);
    }

}
