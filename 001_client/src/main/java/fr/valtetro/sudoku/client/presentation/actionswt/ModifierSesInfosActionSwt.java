package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.sudoku.client.coordination.action.DemanderDetailsJoueurAction;
import fr.valtetro.sudoku.client.presentation.util.Contexte;

/**
 * Action déclenchée lors du clic sur le menu "Modifier ses infos"
 */
public class ModifierSesInfosActionSwt extends ActionSwtAbstract {

	public ModifierSesInfosActionSwt() {
		super(
				"ModifierSesInfosActionSwt",
				null,
				"ModifierSesInfosActionSwt.texte",
				"ModifierSesInfosActionSwt.tooltip");
	}

	/**
	 * The pseudo is read from Contexte at click time, not at construction. The details request is
	 * keyed on that value.
	 */
	@Override
	public void run() {
		// on appelle l'action de récupération des données
		Coordinateur.getInstance().executerAction(
				DemanderDetailsJoueurAction.class,
				Contexte.getInstance().getPseudo());
	}

}
