package fr.valtetro.framework.client.presentation.listener;

import fr.valtetro.framework.client.presentation.util.ErreurApplicativeHelper;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Écouteur de sélection (boutons, menus) : la sélection appelle handle, et une erreur levée
 * par handle va à ErreurApplicativeHelper. La sélection par défaut n'est pas traitée.
 */
public abstract class SelectionListenerAbstract implements SelectionListener
{
	/**
	 * Traitement de la sélection.
	 * 
	 * @param pEvent événement SWT
	 */
	protected abstract void handle(SelectionEvent pEvent);

	/** {@inheritDoc} */
	public void widgetSelected(SelectionEvent pEvent)
	{
		try
		{
			handle(pEvent);
		}
		catch (RuntimeException vEx)
		{
			ErreurApplicativeHelper.traiterErreurApplicative(vEx, "Erreur lors du traitement d'une sélection");
		}
	}

	/** {@inheritDoc} */
	public void widgetDefaultSelected(SelectionEvent pEvent)
	{
		// rien
	}
}
