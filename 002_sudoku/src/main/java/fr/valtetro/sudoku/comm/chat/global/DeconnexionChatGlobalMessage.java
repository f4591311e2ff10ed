/*
 * Message for a player's disconnection from the global chat, built from that player's bean; the
 * no-argument form leaves the bean null.
 */
package fr.valtetro.sudoku.comm.chat.global;

import fr.valtetro.sudoku.comm.MessageAbstract;

public class DeconnexionChatGlobalMessage extends MessageAbstract {
	private static final long serialVersionUID = 778342298795521083L;

	private JoueurChatGlobalBean mJoueur = null;

	public DeconnexionChatGlobalMessage() {
		super();
	}

	public DeconnexionChatGlobalMessage(JoueurChatGlobalBean pJoueur) {
		super();
		mJoueur = pJoueur;
	}

	public JoueurChatGlobalBean getJoueur() {
		return mJoueur;
	}

	@Override
	public String toString() {
		// Prints the nested bean text, for example
		// DeconnexionChatGlobalMessage[pseudo=JoueurBean[pseudo=bob]].
		return "DeconnexionChatGlobalMessage[pseudo=" + mJoueur + "]";
	}
}
