/*
 * Holds a grid size and a difficulty chosen together, fixed at construction; the print bean
 * extends it to add counts.
 */
package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.framework.client.coordination.formbean.FormBeanAbstract;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

public class OptionsJeuFormBean extends FormBeanAbstract {
	/**
	 * Both start null and are assigned only by the constructor, so the getters return whatever was
	 * passed, null included.
	 */
	private TailleGrille mTaille = null;
	private Difficulte mDifficulte = null;

	public OptionsJeuFormBean( final TailleGrille pTaille, final Difficulte pDifficulte ) {
		mTaille = pTaille;
		mDifficulte = pDifficulte;
	}

	public Difficulte getDifficulte() {
		return mDifficulte;
	}

	public TailleGrille getTaille() {
		return mTaille;
	}
}
