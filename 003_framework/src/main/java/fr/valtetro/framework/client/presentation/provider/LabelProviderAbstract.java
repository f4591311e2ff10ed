package fr.valtetro.framework.client.presentation.provider;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Base des label providers de listes et de combos : les sous-classes redéfinissent getText.
 */
public abstract class LabelProviderAbstract extends LabelProvider
{
}
