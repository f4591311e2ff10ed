/*
 * Maps radio buttons to difficulty and grid size values, reads the selected ones into a game
 * options bean, and requires one choice in each group. ImprimerGrillesForm builds on its getters.
 */
package fr.valtetro.sudoku.client.presentation.form;

import fr.valtetro.framework.client.presentation.form.FormAbstract;
import fr.valtetro.sudoku.client.coordination.formbean.OptionsJeuFormBean;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import java.util.Map;

import org.eclipse.swt.widgets.Button;

public class OptionsJeuForm extends FormAbstract
{
	private Map<Button, Difficulte> mBoutonParDifficulte;
	private Map<Button, TailleGrille> mBoutonParTaille;

	public OptionsJeuForm(Map<Button, Difficulte> pBoutonParDifficulte,
		Map<Button, TailleGrille> pBoutonParTaille)
	{
		mBoutonParDifficulte = pBoutonParDifficulte;
		mBoutonParTaille = pBoutonParTaille;
	}

	@Override
	public OptionsJeuFormBean getFormBean()
	{
		Difficulte vDifficulte = getDifficulte();
		TailleGrille vTaille = getTaille();
		return new OptionsJeuFormBean(vTaille, vDifficulte);
	}

	public TailleGrille getTaille()
	{
		// Returns the value of the first selected button met in key-set order, or null when none
		// is selected.
		TailleGrille vTaille = null;
		for (Button vButton : mBoutonParTaille.keySet())
		{
			if ( vButton.getSelection() )
			{
				vTaille = mBoutonParTaille.get(vButton);
				break;
			}
		}
		return vTaille;
	}

	public Difficulte getDifficulte()
	{
		// Same scan as getTaille over the difficulty buttons; when several are selected, which one
		// wins depends on the map's iteration order.
		Difficulte vDifficulte = null;
		for (Button vButton : mBoutonParDifficulte.keySet())
		{
			if ( vButton.getSelection() )
			{
				vDifficulte = mBoutonParDifficulte.get(vButton);
				break;
			}
		}
		return vDifficulte;
	}

	@Override
	public void executerValidation()
	{
		champsRadioObligatoire(mBoutonParDifficulte.keySet(), "OptionsJeuForm.difficulte");
		champsRadioObligatoire(mBoutonParTaille.keySet(), "OptionsJeuForm.taille");
	}
}
