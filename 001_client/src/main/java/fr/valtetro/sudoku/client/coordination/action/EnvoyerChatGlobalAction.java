package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.formbean.ChatGlobalFormBean;
import fr.valtetro.sudoku.client.coordination.modele.ChatGlobalModele;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.comm.chat.global.EnvoieChatGlobalMessage;
import fr.valtetro.sudoku.common.bean.CouleurBean;
import fr.valtetro.sudoku.common.bean.MessageChatBean;

import org.apache.log4j.Logger;
import org.eclipse.swt.graphics.RGB;

/**
 * Sends a global chat message: it is sent first, then echoed into the local model, because
 * the local model is never filled from the sent message.
 */
public class EnvoyerChatGlobalAction extends ActionAbstract {
    private static final Logger LOG = Logger.getLogger(EnvoyerChatGlobalAction.class);

    /**
     * The parameter must be a ChatGlobalFormBean.
     */
    public RetourInterface execute(Object pParametre) {
        ChatGlobalFormBean vChatGlobalFormBean = (ChatGlobalFormBean) pParametre;

        // On crée le MessageChatBean
        MessageChatBean vMessageChatBean = getMessageBean(vChatGlobalFormBean.getMessage());

        EnvoieChatGlobalMessage vEnvoieChatGlobalMessage = new EnvoieChatGlobalMessage(vMessageChatBean);

        // On envoi le message
        envoyerMessage(vEnvoieChatGlobalMessage);

        // The model is marked as sent and gets the message locally. The other side is not awaited.
        ChatGlobalModele vModele = (ChatGlobalModele) getModele(VuesIdsInterface.CHAT_GLOBAL_ID);
        vModele.setMessageEnvoye(true);
        vModele.ajouteMessage(vMessageChatBean);

        return new CreeOuMajVueRetour(VuesIdsInterface.CHAT_GLOBAL_ID, vModele);
    }

    /**
     * Crée un bean MessageChatBean à partir de pseudonyme de l'expéditeur et du texte du
     * message.
     * 
     * @param pMessage
     *            Le texte du message à envoyer.
     * @return L'objet MessageChatBean
     */
    public static MessageChatBean getMessageBean(String pMessage) {
        MessageChatBean vMessageChatBean = new MessageChatBean();
        vMessageChatBean.setPseudoEmetteur(Contexte.getInstance().getPseudo());
        vMessageChatBean.setTexte(pMessage);
        RGB vRgb = Preferences.getInstance().getRGB(PreferencesConstantes.CLE_CHAT_GLOBAL_COULEUR);
        // The colour is set only when the preference holds a value; otherwise the bean keeps
        // whatever colour it was constructed with.
        if (vRgb != null) {
            vMessageChatBean.setCouleur(new CouleurBean(vRgb.red, vRgb.green, vRgb.blue));
        }
        return vMessageChatBean;
    }

}
