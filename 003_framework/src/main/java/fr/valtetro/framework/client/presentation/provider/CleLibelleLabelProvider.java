package fr.valtetro.framework.client.presentation.provider;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.common.bean.CleLibelleInterface;

/**
 * Libellé d'un élément CleLibelleInterface : le message de sa clé de libellé.
 */
public class CleLibelleLabelProvider extends LabelProviderAbstract
{
	/** {@inheritDoc} */
	@Override
	public String getText(Object pElement)
	{
		return Messages.getMessage(((CleLibelleInterface) pElement).getCleLibelle());
	}
}
