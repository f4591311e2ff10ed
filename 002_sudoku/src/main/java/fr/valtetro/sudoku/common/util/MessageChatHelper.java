package fr.valtetro.sudoku.common.util;

import fr.valtetro.sudoku.common.bean.MessageChatBean;
import fr.valtetro.sudoku.common.bean.ParametreMessageChatBean;

/**
 * Methodes pour generer des messages de chat speciaux
 */
public class MessageChatHelper {

    /**
     * Construit un objet message de chat pour indiquer un changement d'etat
     * d'un client.
     * 
     * @param pCleLibelle la cle permettant d'isoler le texte a afficher
     * @param pParametre le premier parametre
     * @return le message
     */
    public static MessageChatBean getMessageServeur(String pCleLibelle, String pParametre) {
        // Always flagged as a server message, carrying the text key plus exactly one parameter.
        MessageChatBean vMessageChatBean = new MessageChatBean();
        vMessageChatBean.setMessageServeur(true);
        vMessageChatBean.setCleTexte(pCleLibelle);

        ParametreMessageChatBean vParametreMessageChatBean = new ParametreMessageChatBean();
        vParametreMessageChatBean.setTexte(pParametre);

        vMessageChatBean.setCleTexteParametres(new ParametreMessageChatBean[] { vParametreMessageChatBean });

        return vMessageChatBean;
    }

}
