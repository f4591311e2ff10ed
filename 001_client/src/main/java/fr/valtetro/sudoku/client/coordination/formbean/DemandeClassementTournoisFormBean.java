/*
 * Bundles a grid size and a difficulty into one request object; both are set once by the
 * constructor and only read afterwards.
 */
package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.framework.client.coordination.formbean.FormBeanAbstract;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

public class DemandeClassementTournoisFormBean extends FormBeanAbstract {
	private TailleGrille mTailleGrille = null;
	private Difficulte mDifficulte = null;

	/**
	 * Null arguments are stored as given, with no check here.
	 */
	public DemandeClassementTournoisFormBean(TailleGrille pTailleGrille, Difficulte pDifficulte) {
		super();
		this.mTailleGrille = pTailleGrille;
		this.mDifficulte = pDifficulte;
	}

	public Difficulte getDifficulte() {
		return mDifficulte;
	}

	public TailleGrille getTailleGrille() {
		return mTailleGrille;
	}
}
