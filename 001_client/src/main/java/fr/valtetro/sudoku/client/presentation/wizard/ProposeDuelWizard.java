/*
 * A single-page wizard for proposing a duel: Finish hands the page's options form to the
 * duel-proposal action and never closes the wizard itself. A valid form clears mCanFinish, which
 * disables Finish. Cancelling runs the leave-duel action before letting the wizard close.
 */
package fr.valtetro.sudoku.client.presentation.wizard;

import fr.valtetro.framework.client.coordination.ActionExecuteur;
import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.wizard.WizardAbstract;
import fr.valtetro.sudoku.client.coordination.action.ProposerDuelAction;
import fr.valtetro.sudoku.client.coordination.action.QuitterDuelAction;
import fr.valtetro.sudoku.client.presentation.wizard.page.ProposeDuelWizardPage;

/**
 * Le {@link Wizard} pour proposer un duel
 * 
 *
 */
public class ProposeDuelWizard extends WizardAbstract
{
    public static final String ID= "C";
    private ProposeDuelWizardPage mOptionsJeuPage= null;
    /**
     * Read by canFinish; cleared once a valid form is submitted so Finish cannot be pressed again.
     */
    private boolean mCanFinish= true;

    public ProposeDuelWizard() {

        mOptionsJeuPage= new ProposeDuelWizardPage("TitrePage");
        ajouterPage(mOptionsJeuPage);
    }

    @Override
    protected String getCleTitreFenetre() {

        return "ProposeDuelWizard.titre";
    }

    @Override
    public String getId() {

        return ID;
    }

    @Override
    public boolean canFinish() {

        return mCanFinish;
    }

    @Override
    public boolean performFinish() {

        if (mOptionsJeuPage.getOptionsJeuForm().isValide()) {
            // La page sera désactivée
            mCanFinish= false;
            // Refreshes the buttons so the container asks canFinish again and greys out Finish.
            getContainer().updateButtons();
            mOptionsJeuPage.sauvegarder();
        }
        // The action runs whether or not the form is valid; a valid form had its entries saved
        // just before.
        new ControleurListener(ProposerDuelAction.class, mOptionsJeuPage.getOptionsJeuForm()).handleEvent(null);
        return false;
    }

    @Override
    protected boolean performCancel2() {

        // On quitte le duel
        ActionExecuteur.getInstance().execute(QuitterDuelAction.class, null);
        return true;
    }
}
