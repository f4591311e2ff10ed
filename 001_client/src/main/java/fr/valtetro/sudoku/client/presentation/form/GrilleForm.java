/*
 * Checks a sudoku grid read from a 2D array of cell widgets and packs it, with the grid model,
 * into a bean. Validation first requires every cell to hold a value, then runs GrilleUtil.verifier
 * on a char copy built by getGrille.
 */
package fr.valtetro.sudoku.client.presentation.form;

import fr.valtetro.framework.client.coordination.formbean.FormBeanInterface;
import fr.valtetro.framework.client.presentation.form.FormAbstract;
import fr.valtetro.sudoku.client.coordination.formbean.GrilleFormBean;
import fr.valtetro.sudoku.client.coordination.modele.GrilleModeleAbstract;
import fr.valtetro.sudoku.client.presentation.composite.CelluleCompositeAbstract;
import fr.valtetro.sudoku.common.bean.Grille;
import fr.valtetro.sudoku.common.util.GrilleUtil;

public class GrilleForm extends FormAbstract
{
	private GrilleModeleAbstract mGrilleModele = null;
	private CelluleCompositeAbstract[][] mCellules = null;

	public GrilleForm(GrilleModeleAbstract pGrilleModele, CelluleCompositeAbstract[][] pCellules)
	{
		mGrilleModele = pGrilleModele;
		mCellules = pCellules;
	}

	@Override
	protected void executerValidation()
	{
		for (CelluleCompositeAbstract[] vLigne : mCellules)
		{
			for (CelluleCompositeAbstract vCelluleComposite : vLigne)
			{
				// une cellule vide a la valeur '\0'
				if ( vCelluleComposite.getValeur() == '\0' )
				{
					ajouteErreur(vCelluleComposite, getMessage("GrilleVue.nonRemplie.erreur"));
					// Stops at the first empty cell, so only one error is shown and the rule check
					// never sees an incomplete grid.
					return;
				}
			}
		}
		if ( !GrilleUtil.verifier(getGrille()) )
		{
			ajouteErreur(getMessage("GrilleVue.incorrecte.erreur"));
		}
	}

	private Grille getGrille()
	{
		// Each row is sized from its widget row, so the copy keeps the widget array's shape, even
		// a ragged one.
		char[][] vCellules = new char[mCellules.length][];
		for (int i = 0; i < mCellules.length; i++)
		{
			CelluleCompositeAbstract[] vLigne = mCellules[i];
			vCellules[i] = new char[vLigne.length];
			for (int j = 0; j < vLigne.length; j++)
			{
				vCellules[i][j] = vLigne[j].getValeur();
			}
		}
		return new Grille(vCellules);
	}

	@Override
	public FormBeanInterface getFormBean()
	{
		return new GrilleFormBean(mGrilleModele, getGrille());
	}

	/**
	 * Replaces the widget array that later validation and getFormBean calls read.
	 */
	public void setCellules(CelluleCompositeAbstract[][] pCellules)
	{
		this.mCellules = pCellules;
	}
}
