/*
 * Reads a grid size and a difficulty from two combos into a ranking request bean, requiring both
 * and rejecting pairs for which no ranking exists.
 */
package fr.valtetro.sudoku.client.presentation.form;

import fr.valtetro.framework.client.presentation.form.FormAbstract;
import fr.valtetro.sudoku.client.coordination.formbean.DemandeClassementTournoisFormBean;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import org.eclipse.jface.viewers.ComboViewer;

public class DemandeClassementTournoisForm extends FormAbstract
{
	private ComboViewer mTailleGrilleCombo = null;
	private ComboViewer mDifficulteCombo = null;

	public DemandeClassementTournoisForm(ComboViewer pTailleGrilleCombo, ComboViewer pDifficulteCombo)
	{
		mTailleGrilleCombo = pTailleGrilleCombo;
		mDifficulteCombo = pDifficulteCombo;
	}

	@Override
	public DemandeClassementTournoisFormBean getFormBean()
	{
		return new DemandeClassementTournoisFormBean(getTailleGrille(), getDifficulte());
	}

	private Difficulte getDifficulte()
	{
		// Casts the single selected element, so this combo must contain Difficulte values.
		return (Difficulte)getSelectionUnique(mDifficulteCombo);
	}

	private TailleGrille getTailleGrille()
	{
		return (TailleGrille)getSelectionUnique(mTailleGrilleCombo);
	}

	@Override
	public void executerValidation()
	{
		champObligatoire(mTailleGrilleCombo, "DemandeClassementTournoisForm.tailleGrille");
		champObligatoire(mDifficulteCombo, "DemandeClassementTournoisForm.difficulte");
		// Rule: a size of TOUS allows only a difficulty of TOUS, so that size with any other
		// difficulty marks the difficulty combo; a specific size accepts any difficulty.
		if ( getTailleGrille() == TailleGrille.TOUS && getDifficulte() != Difficulte.TOUS )
		{
			ajouteErreur(mDifficulteCombo, getMessage("DemandeClassementTournoisForm.classementInexistant"));
		}
	}
}
