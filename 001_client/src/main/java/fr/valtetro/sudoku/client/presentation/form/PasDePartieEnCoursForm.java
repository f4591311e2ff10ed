/*
 * Blocks an action while the shared Contexte shows a duel, a room or a game in progress, adding at
 * most one error message. There is no form bean, so getFormBean returns null.
 */
package fr.valtetro.sudoku.client.presentation.form;

import fr.valtetro.framework.client.coordination.formbean.FormBeanInterface;
import fr.valtetro.framework.client.presentation.form.FormAbstract;
import fr.valtetro.sudoku.client.presentation.util.Contexte;

public class PasDePartieEnCoursForm extends FormAbstract {

	@Override
	public FormBeanInterface getFormBean() {
		return null;
	}

	@Override
	public void executerValidation() {
		// The checks run in this order, duel then room then game, and the first match is the only
		// error reported.
		if (Contexte.getInstance().getDuelId() != null) {
			ajouteErreur(getMessage("PasDePartieEnCoursForm.duel.erreur"));
		} else if (Contexte.getInstance().getSalleId() != null) {
			ajouteErreur(getMessage("PasDePartieEnCoursForm.salle.erreur"));
		} else if (Contexte.getInstance().isPartieEnCours()) {
			ajouteErreur(getMessage("PasDePartieEnCoursForm.partie.erreur"));
		}
	}

}
