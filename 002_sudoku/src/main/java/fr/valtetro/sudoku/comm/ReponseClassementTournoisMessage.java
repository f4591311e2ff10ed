/*
 * The answer carrying a tournament ranking together with its grid size and difficulty, so the
 * receiver can tell which combination the list belongs to. All three fields start null and are set
 * independently.
 */
package fr.valtetro.sudoku.comm;

import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import java.util.List;

public class ReponseClassementTournoisMessage extends MessageAbstract {
	private static final long serialVersionUID = 4144298258284644150L;
	private List<JoueurClassementBean> mJoueurs = null;
	private TailleGrille mTaille = null;
	private Difficulte mDifficulte = null;


	public List<JoueurClassementBean> getJoueurs() {
		return this.mJoueurs;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list also appear in this
	 * message.
	 */
	public void setJoueurs(final List<JoueurClassementBean> pJoueurs) {
		this.mJoueurs = pJoueurs;
	}
	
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
	 * Prints the list, size and difficulty in that order, and a field that was never set prints as
	 * null.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("ReponseClassementTournoisMessage[");
		str.append("joueurs=").append(this.mJoueurs)
			.append(",taille=").append(this.mTaille)
			.append(",difficulté=").append(this.mDifficulte)
			.append("]");
		return str.toString();
	}
}
