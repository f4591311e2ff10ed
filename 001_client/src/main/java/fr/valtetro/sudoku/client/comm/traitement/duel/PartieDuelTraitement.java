/*
 * Starts a duel game when the server sends its grid and players. execute stores the duel id in
 * Contexte and prepares the duel grid model, reusing any registered one, by resetting its state,
 * start time, initial grid and cell states. It prepares the player list model the same way. It
 * returns one composite that closes both duel wizards, creates or updates the grid and player list
 * views, opens a private chat with the opponent, and closes and disconnects the global chat.
 */
package fr.valtetro.sudoku.client.comm.traitement.duel;

import fr.valtetro.framework.client.coordination.action.retour.ActionRetour;
import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.action.DeconnexionChatGlobalAction;
import fr.valtetro.sudoku.client.coordination.action.OuvrirChatJoueurAction;
import fr.valtetro.sudoku.client.coordination.modele.DuelGrilleModele;
import fr.valtetro.sudoku.client.coordination.modele.GrilleModeleAbstract;
import fr.valtetro.sudoku.client.coordination.modele.ListeJoueursDuelModele;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.duel.JoueurDuelBean;
import fr.valtetro.sudoku.comm.duel.PartieDuelMessage;

import java.util.Collection;

/**
 * Traitement correspondant au démarrage d'une partie de duel.
 * 
 */
public class PartieDuelTraitement extends TraitementAbstract {

	/**
	 * Constructeur par défaut.
	 */
	public PartieDuelTraitement() {
		super();
	}

	@Override
	public RetourInterface execute(Object pParametre) {
		PartieDuelMessage vMessage = (PartieDuelMessage)pParametre;
		
		// Stored first so that DeconnexionDuelTraitement can match later disconnection notices to
		// this duel, and ProposerDuelTraitement refuses new proposals.
		Contexte.getInstance().setDuelId(vMessage.getDuelId());
		
		DuelGrilleModele vGrilleModele = (DuelGrilleModele)getModele(VuesIdsInterface.DUEL_GRILLE_ID);
		// A registered grid model is reused, for example for a new game in the same duel; the
		// resets below apply to a reused model and a new one alike.
		if (vGrilleModele == null) {
			vGrilleModele = new DuelGrilleModele();
		}
		vGrilleModele.setEtat(GrilleModeleAbstract.ETAT_DEBUT);
		// The start time comes from the client clock at the moment this message is handled.
		vGrilleModele.setDateDebut(System.currentTimeMillis());
		vGrilleModele.setGrilleInitiale(vMessage.getGrille());
		vGrilleModele.initialiserEtats();
		// Clears any new-game request recorded by NouvellePartieDuelTraitement or left from the
		// previous game.
		vGrilleModele.setAutreJoueursSouhaiteNouvellePartie(false);
		
		ListeJoueursDuelModele vListeJoueursModele = (ListeJoueursDuelModele)getModele(VuesIdsInterface.LISTE_JOUEURS_DUEL_ID);
		// An existing player list model (a new game of the same duel) is reused; its players and
		// the history are taken from the message.
		if (vListeJoueursModele == null) {
			vListeJoueursModele = new ListeJoueursDuelModele(vMessage.getListeJoueurs());
		}
		// For a reused model this replaces the previous game's players; for a newly built one it
		// repeats the list given to the constructor.
		vListeJoueursModele.setListeJoueurs(vMessage.getListeJoueurs());
		vListeJoueursModele.setHistorique(vMessage.getHistorique());
		
		CreeOuMajVueRetour vRetourListePseudos = new CreeOuMajVueRetour(VuesIdsInterface.LISTE_JOUEURS_DUEL_ID, vListeJoueursModele);
		CreeOuMajVueRetour vRetourGrille = new CreeOuMajVueRetour(VuesIdsInterface.DUEL_GRILLE_ID, vGrilleModele);
		
		FermeWizardRetour vFermetureWizardCreer = new FermeWizardRetour(WizardsIdsInterface.PROPOSE_DUEL_ID);
		FermeWizardRetour vFermetureWizardRepondre = new FermeWizardRetour(WizardsIdsInterface.REPONSE_DUEL_ID);
		
		// The opponent pseudo is passed as the action's parameter. It is null if getAutrePseudo
		// finds no other player.
		ActionRetour vChatAction = new ActionRetour(OuvrirChatJoueurAction.class, getAutrePseudo(vMessage));
		
		FermeVueRetour vFermerChatGlobal = new FermeVueRetour(VuesIdsInterface.CHAT_GLOBAL_ID);
		ActionRetour vDeconnexionChatGlobal = new ActionRetour(DeconnexionChatGlobalAction.class);
		// Closing the global chat view and disconnecting from it are grouped in a nested composite
		// placed at the end of the outer one.
		CompositeRetour vFermerChat = new CompositeRetour(new RetourInterface[] {vFermerChatGlobal, vDeconnexionChatGlobal});
		
		// Both wizards are closed first, whether this player proposed the duel or answered it.
		return new CompositeRetour(new RetourInterface[] 
							{vFermetureWizardCreer, vFermetureWizardRepondre, vRetourGrille, vRetourListePseudos, vChatAction, vFermerChat});
	}
	
	/**
	 * Returns the first pseudo that differs from the local one. For example, with players p1 and
	 * p2 and local pseudo p2, it returns p1. It returns null for an empty list or when every
	 * pseudo equals the local one; each pseudo must be non-null, because equals is called on it.
	 */
	private String getAutrePseudo(PartieDuelMessage pMessage) {
		Collection<JoueurDuelBean> vListeJoueurs = pMessage.getListeJoueurs();
		for (JoueurDuelBean vJoueur : vListeJoueurs) {
			if (!vJoueur.getPseudo().equals(Contexte.getInstance().getPseudo())) {
				return vJoueur.getPseudo();
			}
		}
		
		return null;
	}
}
