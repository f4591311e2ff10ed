/*
 * Answers an incoming duel proposal. When the local player is free, a proposal from an ignored
 * player is refused automatically with CODE_KO_IGNORE. Any other proposal opens the response
 * wizard, filled with the difficulty, grid size, proposer pseudo and duel id, and that duel id is
 * recorded in Contexte. When the player is busy, the proposal is refused with
 * CODE_KO_PARTIE_EN_COURS. Refusals go back through envoyerMessage and return null, so nothing is
 * shown.
 */
package fr.valtetro.sudoku.client.comm.traitement.duel;

import fr.valtetro.framework.client.coordination.action.retour.AfficheWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ReponseDuelWizardModele;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresManager;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.duel.ProposeDuelMessage;
import fr.valtetro.sudoku.comm.duel.ReponseDuelMessage;

public class ProposerDuelTraitement extends TraitementAbstract {

	/**
	 * Constructeur par défaut.
	 */
	public ProposerDuelTraitement() {
		super();
	}

	@Override
	public RetourInterface execute(Object pParametre) {
		ProposeDuelMessage vMessage = (ProposeDuelMessage)pParametre;
		
		// A proposal is shown only when no game is running and no room or duel id is stored.
		// Otherwise it is refused with CODE_KO_PARTIE_EN_COURS.
		if (!Contexte.getInstance().isPartieEnCours() && Contexte.getInstance().getDuelId() == null
				&& Contexte.getInstance().getSalleId() == null) {
			// The ignore list is read through AmisIgnoresManager; an ignored proposer gets a
			// refusal and no wizard is shown.
			if (AmisIgnoresManager.getInstance().isIgnore(vMessage.getPseudo())) {
				ReponseDuelMessage vReponse = new ReponseDuelMessage();
				vReponse.setCode(ReponseDuelMessage.CODE_KO_IGNORE);
				// Each refusal carries the proposal's duel id, so the reply refers to that duel.
				vReponse.setDuelId(vMessage.getDuelId());
				envoyerMessage(vReponse);
				return null;
			}
			
			ReponseDuelWizardModele vModele = new ReponseDuelWizardModele();
			vModele.setDifficulte(vMessage.getDifficulte());
			vModele.setTailleGrille(vMessage.getTaille());
			vModele.setPseudo(vMessage.getPseudo());
			vModele.setDuelId(vMessage.getDuelId());
			
			AfficheWizardRetour vRetour = new AfficheWizardRetour(WizardsIdsInterface.REPONSE_DUEL_ID, vModele);
			
			// Storing the duel id marks the player as busy, so a second proposal that arrives
			// while the wizard is open fails the check above and is refused.
			Contexte.getInstance().setDuelId(vMessage.getDuelId());
			
			return vRetour;
		} else {
			ReponseDuelMessage vReponse = new ReponseDuelMessage();
			// The same refusal is sent when a game is running or when a room id or duel id is
			// stored.
			vReponse.setCode(ReponseDuelMessage.CODE_KO_PARTIE_EN_COURS);
			vReponse.setDuelId(vMessage.getDuelId());
			envoyerMessage(vReponse);
			return null;
		}
	}
}
