/*
 * Base for chat messages that carry a chat identifier, which is given at construction and can be
 * replaced later through the setter.
 */
package fr.valtetro.sudoku.comm.chat.joueur;

import fr.valtetro.sudoku.comm.MessageAbstract;

public abstract class ChatJoueurAbstract extends MessageAbstract {

	private String mChatId = null;

	public ChatJoueurAbstract(final String pChatId) {
		mChatId = pChatId;
	}

	public String getChatId() {
		return mChatId;
	}

	public void setChatId(final String pChatId) {
		mChatId = pChatId;
	}
}
