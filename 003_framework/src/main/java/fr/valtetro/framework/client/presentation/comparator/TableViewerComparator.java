package fr.valtetro.framework.client.presentation.comparator;

import java.text.Collator;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Tri des lignes d'une table selon le texte affiché dans sa colonne de tri. La colonne et le sens
 * sont ceux marqués sur la table (setSortColumn / setSortDirection, changés par un clic sur
 * l'en-tête) : SWT.DOWN trie en ordre décroissant, tout autre sens en ordre croissant. Sans
 * colonne de tri, la première colonne est prise.
 */
public class TableViewerComparator extends ViewerComparator
{
	/** Ordre alphabétique de la langue. */
	private final Collator mCollator = Collator.getInstance();

	/** {@inheritDoc} */
	@Override
	public int compare(Viewer pViewer, Object pElement1, Object pElement2)
	{
		TableViewer vViewer = (TableViewer) pViewer;
		Table vTable = vViewer.getTable();
		TableColumn vColonneTri = vTable.getSortColumn();
		int vColonne = (vColonneTri == null) ? 0 : Math.max(0, vTable.indexOf(vColonneTri));
		int vResultat = comparer(vColonne, getTexte(vViewer, pElement1, vColonne), getTexte(vViewer, pElement2, vColonne));
		return (vTable.getSortDirection() == SWT.DOWN) ? -vResultat : vResultat;
	}

	/**
	 * Compare les textes de deux lignes dans une colonne, en ordre croissant.
	 * 
	 * @param pColonne indice de la colonne
	 * @param pTexte1 texte de la première ligne, jamais null
	 * @param pTexte2 texte de la seconde ligne, jamais null
	 * @return négatif, nul ou positif
	 */
	protected int comparer(int pColonne, String pTexte1, String pTexte2)
	{
		return mCollator.compare(pTexte1, pTexte2);
	}

	private String getTexte(TableViewer pViewer, Object pElement, int pColonne)
	{
		IBaseLabelProvider vProvider = pViewer.getLabelProvider();
		String vTexte = null;
		if (vProvider instanceof ITableLabelProvider)
		{
			vTexte = ((ITableLabelProvider) vProvider).getColumnText(pElement, pColonne);
		}
		else if (vProvider instanceof ILabelProvider)
		{
			vTexte = ((ILabelProvider) vProvider).getText(pElement);
		}
		return (vTexte == null) ? "" : vTexte;
	}
}
