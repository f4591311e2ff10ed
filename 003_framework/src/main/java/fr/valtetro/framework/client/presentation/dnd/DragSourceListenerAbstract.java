package fr.valtetro.framework.client.presentation.dnd;

import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;

/**
 * Source d'un glisser-déposer de texte dans l'application. Le texte glissé est retenu pendant le
 * glisser, pour que la cible le lise dès son entrée (DropTargetListenerAbstract).
 */
public abstract class DragSourceListenerAbstract implements DragSourceListener
{
	/** Texte en cours de glisser, null hors glisser. */
	private static String mObjetEnCours = null;

	/**
	 * @return le texte à glisser, null si rien n'est à glisser
	 */
	protected abstract String getObjetATransferer();

	/**
	 * @return le texte en cours de glisser, ou null
	 */
	static String getObjetEnCours()
	{
		return mObjetEnCours;
	}

	/** {@inheritDoc} */
	public void dragStart(DragSourceEvent pEvent)
	{
		mObjetEnCours = getObjetATransferer();
		pEvent.doit = (mObjetEnCours != null);
	}

	/** {@inheritDoc} */
	public void dragSetData(DragSourceEvent pEvent)
	{
		pEvent.data = mObjetEnCours;
	}

	/** {@inheritDoc} */
	public void dragFinished(DragSourceEvent pEvent)
	{
		mObjetEnCours = null;
	}
}
