/*
 * Bundles a grid size, a difficulty and a pseudo into one request object that only its constructor
 * fills and its getters read.
 */
package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.framework.client.coordination.formbean.FormBeanAbstract;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

public class DemandeTempsResolutionFormBean extends FormBeanAbstract {
	private TailleGrille mTailleGrille = null;
	private Difficulte mDifficulte = null;
	private String mPseudo = null;

	/**
	 * Nothing is validated here; a null pseudo, size or difficulty is stored and later returned as
	 * is.
	 */
	public DemandeTempsResolutionFormBean(TailleGrille pTailleGrille, Difficulte pDifficulte, String pPseudo) {
		super();
		this.mTailleGrille = pTailleGrille;
		this.mDifficulte = pDifficulte;
		this.mPseudo = pPseudo;
	}

	public Difficulte getDifficulte() {
		return mDifficulte;
	}

	public String getPseudo() {
		return mPseudo;
	}

	public TailleGrille getTailleGrille() {
		return mTailleGrille;
	}
}
