/*
 * Duel outcomes with a label key and a database id, from ABANDON at -1 up to GAGNE_PAR_ABANDON at
 * 3, so the ids rise by one in declaration order.
 */
package fr.valtetro.sudoku.common.bean;

import java.io.Serializable;

public enum ResultatDuel implements Serializable, CleLibelleInterface, IdBddInterface {
	
	ABANDON("ResultatDuel.perduParAbandon", -1), 
	PERDU("ResultatDuel.perdu", 0),
	NUL("ResultatDuel.nul", 1), 
	GAGNE("ResultatDuel.gagne", 2), 
	GAGNE_PAR_ABANDON("ResultatDuel.gagneParAbandon", 3);

	private int mIdBdd = 0;
	private String mCleLibelle;
	
	private ResultatDuel(String pCleLibelle, int pIdBdd) {
		this.mCleLibelle = pCleLibelle;
		this.mIdBdd = pIdBdd;
	}


	@Override
	public int getIdBdd() {
		return this.mIdBdd;
	}

	/**
	 * Cle du libellé
	 * @return cle du libellé
	 */
	public String getCleLibelle() {
		return this.mCleLibelle;
	}


}
