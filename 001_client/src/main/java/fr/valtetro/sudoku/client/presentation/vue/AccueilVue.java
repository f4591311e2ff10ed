/*
 * Builds the home screen with two image buttons, one opening the solo game wizard and one opening
 * the authentication wizard for internet play. Each button runs its action class through a
 * ControleurListener when selected. After the buttons are laid out, the first-use help for the
 * home screen is offered. The view has no model-driven content and no widget to focus, so its
 * model-change and focus hooks do nothing.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.action.WizardAuthentificationAction;
import fr.valtetro.sudoku.client.coordination.action.WizardJeuSeulAction;
import fr.valtetro.sudoku.client.presentation.dialog.aide.AccueilAideDialog;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Vue d'accueil du logiciel. Permet de choisir entre le jeu seul et le jeu sur internet.
 */
public class AccueilVue extends ClientVueAbstract {
	/** Id de la vue. */
	public static final String ID = "a";

	protected void initialiserComposants(Composite pParent) {
		// The four columns share equal widths, with 20 pixels between cells in both directions.
		// The buttons' spans below are counted in these columns.
		GridLayout vGridLayout = new GridLayout(4, true);
		vGridLayout.verticalSpacing = 20;
		vGridLayout.horizontalSpacing = 20;
		pParent.setLayout(vGridLayout);
		Button vJeuSeulButton = StaticElementsFactory.getButton(pParent, "AccueilVue.jeuSeul.label");
		vJeuSeulButton.setImage(SWTResourceManager.getImage("jeu_seul.gif"));
		vJeuSeulButton.addSelectionListener(new ControleurListener(WizardJeuSeulAction.class));
		// The solo button spans 2 columns and 2 rows and sits bottom-right in that block, so it is
		// pushed toward the centre of the window.
		vJeuSeulButton.setLayoutData(new GridData(SWT.RIGHT, SWT.BOTTOM, true, true, 2, 2));
		Button vJeuSurInternetButton = StaticElementsFactory.getButton(pParent,
				"AccueilVue.jeuSurInternet.label");
		vJeuSurInternetButton.setImage(SWTResourceManager.getImage("jeu_sur_internet.gif"));
		vJeuSurInternetButton.addSelectionListener(new ControleurListener(WizardAuthentificationAction.class));
		// A horizontal span of 3 cannot fit in the two columns left free beside the first button's
		// 2x2 block, so GridLayout places this button in the rows below, aligned top-right.
		vJeuSurInternetButton.setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, true,
				true, 3, 2));
		// This runs last, after both buttons exist. It passes the home-screen preference key
		// together with the dialog to show.
		afficherAidePremiereUtilisation(PreferencesConstantes.CLE_VU_AIDE_ACCUEIL, new AccueilAideDialog());
	}

	@Override
	public void setFocus() {
		// On n'a pas de composant à donner le focus
	}

	@Override
	protected void modeleChange(ModeleInterface pModele) {
		// Rien à faire ici
	}

	public String getId() {
		return ID;
	}
}
