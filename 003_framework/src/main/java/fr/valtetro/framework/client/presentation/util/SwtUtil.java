package fr.valtetro.framework.client.presentation.util;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Utilitaires SWT sur les fenêtres de l'application, à appeler depuis le thread de l'interface.
 */
public final class SwtUtil
{
	private SwtUtil()
	{
	}

	/**
	 * @return la fenêtre active, ou à défaut la fenêtre principale
	 */
	public static Shell getActiveShell()
	{
		Shell vShell = Display.getDefault().getActiveShell();
		if (vShell == null)
		{
			vShell = getMainWindowShell();
		}
		return vShell;
	}

	/**
	 * @return la fenêtre principale du workbench, ou null si le workbench ne tourne pas
	 */
	public static Shell getMainWindowShell()
	{
		Shell vShell = null;
		if (PlatformUI.isWorkbenchRunning())
		{
			IWorkbenchWindow vFenetre = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (vFenetre == null && PlatformUI.getWorkbench().getWorkbenchWindowCount() > 0)
			{
				vFenetre = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
			}
			if (vFenetre != null)
			{
				vShell = vFenetre.getShell();
			}
		}
		return vShell;
	}

	/**
	 * @param pStyle SWT.OPEN ou SWT.SAVE
	 * @return une boîte de choix de fichier sur la fenêtre active
	 */
	public static FileDialog getFileDialog(int pStyle)
	{
		return new FileDialog(getActiveShell(), pStyle);
	}

	/**
	 * Remet la fenêtre principale au premier plan, en la restaurant si elle est réduite.
	 */
	public static void bringApplicationToFront()
	{
		Shell vShell = getMainWindowShell();
		if (vShell != null)
		{
			if (vShell.getMinimized())
			{
				vShell.setMinimized(false);
			}
			vShell.forceActive();
		}
	}

	/**
	 * Centre une fenêtre sur sa fenêtre parente, ou sur l'écran principal sans parent.
	 * 
	 * @param pParent fenêtre parente ou null
	 * @param pShell fenêtre à centrer
	 */
	public static void centrerSurEcran(Shell pParent, Shell pShell)
	{
		Rectangle vZone;
		if (pParent == null)
		{
			vZone = pShell.getDisplay().getPrimaryMonitor().getClientArea();
		}
		else
		{
			vZone = pParent.getBounds();
		}
		Rectangle vTaille = pShell.getBounds();
		pShell.setLocation(vZone.x + (vZone.width - vTaille.width) / 2, vZone.y + (vZone.height - vTaille.height) / 2);
	}
}
