package fr.valtetro.framework.client.presentation.util;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Sous-menu qui peut être grisé en entier.
 */
public class SudokuMenuManager extends MenuManager
{
	private boolean mEnabled = true;

	/**
	 * @param pTexte texte du menu, déjà traduit
	 */
	public SudokuMenuManager(String pTexte)
	{
		super(pTexte);
	}

	/**
	 * Active ou grise le sous-menu. L'état est appliqué aussi quand le menu est créé plus tard.
	 * 
	 * @param pEnabled true pour activer
	 */
	public void setEnabled(boolean pEnabled)
	{
		mEnabled = pEnabled;
		appliquer();
	}

	/** {@inheritDoc} */
	@Override
	public boolean isEnabled()
	{
		return mEnabled;
	}

	/** {@inheritDoc} */
	@Override
	public void fill(Menu pParent, int pIndex)
	{
		super.fill(pParent, pIndex);
		appliquer();
	}

	/**
	 * Reporte l'état sur l'élément du menu parent qui ouvre ce sous-menu, s'il existe.
	 */
	private void appliquer()
	{
		Menu vMenu = getMenu();
		if (vMenu != null && !vMenu.isDisposed())
		{
			MenuItem vElement = vMenu.getParentItem();
			if (vElement != null && !vElement.isDisposed())
			{
				vElement.setEnabled(mEnabled);
			}
		}
	}
}
