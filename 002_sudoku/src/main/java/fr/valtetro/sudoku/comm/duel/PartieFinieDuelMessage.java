package fr.valtetro.sudoku.comm.duel;

import java.util.Collection;

/**
 * Message indiquant la fin de partie avec les informations nécessaires au client à afficher
 */
public class PartieFinieDuelMessage extends ListeJoueursDuelMessage {
	private static final long serialVersionUID = 5924665923422917441L;

	public PartieFinieDuelMessage() {
		//Nothing
	}
	/**
	 * Carries the end-of-game player list through the parent. The collection is not copied.
	 */
	public PartieFinieDuelMessage(final Collection<JoueurDuelBean> pListeJoueurs) {
		super(pListeJoueurs);
	}

	@Override
	public String toString() {
		return "PartieFinieDuelMessage[listePseudos=" + getListeJoueurs() + "]";
	}
}
