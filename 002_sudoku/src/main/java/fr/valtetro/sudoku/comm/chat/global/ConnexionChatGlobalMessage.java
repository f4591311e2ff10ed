/*
 * Message for a player's connection to the global chat, carrying that player's bean.
 */
package fr.valtetro.sudoku.comm.chat.global;

import fr.valtetro.sudoku.comm.MessageAbstract;

public class ConnexionChatGlobalMessage extends MessageAbstract {
	private static final long serialVersionUID = -5048987407712703956L;

	private JoueurChatGlobalBean mJoueur = null;

	public ConnexionChatGlobalMessage() {
		super();
	}

	public ConnexionChatGlobalMessage(JoueurChatGlobalBean pJoueur) {
		super();
		mJoueur = pJoueur;
	}

	public JoueurChatGlobalBean getJoueur() {
		return mJoueur;
	}

	@Override
	public String toString() {
		// The pseudo slot holds the bean's own toString, for example
		// ConnexionChatGlobalMessage[pseudo=JoueurBean[pseudo=bob]].
		return "ConnexionChatGlobalMessage[pseudo=" + mJoueur + "]";
	}
}
