/*
 * Carries one solve-time record as a serializable holder: a grid size, a difficulty, a pseudo and
 * an int array. Each is set independently through its setter and is null until set.
 */
package fr.valtetro.sudoku.comm;

import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import java.io.Serializable;

public class TempsResolutionBean implements Serializable {
	private static final long serialVersionUID = 8935170990254219254L;

	private TailleGrille mTailleGrille = null;
	private Difficulte mDifficulte = null;
	private String mPseudo = null;
	private int[] mNbs = null;

	public Difficulte getDifficulte() {
		return mDifficulte;
	}

	public void setDifficulte(Difficulte pDifficulte) {
		mDifficulte = pDifficulte;
	}

	public String getPseudo() {
		return mPseudo;
	}

	public void setPseudo(String pPseudo) {
		mPseudo = pPseudo;
	}

	public TailleGrille getTailleGrille() {
		return mTailleGrille;
	}

	public void setTailleGrille(TailleGrille pTailleGrille) {
		mTailleGrille = pTailleGrille;
	}

	public int[] getNbs() {
		return mNbs;
	}

	/**
	 * Stores the caller's array reference itself, and getNbs hands that same array back, so
	 * changes made by either side show through.
	 */
	public void setNbs(int[] pNbs) {
		mNbs = pNbs;
	}

	@Override
	public String toString() {
		return "TempsResolutionBean[pseudo=" + mPseudo + ",difficulte=" + mDifficulte + ",taille=" + mTailleGrille + "]";
	}
}
