/*
 * Message wrapping one MessageChatBean for the global chat. The bean is set only through the
 * constructor, and the no-argument form leaves it null.
 */
package fr.valtetro.sudoku.comm.chat.global;

import fr.valtetro.sudoku.comm.MessageAbstract;
import fr.valtetro.sudoku.common.bean.MessageChatBean;

public class EnvoieChatGlobalMessage extends MessageAbstract {
	private static final long serialVersionUID = -4429288318697576177L;

	private MessageChatBean mMessageChatBean = null;

	public EnvoieChatGlobalMessage() {
		super();
	}

	public EnvoieChatGlobalMessage(MessageChatBean pMessageChatBean) {
		super();
		mMessageChatBean = pMessageChatBean;
	}

	public MessageChatBean getMessageChatBean() {
		return mMessageChatBean;
	}

	@Override
	public String toString() {
		// The label reads EnvoieChatMessage rather than the full class name, so log searches must
		// use that prefix.
		return "EnvoieChatMessage[messageChatBean=" + mMessageChatBean + "]";
	}
}
