/*
 * Lays out the solo game page with a non-closable placeholder for the grid view. Its majMenus only
 * enables stopping the solo game and leaves every other menu as it already was.
 */
package fr.valtetro.sudoku.client.presentation.perspective;

import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;

import org.eclipse.ui.IPageLayout;

public class JeuSeulPerspective extends PerspectiveFactoryAbstract {

	private static final String ID = "b"; //$NON-NLS-1$

	@Override
	public void createInitialLayout(IPageLayout pLayout) {
		String vEditorArea = pLayout.getEditorArea();
		pLayout.setEditorAreaVisible(false);
		pLayout.setFixed(false);

		pLayout.addPlaceholder(VuesIdsInterface.JEU_SEUL_GRILLE_ID, IPageLayout.LEFT, 0.66f, vEditorArea);
		pLayout.getViewLayout(VuesIdsInterface.JEU_SEUL_GRILLE_ID).setCloseable(false);
	}

	@Override
	protected String getId() {
		return ID;
	}

	@Override
	public void majMenus() {
		getMenus().getArreterJeuSeul().setEnabled(true);
	}

}
