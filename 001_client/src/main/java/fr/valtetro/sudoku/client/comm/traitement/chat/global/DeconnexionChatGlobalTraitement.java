/*
 * Handles a player leaving the global chat, with two cases chosen by comparing the leaving pseudo
 * to the local pseudo held by Contexte. When the local player leaves, the model is marked
 * disconnected, a disconnection notice is appended and the player list is emptied. For another
 * player who is not ignored, that player is removed and, unless the hide preference is set, a
 * leave notice is appended. Null is returned when the model is absent or the leaving player is
 * ignored.
 */
package fr.valtetro.sudoku.client.comm.traitement.chat.global;

import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ChatGlobalModele;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.comm.chat.global.DeconnexionChatGlobalMessage;
import fr.valtetro.sudoku.common.bean.MessageChatBean;
import fr.valtetro.sudoku.common.util.MessageChatHelper;

/**
 * Traitement de déconnexion de joueur au chat global.
 * 
 */
public class DeconnexionChatGlobalTraitement extends TraitementAbstract {
	
	/**
	 * Constructeur par défaut.
	 */
	public DeconnexionChatGlobalTraitement() {
		super();
	}

	@Override
	public RetourInterface execute(Object pParametre) {
		DeconnexionChatGlobalMessage vMessage = (DeconnexionChatGlobalMessage)pParametre;
		
		ChatGlobalModele vModele = (ChatGlobalModele)getModele(VuesIdsInterface.CHAT_GLOBAL_ID);
		
		if (vModele != null) {
			String vPseudo = vMessage.getJoueur().getPseudo();
			// equals is called on the Contexte pseudo, so that pseudo must be set before any leave
			// notice arrives.
			if (Contexte.getInstance().getPseudo().equals(vPseudo)) {
				vModele.setConnecte(false);
				
				// This notice names no one, hence the null argument.
				MessageChatBean vMessageChatBean = MessageChatHelper.getMessageServeur("ChatGlobal.deconnexion.message", null);
				vModele.ajouteMessage(vMessageChatBean);
				
				// The emptied list is refilled by ListePseudosChatGlobalTraitement, which also
				// sets the model connected again.
				vModele.clearListeJoueurs();
				
				return new MajVueRetour(VuesIdsInterface.CHAT_GLOBAL_ID, vModele);
			} else {
				// Departures of ignored players are dropped silently, matching the join handler,
				// which never listed them.
				if (!isIgnore(vPseudo)) {
					vModele.enleveJoueur(vMessage.getJoueur());
					
					if (!Preferences.getInstance().getBoolean(PreferencesConstantes.CLE_CHAT_GLOBAL_CACHER_JOINT_QUITTE)) {
						MessageChatBean vMessageChatBean = MessageChatHelper.getMessageServeur("ChatGlobal.quitte.message", vPseudo);
						vModele.ajouteMessage(vMessageChatBean);
					}
					
					return new MajVueRetour(VuesIdsInterface.CHAT_GLOBAL_ID, vModele);
				}
			}
		}
		
		return null;
	}
}
