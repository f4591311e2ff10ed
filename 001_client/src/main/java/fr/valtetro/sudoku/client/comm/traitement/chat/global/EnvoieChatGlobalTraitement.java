package fr.valtetro.sudoku.client.comm.traitement.chat.global;

import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ChatGlobalModele;
import fr.valtetro.sudoku.comm.chat.global.EnvoieChatGlobalMessage;

import org.apache.log4j.Logger;

/** 
 * Traitement d'un message envoyé par un joueur du chat global.
 */
public class EnvoieChatGlobalTraitement extends TraitementAbstract {
    
    /**
	 * Traceur de journal
	 */
	private static final Logger LOG = Logger.getLogger(EnvoieChatGlobalTraitement.class);

	/**
	 * Constructeur par défaut.
	 */
	public EnvoieChatGlobalTraitement() {
		super();
	}

	@Override
	public RetourInterface execute(Object pParametre) {
		EnvoieChatGlobalMessage vMessage = (EnvoieChatGlobalMessage)pParametre;
		
		ChatGlobalModele vModele = (ChatGlobalModele)getModele(VuesIdsInterface.CHAT_GLOBAL_ID);
		// Messages arriving before the global chat model exists are logged at debug level and
		// discarded.
		if (vModele != null) {
			// Messages from ignored senders are dropped silently and no view update is returned.
			if (!isIgnore(vMessage.getMessageChatBean().getPseudoEmetteur())) {
				vModele.ajouteMessage(vMessage.getMessageChatBean());
				return new MajVueRetour(VuesIdsInterface.CHAT_GLOBAL_ID, vModele);
			}
		} else {
			LOG.debug("Modèle null pour le chat.");
		}
		
		return null;
	}
}
