package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.sudoku.client.coordination.action.QuitterJeuSeulAction;

/**
 * Action déclenchée lors du clic sur le menu "Arrêter le jeu"
 */
public class ArreterJeuSeulActionSwt extends ActionSwtAbstract {

	public ArreterJeuSeulActionSwt() {
		super(
				"ArreterJeuSeulActionSwt",
				null,
				"ArreterJeuSeulActionSwt.texte",
				"ArreterJeuSeulActionSwt.tooltip");
	}

	/**
	 * This only delegates. Closing the grid is left to QuitterJeuSeulAction, and no confirmation
	 * is asked here.
	 */
	@Override
	public void run() {
		// on appelle l'action de fermeture de la grille
		Coordinateur.getInstance().executerAction(QuitterJeuSeulAction.class);
	}

}
