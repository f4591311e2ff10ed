/*
 * Delivers a private chat message to the conversation identified by the message's chat id.
 * Messages from ignored senders are dropped, and null is returned. Otherwise the per-conversation
 * model is looked up, or created on the first message. It is given the other participant's pseudo
 * and receives the message. The player chat view for that chat id is then created or updated.
 */
package fr.valtetro.sudoku.client.comm.traitement.chat.joueur;

import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ChatJoueurModele;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.chat.joueur.EnvoieChatJoueurMessage;
import fr.valtetro.sudoku.common.util.ChatJoueurUtil;

import org.apache.log4j.Logger;

/** 
 * Traitement d'un message envoyé par un joueur du chat joueur.
 */
public class EnvoieChatJoueurTraitement extends TraitementAbstract {
    
    /**
	 * Traceur de journal
	 */
	private static final Logger LOG = Logger.getLogger(EnvoieChatJoueurTraitement.class);

	/**
	 * Constructeur par défaut.
	 */
	public EnvoieChatJoueurTraitement() {
		super();
	}

	@Override
	public RetourInterface execute(Object pParametre) {
		EnvoieChatJoueurMessage vMessage = (EnvoieChatJoueurMessage)pParametre;
		// The lookup happens before the ignore check, so the model may still be null when it is
		// used below.
		ChatJoueurModele vModele = (ChatJoueurModele)getModele(VuesIdsInterface.CHAT_JOUEUR_ID, vMessage.getChatId());
		
		if (!isIgnore(vMessage.getMessageChatBean().getPseudoEmetteur())) {
			if (vModele == null) {
				vModele = new ChatJoueurModele();
				// The other participant's pseudo is computed by ChatJoueurUtil from the local
				// pseudo and the chat id; Contexte must hold the local pseudo.
				vModele.setPseudo(ChatJoueurUtil.getAutrePseudo(Contexte.getInstance().getPseudo(), vMessage.getChatId()));
			} else {
				// A conversation that DeconnexionChatJoueurTraitement marked disconnected is
				// marked connected again when a new message comes in.
				vModele.setConnecte(true);
			}
			
			vModele.getMessages().add(vMessage.getMessageChatBean());
			
			// CreeOuMajVueRetour is used because a newly built model has no view yet.
			return new CreeOuMajVueRetour(VuesIdsInterface.CHAT_JOUEUR_ID, vMessage.getChatId(), vModele);
		}
		
		return null;
	}
}
