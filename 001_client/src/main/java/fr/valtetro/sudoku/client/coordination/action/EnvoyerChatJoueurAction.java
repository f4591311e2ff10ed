/*
 * Sends a private chat message to another player and echoes it into the local chat view for that
 * conversation. The bean comes from EnvoyerChatGlobalAction.getMessageBean, so it carries the
 * local pseudo and, when one is set, the global chat colour preference. The chat id built from
 * both pseudos keys both the outgoing message and the secondary id of the view.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.formbean.ChatJoueurFormBean;
import fr.valtetro.sudoku.client.coordination.modele.ChatJoueurModele;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.chat.joueur.EnvoieChatJoueurMessage;
import fr.valtetro.sudoku.common.bean.MessageChatBean;
import fr.valtetro.sudoku.common.util.ChatJoueurUtil;

public class EnvoyerChatJoueurAction extends ActionAbstract {

    public RetourInterface execute(Object pParametre) {
        ChatJoueurFormBean vChatJoueurFormBean = (ChatJoueurFormBean) pParametre;

        // On crée le MessageChatBean
        MessageChatBean vMessageChatBean = EnvoyerChatGlobalAction.getMessageBean(vChatJoueurFormBean.getMessage());

        // Built from the other player's pseudo and our own, in the same order
        // OuvrirChatJoueurAction uses, so both target the same player chat instance.
        String vChatId = ChatJoueurUtil.getIdChatJoueur(vChatJoueurFormBean.getPseudo(), Contexte.getInstance().getPseudo());
        
        // The same bean instance is sent to the server and then added to the local model below.
        envoyerMessage(new EnvoieChatJoueurMessage(vChatId, vMessageChatBean));

        ChatJoueurModele vModele = (ChatJoueurModele) getModele(VuesIdsInterface.CHAT_JOUEUR_ID, vChatId);
        // When no model is registered under this chat id yet, a new one is created and marked
        // connected before the message is added to it.
        if (vModele == null) {
            vModele = new ChatJoueurModele();
            vModele.setConnecte(true);
        }
        vModele.setMessageEnvoye(true);
        vModele.ajouteMessage(vMessageChatBean);

        // Passing the chat id as secondary id gives each conversation its own instance of the
        // CHAT_JOUEUR_ID view.
        return new CreeOuMajVueRetour(VuesIdsInterface.CHAT_JOUEUR_ID, vChatId, vModele);
    }
}
