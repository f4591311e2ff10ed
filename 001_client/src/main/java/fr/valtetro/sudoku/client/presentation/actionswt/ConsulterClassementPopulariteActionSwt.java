package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.sudoku.client.coordination.action.DemanderClassementPopulariteAction;

/**
 * Action déclenchée lors du clic sur le menu "Classement des joueurs par popularit&eacute;"
 */
public class ConsulterClassementPopulariteActionSwt extends ActionSwtAbstract {

	public ConsulterClassementPopulariteActionSwt() {
		super(
				"ConsulterClassementPopulariteActionSwt",
				null,
				"ConsulterClassementPopulariteActionSwt.texte",
				"ConsulterClassementPopulariteActionSwt.tooltip");
	}

	/**
	 * This delegates entirely to DemanderClassementPopulariteAction through the coordinator
	 * singleton. No argument or callback listener is supplied.
	 */
	@Override
	public void run() {
		// on lance l'action de classement des joueurs par popularité
		Coordinateur.getInstance().executerAction(DemanderClassementPopulariteAction.class);
	}

}
