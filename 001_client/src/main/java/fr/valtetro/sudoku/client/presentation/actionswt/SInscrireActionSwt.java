package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.sudoku.client.coordination.action.WizardInscriptionAction;

/**
 * Action déclenchée lors du clic sur le menu "Inscription au serveur"
 */
public class SInscrireActionSwt extends ActionSwtAbstract {

	public SInscrireActionSwt() {
		super(
				"SInscrireActionSwt",
				null,
				"SInscrireActionSwt.texte",
				"SInscrireActionSwt.tooltip");
	}

	/**
	 * Registration is handled entirely by WizardInscriptionAction. This menu passes no argument
	 * and registers no listener for a result.
	 */
	@Override
	public void run() {
		// on lance l'action d'inscription
		Coordinateur.getInstance().executerAction(
				WizardInscriptionAction.class);
	}

}
