/*
 * Message carrying a list of global chat players as JoueurChatGlobalBean entries. The list is
 * fixed at construction, and the no-argument form leaves it null.
 */
package fr.valtetro.sudoku.comm.chat.global;

import fr.valtetro.sudoku.comm.MessageAbstract;

import java.util.List;

public class ListePseudosChatGlobalMessage extends MessageAbstract {
	private static final long serialVersionUID = 3413290125685031821L;

	private List<JoueurChatGlobalBean> mListePseudos = null;

	public ListePseudosChatGlobalMessage() {
		super();
	}

	public ListePseudosChatGlobalMessage(List<JoueurChatGlobalBean> pListePseudos) {
		super();
		mListePseudos = pListePseudos;
	}

	/**
	 * Returns the stored list itself, so callers share it with the message.
	 */
	public List<JoueurChatGlobalBean> getListePseudos() {
		return mListePseudos;
	}

	@Override
	public String toString() {
		return "ListePseudosChatGlobalMessage[listePseudos=" + mListePseudos + "]";
	}
}
