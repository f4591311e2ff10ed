package fr.valtetro.framework.client.presentation.comparator;

import org.eclipse.jface.viewers.ViewerComparator;

/**
 * Tri des éléments d'une liste dans l'ordre alphabétique de leur libellé (tri par défaut de
 * ViewerComparator, selon la langue).
 */
public class ListViewerComparator extends ViewerComparator
{
}
