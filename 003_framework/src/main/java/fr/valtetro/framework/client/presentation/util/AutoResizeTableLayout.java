package fr.valtetro.framework.client.presentation.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Disposition de table qui répartit de nouveau la largeur entre les colonnes à chaque
 * redimensionnement de la table (TableLayout ne le fait qu'au premier affichage). Les colonnes
 * ColumnPixelData gardent leur largeur, les ColumnWeightData se partagent le reste selon leur
 * poids.
 */
public class AutoResizeTableLayout extends TableLayout
{
	private final Table mTable;
	private final List<ColumnLayoutData> mColonnes = new ArrayList<ColumnLayoutData>();

	/**
	 * @param pTable table dont les colonnes suivent sa largeur
	 */
	public AutoResizeTableLayout(Table pTable)
	{
		mTable = pTable;
		pTable.addControlListener(new ControlAdapter()
		{
			@Override
			public void controlResized(ControlEvent pEvent)
			{
				redimensionner();
			}
		});
	}

	/** {@inheritDoc} */
	@Override
	public void addColumnData(ColumnLayoutData pDonnees)
	{
		mColonnes.add(pDonnees);
		super.addColumnData(pDonnees);
	}

	private void redimensionner()
	{
		int vLargeur = mTable.getClientArea().width;
		TableColumn[] vColonnes = mTable.getColumns();
		int vNombre = Math.min(vColonnes.length, mColonnes.size());
		if (vLargeur <= 1 || vNombre == 0)
		{
			return;
		}
		int vLargeurFixe = 0;
		int vPoidsTotal = 0;
		for (int i = 0; i < vNombre; i++)
		{
			ColumnLayoutData vDonnees = mColonnes.get(i);
			if (vDonnees instanceof ColumnPixelData)
			{
				vLargeurFixe += ((ColumnPixelData) vDonnees).width;
			}
			else if (vDonnees instanceof ColumnWeightData)
			{
				vPoidsTotal += ((ColumnWeightData) vDonnees).weight;
			}
		}
		int vReste = Math.max(0, vLargeur - vLargeurFixe);
		for (int i = 0; i < vNombre; i++)
		{
			ColumnLayoutData vDonnees = mColonnes.get(i);
			if (vDonnees instanceof ColumnPixelData)
			{
				vColonnes[i].setWidth(((ColumnPixelData) vDonnees).width);
			}
			else if (vDonnees instanceof ColumnWeightData && vPoidsTotal > 0)
			{
				ColumnWeightData vPoids = (ColumnWeightData) vDonnees;
				vColonnes[i].setWidth(Math.max(vPoids.minimumWidth, vReste * vPoids.weight / vPoidsTotal));
			}
		}
	}
}
