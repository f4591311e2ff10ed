package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.sudoku.client.coordination.action.DemanderClassementDuelsAction;

/**
 * Action déclenchée lors du clic sur le menu "Classement des duels"
 */
public class ConsulterClassementDuelsActionSwt extends ActionSwtAbstract {

	public ConsulterClassementDuelsActionSwt() {
		super(
				"ConsulterClassementDuelsActionSwt",
				null,
				"ConsulterClassementDuelsActionSwt.texte",
				"ConsulterClassementDuelsActionSwt.tooltip");
	}

	/**
	 * No parameters are passed here, unlike the tournament ranking, which sends size and
	 * difficulty values.
	 */
	@Override
	public void run() {
		// on lance l'action de classement des participants aux duels
		Coordinateur.getInstance().executerAction(DemanderClassementDuelsAction.class);
	}

}
