/*
 * Extends the game-options bean with a grid count and a copy count, so size and difficulty come
 * from the parent getters.
 */
package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

public class ImprimerGrillesFormBean extends OptionsJeuFormBean {
	private int mNbCopies;
	private int mNbGrilles;
	
	/**
	 * Grids come before copies; swapping two int arguments still compiles, e.g. (t, d, 3, 2) gives
	 * 3 grids and 2 copies.
	 */
	public ImprimerGrillesFormBean( final TailleGrille pTaille, final Difficulte pDifficulte, final int pNbGrilles,
			final int pNbCopies ) {
		super( pTaille, pDifficulte );
		this.mNbCopies = pNbCopies;
		this.mNbGrilles = pNbGrilles;
	}

	public int getNbCopies() {
		return mNbCopies;
	}

	public int getNbGrilles() {
		return mNbGrilles;
	}
}
