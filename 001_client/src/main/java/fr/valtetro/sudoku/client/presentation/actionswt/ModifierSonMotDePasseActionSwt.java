package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.sudoku.client.coordination.action.WizardModifierMdpAction;

/**
 * Action déclenchée lors du clic sur le menu "Modifier son mot de passe"
 */
public class ModifierSonMotDePasseActionSwt extends ActionSwtAbstract {

	public ModifierSonMotDePasseActionSwt() {
		super(
				"ModifierSonMotDePasseActionSwt",
				null,
				"ModifierSonMotDePasseActionSwt.texte",
				"ModifierSonMotDePasseActionSwt.tooltip");
	}

	/**
	 * No pseudo is passed, unlike the details action. The wizard receives nothing from this menu.
	 */
	@Override
	public void run() {
		// on appelle l'action de modification du mot de passe
		Coordinateur.getInstance().executerAction(
				WizardModifierMdpAction.class);
	}

}
