package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.sudoku.client.coordination.action.WizardJeuSeulAction;

/**
 * Action déclenchée lors du clic sur le menu "Choisir une nouvelle grille"
 */
public class ChoisirLesOptionsActionSwt extends ActionSwtAbstract {

	public ChoisirLesOptionsActionSwt() {
		super(
				"ChoisirLesOptionsActionSwt",
				null,
				"ChoisirLesOptionsActionSwt.texte",
				"ChoisirLesOptionsActionSwt.tooltip");
	}

	/**
	 * The single-player wizard starts with no arguments. The grid choice itself happens inside
	 * WizardJeuSeulAction.
	 */
	@Override
	public void run() {
		// on lance l'action de choix de la grille
		Coordinateur.getInstance().executerAction(WizardJeuSeulAction.class);
	}

}
