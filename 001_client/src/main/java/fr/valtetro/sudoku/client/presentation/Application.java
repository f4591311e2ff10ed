/*
 * Eclipse platform entry point that prepares the client, starts the RCP workbench, and turns the
 * workbench's return code into a platform exit code. run creates the SWT display, applies the
 * saved language as both the default locale and the message locale, installs the error helper,
 * registers each wizard class under its id, and sets a handler for uncaught thread exceptions.
 * When the workbench returns or fails, the display and the SWT resources are released.
 */
package fr.valtetro.sudoku.client.presentation;

import fr.valtetro.framework.client.presentation.util.ErreurApplicativeHelper;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.framework.client.presentation.wizard.WizardManager;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.presentation.util.ErreurApplicativeManager;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.client.presentation.wizard.ConnexionWizard;
import fr.valtetro.sudoku.client.presentation.wizard.ImprimerGrillesWizard;
import fr.valtetro.sudoku.client.presentation.wizard.InscriptionWizard;
import fr.valtetro.sudoku.client.presentation.wizard.JeuSeulWizard;
import fr.valtetro.sudoku.client.presentation.wizard.ModifierMdpWizard;
import fr.valtetro.sudoku.client.presentation.wizard.ModifierSesInfosWizard;
import fr.valtetro.sudoku.client.presentation.wizard.ProposeDuelWizard;
import fr.valtetro.sudoku.client.presentation.wizard.RechercheJoueurWizard;
import fr.valtetro.sudoku.client.presentation.wizard.ReponseDuelWizard;
import fr.valtetro.sudoku.common.exception.SudokuException;

import java.util.Locale;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * This class controls all aspects of the application's execution
 */
public class Application implements IPlatformRunnable {
	private static final Logger LOG = Logger.getLogger(Application.class);

	@Override
	public Object run(final Object pArgs) throws Exception {
		final Display vDisplay = PlatformUI.createDisplay();
		// The stored value is used as a language code only, so the resulting locale has no country
		// part.
		final String vLangue = Preferences.getInstance().getString(PreferencesConstantes.CLE_LANGUE);
		final Locale vLocale = new Locale(vLangue);
		// Set before Messages.initialiser, so the default locale and the message locale are the
		// same.
		Locale.setDefault(vLocale);
		Messages.initialiser(vLocale, this.getClass().getClassLoader());
		SWTResourceManager.setBaseClass(this.getClass());
		ErreurApplicativeHelper.setErreurApplicativeHelper(ErreurApplicativeManager.getInstance());
		// Registration happens before the workbench runs, so each id below is already mapped to
		// its class when the UI starts.
		WizardManager.getInstance().enregistrer(WizardsIdsInterface.JEU_SEUL_ID, JeuSeulWizard.class);
		WizardManager.getInstance().enregistrer(WizardsIdsInterface.CONNEXION_ID, ConnexionWizard.class);
		WizardManager.getInstance().enregistrer(WizardsIdsInterface.INSCRIPTION_ID, InscriptionWizard.class);
		WizardManager.getInstance().enregistrer(WizardsIdsInterface.PROPOSE_DUEL_ID, ProposeDuelWizard.class);
		WizardManager.getInstance().enregistrer(WizardsIdsInterface.RECHERCHE_JOUEUR_ID, RechercheJoueurWizard.class);
		WizardManager.getInstance().enregistrer(WizardsIdsInterface.REPONSE_DUEL_ID, ReponseDuelWizard.class);
		WizardManager.getInstance().enregistrer(WizardsIdsInterface.IMPRIMER_GRILLES_ID, ImprimerGrillesWizard.class);
		WizardManager.getInstance().enregistrer(WizardsIdsInterface.MODIFIER_SES_INFOS_ID, ModifierSesInfosWizard.class);
		WizardManager.getInstance().enregistrer(WizardsIdsInterface.MODIFIER_MOT_DE_PASSE_ID, ModifierMdpWizard.class);

		// Applies to every thread that has no handler of its own, and passes the error plus the
		// thread's description to the error helper installed above.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

			@Override
			public void uncaughtException(final Thread pT, final Throwable pE) {
				ErreurApplicativeHelper.traiterErreurApplicative(pE, "Erreur non attrapée par le thread " + pT);
			}
		});

		try {
			final int vCodeRetour = PlatformUI.createAndRunWorkbench(vDisplay,
					new ApplicationWorkbenchAdvisor());
			// Only RETURN_RESTART maps to EXIT_RESTART; any other workbench code gives EXIT_OK.
			if (vCodeRetour == PlatformUI.RETURN_RESTART) {
				return EXIT_RESTART;
			}
			return EXIT_OK;
		} catch (final Exception vEx) {
			LOG.error("", vEx);
			throw vEx;
		} catch (final Throwable vT) {
			LOG.error("", vT);
			throw new SudokuException(vT);
		} finally {
			// Runs after success, restart and failure alike, so the display is always disposed
			// once the workbench has stopped.
			vDisplay.dispose();
			SWTResourceManager.dispose();
		}
	}

}
