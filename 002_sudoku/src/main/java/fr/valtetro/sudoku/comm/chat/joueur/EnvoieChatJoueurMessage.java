/*
 * Chat message pairing a chat identifier with a MessageChatBean payload. The payload is fixed at
 * construction, and toString prints it through the payload's own toString.
 */
package fr.valtetro.sudoku.comm.chat.joueur;

import fr.valtetro.sudoku.common.bean.MessageChatBean;

public class EnvoieChatJoueurMessage extends ChatJoueurAbstract {
	private static final long serialVersionUID = 9152987168126590680L;
	private MessageChatBean mMessageChatBean = null;

	public EnvoieChatJoueurMessage(final String pChatId, final MessageChatBean pMessageChatBean) {
		super(pChatId);
		mMessageChatBean = pMessageChatBean;
	}

	public MessageChatBean getMessageChatBean() {
		return mMessageChatBean;
	}

	@Override
	public String toString() {
		return "EnvoieChatJoueurMessage[chatId=" + getChatId() + ",messageChatBean=" + mMessageChatBean + "]";
	}
}
