/*
 * Collects a grid size and a difficulty from two combos, plus a pseudo set from outside, into a
 * solving-time request bean; only the two combos are required.
 */
package fr.valtetro.sudoku.client.presentation.form;

import fr.valtetro.framework.client.presentation.form.FormAbstract;
import fr.valtetro.sudoku.client.coordination.formbean.DemandeTempsResolutionFormBean;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import org.eclipse.jface.viewers.ComboViewer;

public class DemandeTempsResolutionForm extends FormAbstract
{
	private ComboViewer mTailleGrilleCombo = null;
	private ComboViewer mDifficulteCombo = null;
	/**
	 * Supplied through setPseudo, never validated, and null in the bean until set.
	 */
	private String mPseudo = null;

	public DemandeTempsResolutionForm(ComboViewer pTailleGrilleCombo, ComboViewer pDifficulteCombo)
	{
		mTailleGrilleCombo = pTailleGrilleCombo;
		mDifficulteCombo = pDifficulteCombo;
	}

	public void setPseudo(String pPseudo)
	{
		this.mPseudo = pPseudo;
	}

	@Override
	public DemandeTempsResolutionFormBean getFormBean()
	{
		return new DemandeTempsResolutionFormBean(getTailleGrille(), getDifficulte(), mPseudo);
	}

	private Difficulte getDifficulte()
	{
		// Casts the single selected element, so each combo must hold values of the matching type.
		return (Difficulte)getSelectionUnique(mDifficulteCombo);
	}

	private TailleGrille getTailleGrille()
	{
		return (TailleGrille)getSelectionUnique(mTailleGrilleCombo);
	}

	@Override
	public void executerValidation()
	{
		champObligatoire(mTailleGrilleCombo, "DemandeTempsResolutionForm.tailleGrille");
		champObligatoire(mDifficulteCombo, "DemandeTempsResolutionForm.difficulte");
	}
}
