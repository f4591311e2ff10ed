/*
 * Sudoku grid made of a char matrix plus its difficulty and size. The array constructor infers the
 * size from the row count, and toString prints every row with zero cells shown as blanks.
 */
package fr.valtetro.sudoku.common.bean;

import fr.valtetro.sudoku.common.exception.DeveloppementException;

import java.io.Serializable;

public class Grille implements Serializable {

	private static final long serialVersionUID = 1673281873799480823L;
	
	private Difficulte difficulte = null;
	private TailleGrille tailleGrille = null;
	private char[][] valeurs = null;
	
	public Grille() {
	}
	
	/**
	 * Only the row count is checked: 9 rows give GRILLE_9_9, 16 give GRILLE_16_16, and any other
	 * count such as 4 throws. The array reference is kept as passed, and difficulty stays null.
	 */
	public Grille(char[][] pResultat) {
		this.valeurs = pResultat;
		if (pResultat.length == 9) {
			this.setTailleGrille(TailleGrille.GRILLE_9_9);
		}
		else if (pResultat.length == 16) {
			this.setTailleGrille(TailleGrille.GRILLE_16_16);
		}
		else {
			throw new DeveloppementException("Taille de grille non géré "+pResultat.length);
		}
	}

	public char[][] getValeurs() {
		return valeurs;
	}
	public void setValeurs(char[][] pValeurs) {
		this.valeurs = pValeurs;
	}

	public Difficulte getDifficulte() {
		return this.difficulte;
	}
	public void setDifficulte(Difficulte pDifficulte) {
		this.difficulte = pDifficulte;
	}
	
	public TailleGrille getTailleGrille() {
		return tailleGrille;
	}
	public void setTailleGrille(TailleGrille pTailleGrille) {
		this.tailleGrille = pTailleGrille;
	}

	@Override
	public String toString() {
		StringBuffer vBuffer = new StringBuffer();
		vBuffer.append("Grille[difficulte="+this.difficulte+",taille="+this.tailleGrille+"]");
		// Throws NullPointerException when valeurs is null, as after the no-argument constructor.
		for (char[] vLigne : this.valeurs) {
			vBuffer.append("\n");
			for (char vValeur : vLigne) {
				vBuffer.append((vValeur == 0 ? ' ' : vValeur)).append(",");
			}
		}
		return vBuffer.toString();
	}
	
}
