package fr.valtetro.framework.client.presentation.util;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Forme instance de StaticElementsFactory.
 */
public final class ElementsFactory
{
	/** Singleton */
	private static final ElementsFactory SINGLETON = new ElementsFactory();

	private ElementsFactory()
	{
	}

	/**
	 * @return l'unique instance
	 */
	public static ElementsFactory getInstance()
	{
		return SINGLETON;
	}

	/**
	 * @see StaticElementsFactory#getLabel(Composite, String, Object...)
	 */
	public Label getLabel(Composite pParent, String pCle)
	{
		return StaticElementsFactory.getLabel(pParent, pCle);
	}
}
