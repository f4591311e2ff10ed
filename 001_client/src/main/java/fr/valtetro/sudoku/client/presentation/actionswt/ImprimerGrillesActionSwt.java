package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.sudoku.client.coordination.action.WizardImprimerGrillesAction;

/**
 * Action déclenchée lors du clic sur le menu "Imprimer des grilles"
 */
public class ImprimerGrillesActionSwt extends ActionSwtAbstract {

	/**
	 * The identifier and message keys use the prefix "ImprimerGrillesSwt" rather than the class
	 * name, so resource entries must use that prefix.
	 */
	public ImprimerGrillesActionSwt() {
		super(
				"ImprimerGrillesSwt",
				null,
				"ImprimerGrillesSwt.texte",
				"ImprimerGrillesSwt.tooltip");
	}

	@Override
	public void run() {
		// on lance l'assistant d'impression des grilles
		Coordinateur.getInstance().executerAction(
				WizardImprimerGrillesAction.class);
	}

}
