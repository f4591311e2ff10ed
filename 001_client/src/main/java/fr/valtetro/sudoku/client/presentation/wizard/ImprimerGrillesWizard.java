/*
 * A single-page wizard that hands the page's options form to the print-grids action when Finish is
 * pressed. The action runs for valid and invalid input alike. Only a valid form then has its
 * entries saved and lets the wizard close.
 */
package fr.valtetro.sudoku.client.presentation.wizard;

import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.wizard.WizardAbstract;
import fr.valtetro.sudoku.client.coordination.action.ImprimerGrillesAction;
import fr.valtetro.sudoku.client.presentation.wizard.page.ImprimerGrillesWizardPage;

/**
 * Le {@link Wizard} pour imprimer des grilles
 * 
 *
 */
public class ImprimerGrillesWizard extends WizardAbstract
{
    public static final String ID= "G";
    private ImprimerGrillesWizardPage mImprimerGrillesWizardPage= null;

    public ImprimerGrillesWizard() {

        mImprimerGrillesWizardPage= new ImprimerGrillesWizardPage("TitrePage");
        ajouterPage(mImprimerGrillesWizardPage);
    }

    @Override
    protected String getCleTitreFenetre() {

        return "ImprimerGrillesWizard.titre";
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

        // Runs the controller directly with a null event, before validity is checked, so the
        // action always receives the form.
        new ControleurListener(ImprimerGrillesAction.class, mImprimerGrillesWizardPage.getOptionsJeuForm()).handleEvent(null);
        if (mImprimerGrillesWizardPage.getOptionsJeuForm().isValide()) {
            mImprimerGrillesWizardPage.sauvegarder();
            // True lets the container close the wizard; false keeps it open for corrections.
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public boolean performCancel2() {

        return true;
    }
}
