/*
 * Extends the game options form with two combos for the number of grids and of copies. Both counts
 * are added to a print request bean, while validation stays that of the parent radio groups.
 */
package fr.valtetro.sudoku.client.presentation.form;

import fr.valtetro.sudoku.client.coordination.formbean.ImprimerGrillesFormBean;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import java.util.Map;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Button;

public class ImprimerGrillesForm extends OptionsJeuForm
{
	private ComboViewer mNbCopies;
	private ComboViewer mNbGrilles;

	public ImprimerGrillesForm(Map<Button, Difficulte> pBoutonParDifficulte, Map<Button, TailleGrille> pBoutonParTaille,
		ComboViewer pNbGrilles, ComboViewer pNbCopies)
	{
		super(pBoutonParDifficulte, pBoutonParTaille);
		mNbCopies = pNbCopies;
		mNbGrilles = pNbGrilles;
	}

	@Override
	public ImprimerGrillesFormBean getFormBean()
	{
		Difficulte vDifficulte = getDifficulte();
		TailleGrille vTaille = getTaille();
		Integer vCopies = getNbCopies();
		Integer vGrilles = getNbGrilles();
		return new ImprimerGrillesFormBean(vTaille, vDifficulte, vGrilles, vCopies);
	}

	public Integer getNbGrilles()
	{
		return getInteger(mNbGrilles);
	}

	public Integer getNbCopies()
	{
		return getInteger(mNbCopies);
	}

	private Integer getInteger(ComboViewer pComboViewer)
	{
		// Casts to StructuredSelection and the first element to Integer; an empty selection gives
		// null.
		final StructuredSelection vSelection = (StructuredSelection)pComboViewer.getSelection();
		return (Integer)vSelection.getFirstElement();
	}

	@Override
	public void executerValidation()
	{
		super.executerValidation();
	}

}
