/*
 * Duel message carrying a collection of JoueurDuelBean; the reference is stored as passed and
 * stays null when the no-argument constructor is used.
 */
package fr.valtetro.sudoku.comm.duel;

import java.util.Collection;

public class ListeJoueursDuelMessage extends DuelMessageAbstract {

	private static final long serialVersionUID = -3290926009386930339L;
	private Collection<JoueurDuelBean> mListeJoueurs = null;

	public ListeJoueursDuelMessage() {
		// Nothing
	}

	public ListeJoueursDuelMessage(final Collection<JoueurDuelBean> pListeJoueurs) {
		mListeJoueurs = pListeJoueurs;
	}

	public Collection<JoueurDuelBean> getListeJoueurs() {
		return mListeJoueurs;
	}

	@Override
	public String toString() {
		return "ListePseudosDuelMessage[listePseudos=" + mListeJoueurs + "]";
	}
}
