package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.coordination.ActionCallbackListener;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.sudoku.client.coordination.action.DemanderInfosJoueurAction;
import fr.valtetro.sudoku.client.coordination.action.WizardRechercheJoueurAction;
import fr.valtetro.sudoku.comm.JoueurRechercheBean;

/**
 * Action déclenchée lors du clic sur le menu "Afficher les infos d'un joueur"
 */
public class AfficherInfosJoueurActionSwt extends ActionSwtAbstract implements
		ActionCallbackListener {

	/**
	 * The identifier also prefixes the ".texte" and ".tooltip" message keys. The second
	 * constructor argument is null.
	 */
	public AfficherInfosJoueurActionSwt() {
		super(
				"AfficherInfosJoueurActionSwt",
				null,
				"AfficherInfosJoueurActionSwt.texte",
				"AfficherInfosJoueurActionSwt.tooltip");
	}

	/**
	 * This is a two-step flow. The search wizard runs first with this object as listener, and
	 * actionExecutee continues once it returns.
	 */
	@Override
	public void run() {
		// on lance l'action de recherche du joueur
		Coordinateur.getInstance().executerAction(
				WizardRechercheJoueurAction.class, this);
	}

	/**
	 * Suite à la recherche, on demande les infos du joueur.
	 */
	@Override
	public void actionExecutee(Object pRetour) {
		// The result must be a JoueurRechercheBean. Only its pseudo is passed on to the info
		// request.
		JoueurRechercheBean vJoueur = (JoueurRechercheBean) pRetour;
		Coordinateur.getInstance().executerAction(
				DemanderInfosJoueurAction.class, vJoueur.getPseudo());
	}

}
