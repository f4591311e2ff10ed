/*
 * Chat message naming a chat and a pseudo, both given at construction; only the inherited chat id
 * has a setter, so the pseudo stays fixed.
 */
package fr.valtetro.sudoku.comm.chat.joueur;

public class DeconnexionChatJoueurMessage extends ChatJoueurAbstract {
	private static final long serialVersionUID = -7416003056772916644L;
	private String mPseudo = null;

	public DeconnexionChatJoueurMessage(final String pChatId, final String pPseudo) {
		super(pChatId);
		mPseudo = pPseudo;
	}

	public String getPseudo() {
		return mPseudo;
	}

	@Override
	public String toString() {
		return "DeconnexionChatJoueurMessage[chatId=" + getChatId() + ",pseudo=" + mPseudo + "]";
	}
}
