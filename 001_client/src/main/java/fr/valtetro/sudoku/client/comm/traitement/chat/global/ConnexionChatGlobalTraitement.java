/*
 * Turns a server notice that a player joined the global chat into a view update. execute casts its
 * parameter to the join message and looks up the global chat model registered under
 * CHAT_GLOBAL_ID. It adds the player to that model and appends a server-generated line naming the
 * pseudo. Null is returned when no model exists or the pseudo is ignored, so no view is refreshed.
 */
package fr.valtetro.sudoku.client.comm.traitement.chat.global;

import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ChatGlobalModele;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.comm.chat.global.ConnexionChatGlobalMessage;
import fr.valtetro.sudoku.common.bean.MessageChatBean;
import fr.valtetro.sudoku.common.util.MessageChatHelper;

/**
 * Handles another player joining the global chat by adding them to the registered global chat model.
 */
public class ConnexionChatGlobalTraitement extends TraitementAbstract {

	/**
	 * Constructeur par défaut.
	 */
	public ConnexionChatGlobalTraitement() {
		super();
	}

	@Override
	public RetourInterface execute(Object pParametre) {
		// The cast throws ClassCastException if any other message type is passed in.
		ConnexionChatGlobalMessage vMessage = (ConnexionChatGlobalMessage)pParametre;
		
		ChatGlobalModele vModele = (ChatGlobalModele)getModele(VuesIdsInterface.CHAT_GLOBAL_ID);
		// Without a model there is nothing to update and the notice is dropped; ignored players
		// are neither listed nor announced.
		if (vModele != null && !isIgnore(vMessage.getJoueur().getPseudo())) {
			vModele.ajouteJoueur(vMessage.getJoueur());
			
			// Only the announcement line depends on the hide-joins preference; the player is added
			// to the list either way.
			if (!Preferences.getInstance().getBoolean(PreferencesConstantes.CLE_CHAT_GLOBAL_CACHER_JOINT_QUITTE)) {
				MessageChatBean vMessageChatBean = MessageChatHelper.getMessageServeur("ChatGlobal.joint.message", vMessage.getJoueur().getPseudo());
				vModele.ajouteMessage(vMessageChatBean);
			}
			
			return new MajVueRetour(VuesIdsInterface.CHAT_GLOBAL_ID, vModele);
		}
		
		return null;
	}
}
