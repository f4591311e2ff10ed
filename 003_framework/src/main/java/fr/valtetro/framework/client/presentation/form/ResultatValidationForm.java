/*
 * Collects validation errors in the order they are added. The result is valid exactly when the
 * list is empty, and the control of the first error is the one to focus.
 */
package fr.valtetro.framework.client.presentation.form;

import fr.valtetro.framework.client.presentation.form.ErreurValidation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Control;

public class ResultatValidationForm implements fr.valtetro.framework.client.presentation.form.ResultatValidationFormInterface {

	/**
	 * Liste des erreurs de validation
	 */
	private List<ErreurValidation> mErreurs = null;

	/**
	 * Constructeur
	 */
	public ResultatValidationForm() {
		mErreurs = new ArrayList<ErreurValidation>();
	}

	@Override
	public void ajouteErreur(ErreurValidation pErreur) {
		mErreurs.add(pErreur);
	}

	@Override
	public void ajouteErreurs(List<ErreurValidation> pErreurs) {
		mErreurs.addAll(pErreurs);
	}

	@Override
	public List<ErreurValidation> getErreurs() {
		// The live list is returned, not a copy, so callers that change it change this result.
		return mErreurs;
	}

	@Override
	public Control getChampPourFocus() {
		Control vControle = null;
		if (!isValide()) {
			// The first error added wins: for example, an identifier error followed by a search
			// type error puts focus on the control of the identifier error.
			vControle = mErreurs.get(0).getControle();
		}
		return vControle;
	}

	@Override
	public boolean isValide() {
		if (mErreurs.size() == 0) {
			return true;
		} else {
			return false;
		}
	}
}
