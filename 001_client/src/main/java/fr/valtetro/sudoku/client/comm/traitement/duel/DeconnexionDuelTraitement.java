/*
 * Reacts to a player leaving a duel. Only a notice for the duel id stored in Contexte is handled;
 * any other returns null. For that duel it clears the duel id and the game-in-progress flag. It
 * then returns one composite that goes back to the home screen, closes both duel wizards, applies
 * the quit-duel return and shows an information message naming the leaving player.
 */
package fr.valtetro.sudoku.client.comm.traitement.duel;

import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.MessageRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.action.QuitterDuelAction;
import fr.valtetro.sudoku.client.coordination.action.QuitterSalleAction;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.duel.DeconnexionDuelMessage;

public class DeconnexionDuelTraitement extends TraitementAbstract {

	/**
	 * Constructeur par défaut.
	 */
	public DeconnexionDuelTraitement() {
		super();
	}

	@Override
	public RetourInterface execute(Object pParametre) {
		DeconnexionDuelMessage vMessage = (DeconnexionDuelMessage)pParametre;
		// equals is called on the message's duel id. When Contexte holds no duel id, the match
		// simply fails.
		if (vMessage.getDuelId().equals(Contexte.getInstance().getDuelId())) {
			RetourInterface vMessageRetour = new MessageRetour(
					MessageRetour.MESSAGE_INFORMATION, 
					"DuelGrilleVue.deconnexion", new Object[] {vMessage.getJoueur().getPseudo()});

			RetourInterface vFermeWizardProposition = new FermeWizardRetour(WizardsIdsInterface.PROPOSE_DUEL_ID);
			RetourInterface vFermeWizardReponse = new FermeWizardRetour(WizardsIdsInterface.REPONSE_DUEL_ID);
			
			// Clearing both values lets ProposerDuelTraitement accept proposals again, because it
			// refuses any proposal while a duel id is stored or a game is running.
			Contexte.getInstance().setDuelId(null);
			Contexte.getInstance().setPartieEnCours(false);

			// The information message is listed last, after the returns that leave the duel
			// screens.
			return new CompositeRetour(new RetourInterface[] { 
					QuitterSalleAction.getRetourAccueil(),
					vFermeWizardReponse,
					vFermeWizardProposition,
					QuitterDuelAction.getQuitterDuel(), vMessageRetour });
		} else {
			return null;
		}
	}
}
