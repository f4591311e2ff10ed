package fr.valtetro.framework.client.presentation.dnd;

import org.eclipse.swt.dnd.DropTargetAdapter;

/**
 * Cible d'un glisser-déposer venant d'un DragSourceListenerAbstract.
 */
public abstract class DropTargetListenerAbstract extends DropTargetAdapter
{
	/**
	 * @return le texte en cours de glisser dans l'application, ou null
	 */
	protected Object getObjetTransfere()
	{
		return DragSourceListenerAbstract.getObjetEnCours();
	}
}
