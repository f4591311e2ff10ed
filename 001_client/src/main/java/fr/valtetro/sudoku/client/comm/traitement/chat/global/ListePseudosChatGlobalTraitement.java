/*
 * Rebuilds the global chat's player list from the full list sent by the server. If no model is
 * registered under CHAT_GLOBAL_ID, one is created and registered. The join, leave and message
 * handlers only read the model and return null without it, so they depend on this registration.
 * The model is then marked connected, filled with every non-ignored player, and the view is
 * created or updated.
 */
package fr.valtetro.sudoku.client.comm.traitement.chat.global;

import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ChatGlobalModele;
import fr.valtetro.sudoku.comm.chat.global.JoueurChatGlobalBean;
import fr.valtetro.sudoku.comm.chat.global.ListePseudosChatGlobalMessage;

/**
 * Classe de gestion de traitement de la liste des pseudos du chat global.
 */
public class ListePseudosChatGlobalTraitement extends TraitementAbstract {

	/**
	 * Constructeur par défaut.
	 */
	public ListePseudosChatGlobalTraitement() {
		super();
	}

	@Override
	public RetourInterface execute(Object pParametre) {
		ListePseudosChatGlobalMessage vMessage = (ListePseudosChatGlobalMessage)pParametre;
		
		ChatGlobalModele vModele = (ChatGlobalModele)getModele(VuesIdsInterface.CHAT_GLOBAL_ID);
		if (vModele == null) {
			vModele = new ChatGlobalModele();
			ModeleRegistry.getInstance().enregistreModele(vModele, VuesIdsInterface.CHAT_GLOBAL_ID);
		} else {
			// Clearing makes the incoming list replace the old one rather than merge with it; chat
			// messages already in the model are kept.
			vModele.getListeJoueurs().clear();
		}
		
		vModele.setConnecte(true);
		
		// Ignored pseudos are filtered out here as well, so they never appear in the list.
		for (JoueurChatGlobalBean vJoueur : vMessage.getListePseudos()) {
			if (!isIgnore(vJoueur.getPseudo())) {
				vModele.ajouteJoueur(vJoueur);
			}
		}
		
		return new CreeOuMajVueRetour(VuesIdsInterface.CHAT_GLOBAL_ID, vModele); 
	}
}
