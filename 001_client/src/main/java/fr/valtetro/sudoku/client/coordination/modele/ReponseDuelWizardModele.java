/*
 * Carries the data of a duel-answer wizard: difficulty, grid size, pseudo, duel id and a numeric
 * state. Each field is read and written through a plain getter and setter with no validation, so
 * every object field stays null until it is set.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

public class ReponseDuelWizardModele extends ModeleAbstract {

	/**
	 * Starting value of mEtat; the named states are 0 and 2, and setEtat stores any int without
	 * checking it against them.
	 */
	public static final int ETAT_INITIALISATION = 0;
	public static final int ETAT_PREPARATION_GRILLE = 2;

	private Difficulte mDifficulte = null;
	private TailleGrille mTailleGrille = null;
	private String mPseudo = null;
	private String mDuelId = null;
	/**
	 * Starts at ETAT_INITIALISATION (0).
	 */
	private int mEtat = ETAT_INITIALISATION;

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
	 * @return the duelId
	 */
	public String getDuelId() {
		return this.mDuelId;
	}



	/**
	 * @param pDuelId the duelId to set
	 */
	public void setDuelId(final String pDuelId) {
		this.mDuelId = pDuelId;
	}



	/**
	 * @return the etat
	 */
	public int getEtat() {
		return this.mEtat;
	}



	/**
	 * @param pEtat the etat to set
	 */
	public void setEtat(final int pEtat) {
		this.mEtat = pEtat;
	}



}
