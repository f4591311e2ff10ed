package fr.valtetro.framework.client.presentation.provider;

/**
 * Libellé d'un élément Integer : sa valeur en chiffres.
 */
public class IntegerLabelProvider extends LabelProviderAbstract
{
	/** {@inheritDoc} */
	@Override
	public String getText(Object pElement)
	{
		return ((Integer) pElement).toString();
	}
}
