package fr.valtetro.sudoku.client.comm.traitement.chat.joueur;

import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ChatJoueurModele;
import fr.valtetro.sudoku.comm.chat.joueur.DeconnexionChatJoueurMessage;
import fr.valtetro.sudoku.common.bean.MessageChatBean;
import fr.valtetro.sudoku.common.util.MessageChatHelper;

/**
 * Traitement de déconnexion de la session du chat joueur.
 */
public class DeconnexionChatJoueurTraitement extends TraitementAbstract {

	/**
	 * Constructeur par défaut.
	 */
	public DeconnexionChatJoueurTraitement() {
		super();
	}

	@Override
	public RetourInterface execute(Object pParametre) {
		DeconnexionChatJoueurMessage vMessage = (DeconnexionChatJoueurMessage)pParametre;
		// Models are looked up by the player chat view id together with the chat id, so there is one per conversation.
		ChatJoueurModele vModele = (ChatJoueurModele)getModele(VuesIdsInterface.CHAT_JOUEUR_ID, vMessage.getChatId());
		// Without a model for this chat id nothing happens. Otherwise the conversation is marked
		// offline and a notice naming the pseudo is appended.
		if (vModele != null) {
			vModele.setConnecte(false);
			
			MessageChatBean vMessageChatBean = MessageChatHelper.getMessageServeur("ChatJoueurVue.deconnexion.message", vMessage.getPseudo());
			vModele.ajouteMessage(vMessageChatBean);

			return new MajVueRetour(VuesIdsInterface.CHAT_JOUEUR_ID, vMessage.getChatId(), vModele);
		}
		
		return null;
	}
}
