package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.sudoku.client.coordination.action.DemanderStatistiquesAction;

/**
 * Action déclenchée lors du clic sur le menu "Statistiques du serveur"
 */
public class StatistiquesInternetActionSwt extends ActionSwtAbstract {
	
	public StatistiquesInternetActionSwt() {
		super(
				"StatistiquesInternetActionSwt",
				null,
				"StatistiquesInternetActionSwt.texte",
				"StatistiquesInternetActionSwt.tooltip");
	}
	
	/**
	 * Statistics are requested without parameters or listener. This class therefore receives no
	 * result back from DemanderStatistiquesAction.
	 */
	@Override
	public void run() {
		// on appelle l'action de demande de statistiques
		Coordinateur.getInstance().executerAction(DemanderStatistiquesAction.class);
	}
	
}
