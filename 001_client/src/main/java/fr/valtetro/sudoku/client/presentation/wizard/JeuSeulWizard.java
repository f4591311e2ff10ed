/*
 * A single-page wizard whose Finish hands the page's game options form to the solo-play action.
 * Finish stays enabled, and the wizard closes as soon as the form is valid.
 */
package fr.valtetro.sudoku.client.presentation.wizard;

import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.wizard.WizardAbstract;
import fr.valtetro.sudoku.client.coordination.action.JeuSeulAction;
import fr.valtetro.sudoku.client.presentation.wizard.page.OptionsJeuWizardPage;

/**
 * Le {@link Wizard} pour jouer seul
 * 
 *
 */
public class JeuSeulWizard extends WizardAbstract
{
    public static final String ID= "E";
    private OptionsJeuWizardPage mOptionsJeuPage= null;

    public JeuSeulWizard() {

        mOptionsJeuPage= new OptionsJeuWizardPage("TitrePage");
        ajouterPage(mOptionsJeuPage);
    }

    @Override
    protected String getCleTitreFenetre() {

        return "JeuSeulWizard.titre";
    }

    @Override
    public String getId() {

        return ID;
    }

    @Override
    public boolean canFinish() {

        return true;
    }

    @Override
    public boolean performFinish() {

        // The action is dispatched before validity is checked, so it receives invalid input too;
        // saving happens only afterwards.
        new ControleurListener(JeuSeulAction.class, mOptionsJeuPage.getOptionsJeuForm()).handleEvent(null);
        if (mOptionsJeuPage.getOptionsJeuForm().isValide()) {
            mOptionsJeuPage.sauvegarder();
            return true;
        }
        else {
            // Keeps the wizard open so the user can correct the form.
            return false;
        }
    }

    @Override
    public boolean performCancel2() {

        return true;
    }
}
