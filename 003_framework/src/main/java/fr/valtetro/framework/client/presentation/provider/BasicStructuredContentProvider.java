package fr.valtetro.framework.client.presentation.provider;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;

/**
 * Contenu d'un viewer dont l'entrée est un tableau ou une collection.
 */
public class BasicStructuredContentProvider implements IStructuredContentProvider
{
	/** {@inheritDoc} */
	public Object[] getElements(Object pEntree)
	{
		Object[] vElements = new Object[0];
		if (pEntree instanceof Object[])
		{
			vElements = (Object[]) pEntree;
		}
		else if (pEntree instanceof Collection<?>)
		{
			vElements = ((Collection<?>) pEntree).toArray();
		}
		return vElements;
	}
}
