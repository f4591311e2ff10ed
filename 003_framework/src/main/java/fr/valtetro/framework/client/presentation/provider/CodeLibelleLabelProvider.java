package fr.valtetro.framework.client.presentation.provider;

import fr.valtetro.sudoku.common.bean.CodeLibelle;

/**
 * Libellé d'un élément CodeLibelle : son libellé.
 */
public class CodeLibelleLabelProvider extends LabelProviderAbstract
{
	/** {@inheritDoc} */
	@Override
	public String getText(Object pElement)
	{
		return ((CodeLibelle) pElement).getLibelle();
	}
}
