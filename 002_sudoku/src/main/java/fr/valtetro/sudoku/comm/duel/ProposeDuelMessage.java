/*
 * Duel proposal message holding a grid size, a difficulty and a pseudo, all null until their
 * setters run; the duel id comes from the inherited setter.
 */
package fr.valtetro.sudoku.comm.duel;

import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

/**
 * Message pour proposer un duel
 */
public class ProposeDuelMessage extends DuelMessageAbstract {
	private static final long serialVersionUID = -606958878481058828L;
	private TailleGrille mTaille = null;
	private Difficulte mDifficulte = null;
	private String mPseudo = null;

	public Difficulte getDifficulte() {
		return mDifficulte;
	}
	public void setDifficulte(final Difficulte pDifficulte) {
		mDifficulte = pDifficulte;
	}
	public String getPseudo() {
		return mPseudo;
	}
	public void setPseudo(final String pPseudo) {
		mPseudo = pPseudo;
	}
	public TailleGrille getTaille() {
		return mTaille;
	}
	public void setTaille(final TailleGrille pTaille) {
		mTaille = pTaille;
	}
	/**
	 * Only the pseudo is printed; size and difficulty are left out of the text form.
	 */
	@Override
	public String toString() {
		return "ProposeDuelMessage[pseudo=" + mPseudo + "]";
	}
}
