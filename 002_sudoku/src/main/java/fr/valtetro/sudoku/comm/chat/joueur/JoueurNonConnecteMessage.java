/*
 * Chat message carrying a chat identifier and a pseudo, both supplied at construction; the pseudo
 * has no setter and stays fixed.
 */
package fr.valtetro.sudoku.comm.chat.joueur;

public class JoueurNonConnecteMessage extends ChatJoueurAbstract {
	private static final long serialVersionUID = 7375109140591650102L;
	private String mPseudo = null;

	public JoueurNonConnecteMessage(final String pChatId, final String pPseudo) {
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
