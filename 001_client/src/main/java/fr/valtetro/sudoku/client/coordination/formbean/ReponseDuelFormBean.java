/*
 * Bundles a duel id, a code, a reason, a difficulty and a grid size into one object filled only by
 * its constructor.
 */
package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.framework.client.coordination.formbean.FormBeanAbstract;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

public class ReponseDuelFormBean extends FormBeanAbstract {
	/**
	 * No field has an initializer or setter, so each value is exactly what the constructor
	 * received, null included.
	 */
	private String mDuelId;
	private String mCode;
	private String mRaison;
	private Difficulte mDifficulte;
	private TailleGrille mTaille;
	
	/**
	 * The first argument is the duel id; code, raison, difficulte and taille follow in that
	 * order.
	 */
	public ReponseDuelFormBean( final String pDuelId, final String pCode, final String pRaison,
			final Difficulte pDifficulte, final TailleGrille pTaille ) {
		this.mDuelId = pDuelId;
		this.mCode = pCode;
		this.mRaison = pRaison;
		this.mDifficulte = pDifficulte;
		this.mTaille = pTaille;
	}
	/**
	 * Returns the code exactly as passed; this bean does not check it.
	 */
	public String getCode() {
		return mCode;
	}
	public String getDuelId() {
		return mDuelId;
	}
	public String getRaison() {
		return mRaison;
	}
	public Difficulte getDifficulte() {
		return mDifficulte;
	}
	public TailleGrille getTaille() {
		return mTaille;
	}
}
