/*
 * Grid sizes described as blocks per axis times cells per block, each with a label key and a
 * database id. The cell count per side and the number of possible symbols are derived from those
 * four numbers. TOUS holds zeros everywhere, and valuesSansTous removes it.
 */
package fr.valtetro.sudoku.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum TailleGrille implements Serializable, CleLibelleInterface, IdBddInterface {

	TOUS(0, 0, 0, 0, "taille.tous", 0),
	
	/**
	 * 3 blocks of 3 cells per axis give 9 cells per side.
	 */
	GRILLE_9_9(3, 3, 3, 3, "taille.9x9", 1),
	
	/**
	 * 4 blocks of 4 cells per axis give 16 cells per side.
	 */
	GRILLE_16_16(4, 4, 4, 4, "taille.16x16", 2);
	
	private int mNbBlocsX = 0;
	private int mNbBlocsY = 0;
	private int mNbCasesParBlocsX = 0;
	private int mNbCasesParBlocsY = 0;
	private String mCleLibelle = null;
	private int mIdBdd = 0;
	
	private TailleGrille(int pNbBlocsX, int pNbBlocsY, int pNbCasesParBlocsX, int pNbCasesParBlocsY, String pCleLibelle, int pIdBdd) {
		this.mNbBlocsX = pNbBlocsX;
		this.mNbBlocsY = pNbBlocsY;
		this.mNbCasesParBlocsX = pNbCasesParBlocsX;
		this.mNbCasesParBlocsY = pNbCasesParBlocsY;
		this.mCleLibelle = pCleLibelle;
		this.mIdBdd = pIdBdd;
	}
	
	/**
	 * @return nombre maximum de possibilités
	 */
	public int getNbPossibilites() {
		// Largest side length: 9 for GRILLE_9_9, 16 for GRILLE_16_16 and 0 for TOUS.
		return Math.max(this.getNbCasesX(), this.getNbCasesY());
	}

	public int getNbBlocsX() {
		return mNbBlocsX;
	}
	
	public int getNbBlocsY() {
		return mNbBlocsY;
	}
	
	public int getNbCasesParBlocsX() {
		return mNbCasesParBlocsX;
	}
	
	public int getNbCasesParBlocsY() {
		return mNbCasesParBlocsY;
	}
	
	public int getNbCasesX() {
		return mNbBlocsX * mNbCasesParBlocsX;
	}
	
	public int getNbCasesY() {
		return mNbBlocsY * mNbCasesParBlocsY;
	}

	/**
	 * Cle du libellé
	 * @return cle du libellé
	 */
	public String getCleLibelle() {
		return this.mCleLibelle;
	}
	
	@Override
	public int getIdBdd() {
		return this.mIdBdd;
	}
	
	/**
	 * Copies into a mutable list, removes TOUS, and returns GRILLE_9_9 then GRILLE_16_16.
	 */
	public static TailleGrille[] valuesSansTous() {
		List<TailleGrille> vValeurs = new ArrayList<TailleGrille>();
		vValeurs.addAll(Arrays.asList(TailleGrille.values()));
		vValeurs.remove(TOUS);
		return vValeurs.toArray(new TailleGrille[0]); 
	}
	
}
