package fr.valtetro.framework.client.presentation.provider;

/**
 * Libellé d'un élément String : la chaîne elle-même.
 */
public class StringLabelProvider extends LabelProviderAbstract
{
	/** {@inheritDoc} */
	@Override
	public String getText(Object pElement)
	{
		return (String) pElement;
	}
}
