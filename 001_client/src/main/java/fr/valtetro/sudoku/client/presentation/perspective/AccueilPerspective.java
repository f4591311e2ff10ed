/*
 * Sets up the home page with a single view filling the page and the editor area hidden. majMenus
 * then enables connecting, signing up, loading a grid and options. It disables everything that
 * needs a connected player or a game in progress.
 */
package fr.valtetro.sudoku.client.presentation.perspective;

import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;

import org.eclipse.ui.IPageLayout;

public class AccueilPerspective extends PerspectiveFactoryAbstract {

	private static final String ID = "a"; //$NON-NLS-1$

	@Override
	public void createInitialLayout(IPageLayout pLayout) {
		String vEditorArea = pLayout.getEditorArea();
		pLayout.setEditorAreaVisible(false);
		pLayout.setFixed(false);

		// The false argument hides the view's title, and the 1.0f ratio gives the view the space
		// beside the hidden editor area.
		pLayout.addStandaloneView(VuesIdsInterface.ACCUEIL_ID, false, IPageLayout.LEFT, 1.0f, vEditorArea);

		majMenus();
	}

	@Override
	protected String getId() {
		return ID;
	}

	@Override
	public void majMenus() {
		getMenus().getStatistiquesInternet().setEnabled(false);
		getMenus().getSeDeconnecter().setEnabled(false);

		getMenus().getSeConnecter().setEnabled(true);
		getMenus().getSInscrire().setEnabled(true);

		getMenus().getChargerGrille().setEnabled(true);
		getMenus().getSauvegaderGrille().setEnabled(false);

		getMenus().getAfficherInfosJoueur().setEnabled(false);
		getMenus().getClassementsMenu().setEnabled(false);
		getMenus().getMonProfilMenu().setEnabled(false);

		getMenus().getChoisirLesOptions().setEnabled(true);

		getMenus().getArreterJeuSeul().setEnabled(false);
	}

}
