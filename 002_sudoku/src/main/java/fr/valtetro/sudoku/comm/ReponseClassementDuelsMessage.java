/*
 * The answer carrying the duel ranking as a list of JoueurClassementBean. The list reference is
 * stored and returned as is, without a copy.
 */
package fr.valtetro.sudoku.comm;

import java.util.List;

public class ReponseClassementDuelsMessage extends MessageAbstract {
	private static final long serialVersionUID = 4635764687652461454L;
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
		StringBuilder str = new StringBuilder("ReponseClassementDuelsMessage[");
		str.append("joueurs=").append(this.mJoueurs)
			.append("]");
		return str.toString();
	}
}
