/*
 * Enumerates civilities, each pairing a label key with an integer database id, exposed through the
 * two interfaces it implements.
 */
package fr.valtetro.sudoku.common.bean;

import java.io.Serializable;

public enum Civilite implements Serializable, CleLibelleInterface, IdBddInterface {

	/**
	 * VIDE uses -1 as its id, which keeps it apart from the ids 1 to 3 of the other values.
	 */
	VIDE("civilite.vide", -1),
	MONSIEUR("civilite.monsieur", 1),
	MADEMOISELLE("civilite.mademoiselle", 2),
	MADAME("civilite.madame", 3);
	
	private String mCleLibelle = null;
	private int mIdBdd = 0;
	
	private Civilite(String pCleLibelle, int pIdBdd) {
		this.mCleLibelle = pCleLibelle;
		this.mIdBdd = pIdBdd;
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
	
}
