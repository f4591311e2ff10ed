package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ChatGlobalModele;
import fr.valtetro.sudoku.comm.chat.global.ConnexionChatGlobalMessage;

/**
 * Indique qu'on souhaite se connecter au chat global. On enregistre le modele correspondant à la vue de façon à être informé des
 * nouvelles contributions.
 * 
 */
public class ConnexionChatGlobalAction extends ActionAbstract {
    /** {@inheritDoc} */
    @Override
    public RetourInterface execute(Object pParametre) {
	boolean vConnecte = false;
	ChatGlobalModele vModele = (ChatGlobalModele) getModele(VuesIdsInterface.CHAT_GLOBAL_ID);
	// On the first call the model is created and registered under the chat view id, so later
	// contributions reach it.
	if (vModele == null) {
	    vModele = new ChatGlobalModele();
	    ModeleRegistry.getInstance().enregistreModele(vModele, VuesIdsInterface.CHAT_GLOBAL_ID);
	} else {
	    vConnecte = vModele.isConnecte();
	}

	// Envoi du message au serveur indiquant qu'on souhaite participer à la conversation
	if (!vConnecte) {
	    ConnexionChatGlobalMessage vMessage = new ConnexionChatGlobalMessage();
	    envoyerMessage(vMessage);
	}

	return null;
    }
}
