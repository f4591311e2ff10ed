package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.sudoku.client.coordination.action.DemanderClassementTournoisAction;
import fr.valtetro.sudoku.client.coordination.formbean.DemandeClassementTournoisFormBean;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

/**
 * Action déclenchée lors du clic sur le menu "Classement des tournois"
 */
public class ConsulterClassementTournoisActionSwt extends ActionSwtAbstract {

	public ConsulterClassementTournoisActionSwt() {
		super(
				"ConsulterClassementTournoisActionSwt",
				null,
				"ConsulterClassementTournoisActionSwt.texte",
				"ConsulterClassementTournoisActionSwt.tooltip");
	}

	@Override
	public void run() {
		// on lance l'action de classement des participants aux tournois avec
		// les paramètres par défaut
		DemandeClassementTournoisFormBean vFormBean = new DemandeClassementTournoisFormBean(
				TailleGrille.TOUS, Difficulte.TOUS);
		// The form bean is built fresh on each click. Every request therefore starts from TOUS for
		// both grid size and difficulty.
		Coordinateur.getInstance().executerAction(DemanderClassementTournoisAction.class, vFormBean);
	}

}
