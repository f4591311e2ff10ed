/*
 * The answer carrying the popularity ranking as a list of JoueurClassementBean. The list reference
 * is stored and returned as is, without a copy.
 */
package fr.valtetro.sudoku.comm;

import java.util.List;

public class ReponseClassementPopulariteMessage extends MessageAbstract {
	private static final long serialVersionUID = 8202983980003490801L;
	private List<JoueurClassementBean> mJoueurs = null;


	public List<JoueurClassementBean> getJoueurs() {
		return this.mJoueurs;
	}

	public void setJoueurs(final List<JoueurClassementBean> pJoueurs) {
		this.mJoueurs = pJoueurs;
	}
	
	/**
	 * Prints the whole list through each bean's toString, which shows the pseudo and points.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("ReponseClassementPopulariteMessage[");
		str.append("joueurs=").append(this.mJoueurs)
			.append("]");
		return str.toString();
	}
}
