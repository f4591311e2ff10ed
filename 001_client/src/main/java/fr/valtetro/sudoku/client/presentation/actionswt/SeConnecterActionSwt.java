package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.sudoku.client.coordination.action.WizardAuthentificationAction;

/**
 * Action déclenchée lors du clic sur le menu "Se connecter au serveur"
 */
public class SeConnecterActionSwt extends ActionSwtAbstract {

	public SeConnecterActionSwt() {
		super(
				"SeConnecterActionSwt",
				null,
				"SeConnecterActionSwt.texte",
				"SeConnecterActionSwt.tooltip");
	}

	/**
	 * The connection is driven by WizardAuthentificationAction. No credentials or listener are
	 * supplied from here.
	 */
	@Override
	public void run() {
		// on lance l'action de connexion au serveur
		Coordinateur.getInstance().executerAction(
				WizardAuthentificationAction.class);
	}

}
