/*
 * A request for the tournament ranking of one grid size and one difficulty. Both filters stay null
 * until their setters are called, and each can be set on its own.
 */
package fr.valtetro.sudoku.comm;

import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

public class DemandeClassementTournoisMessage extends MessageAbstract {
	private static final long serialVersionUID = -1825541089161359790L;
	private TailleGrille mTaille = null;
	private Difficulte mDifficulte = null;

	
	public Difficulte getDifficulte() {
		return this.mDifficulte;
	}
	public void setDifficulte(final Difficulte pDifficulte) {
		this.mDifficulte = pDifficulte;
	}

	public TailleGrille getTaille() {
		return this.mTaille;
	}
	public void setTaille(final TailleGrille pTaille) {
		this.mTaille = pTaille;
	}

	
	/**
	 * Prints both filters. A filter that was never set prints as null, because
	 * StringBuilder.append writes "null" for a null reference.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("DemandeClassementTournoisMessage[");
		str.append("taille=").append(this.mTaille)
			.append(",difficulté=").append(this.mDifficulte)
			.append("]");
		return str.toString();
	}
}
