package fr.valtetro.framework.client.presentation.provider;

import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ITableFontProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * Base des label providers de tables : texte par colonne (getColumnText) à écrire ; image,
 * couleurs et police par défaut (null = valeur de la table) à redéfinir au besoin.
 */
public abstract class TableLabelProviderAbstract extends LabelProvider implements ITableLabelProvider, IColorProvider,
	ITableFontProvider
{
	/** {@inheritDoc} */
	public Image getColumnImage(Object pElement, int pColumnIndex)
	{
		return null;
	}

	/** {@inheritDoc} */
	public Color getBackground(Object pElement)
	{
		return null;
	}

	/** {@inheritDoc} */
	public Color getForeground(Object pElement)
	{
		return null;
	}

	/** {@inheritDoc} */
	public Font getFont(Object pElement, int pColumnIndex)
	{
		return null;
	}
}
