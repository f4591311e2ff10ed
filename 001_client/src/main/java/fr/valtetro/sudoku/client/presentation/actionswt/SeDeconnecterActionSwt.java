package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.framework.client.presentation.util.PopupFactory;
import fr.valtetro.sudoku.client.coordination.action.SeDeconnecterAction;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;

/**
 * Action déclenchée lors du clic sur le menu "Se déconnecter du serveur"
 */
public class SeDeconnecterActionSwt extends ActionSwtAbstract {

	public SeDeconnecterActionSwt() {
		super(
				"SeDeconnecterActionSwt",
				null,
				"SeDeconnecterActionSwt.texte",
				"SeDeconnecterActionSwt.tooltip");
	}

	@Override
	public void run() {
		// on génère la boite de question de confirmation de déconnexion
		boolean vNePlusPoserQuestion = Preferences.getInstance().getBoolean(
				PreferencesConstantes.CLE_NE_PLUS_POSER_QUESTION_DECONNEXION);
		// This is a short-circuit: when the stored preference is true, no question is shown.
		// Otherwise the same key and Preferences instance go to the checkbox question, and
		// disconnection runs only if it returns true.
		if ((vNePlusPoserQuestion)
				|| PopupFactory.getInstance().poseQuestionAvecCheckbox(
						Preferences.getInstance(),
						PreferencesConstantes.CLE_NE_PLUS_POSER_QUESTION_DECONNEXION,
						"SeDeconnecterActionSwt.confirmation")) {
			// on déclenche l'action de déconnexion
			Coordinateur.getInstance().executerAction(SeDeconnecterAction.class);
		}
	}

}
