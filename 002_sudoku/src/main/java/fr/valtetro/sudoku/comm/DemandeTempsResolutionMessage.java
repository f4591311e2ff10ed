/*
 * Asks for a player's solving time for one grid size and one difficulty. The pseudo, size and
 * difficulty all start null and are set independently through their setters.
 */
package fr.valtetro.sudoku.comm;

import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

public class DemandeTempsResolutionMessage extends MessageAbstract {
	private static final long serialVersionUID = -5584548577784904328L;
	private TailleGrille mTailleGrille = null;
	private Difficulte mDifficulte = null;
	private String mPseudo = null;
	
	public Difficulte getDifficulte() {
		return this.mDifficulte;
	}
	public void setDifficulte(final Difficulte pDifficulte) {
		this.mDifficulte = pDifficulte;
	}
	
	public String getPseudo() {
		return this.mPseudo;
	}
	public void setPseudo(final String pPseudo) {
		this.mPseudo = pPseudo;
	}
	
	public TailleGrille getTailleGrille() {
		return this.mTailleGrille;
	}
	public void setTailleGrille(final TailleGrille pTailleGrille) {
		this.mTailleGrille = pTailleGrille;
	}
	
	
	/**
	 * Prints the pseudo, difficulty and size in that order, and any field not yet set prints as
	 * null.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("DemandeTempsResolutionMessage[");
		str.append("pseudo=").append(this.mPseudo)
			.append(",difficulte=").append(this.mDifficulte)
			.append(",taille=").append(this.mTailleGrille)
			.append("]");
		return str.toString();
	}
}
