/*
 * Difficulty levels, each with a label key and a database id; TOUS, with id 0, stands for all
 * levels, and valuesSansTous leaves it out.
 */
package fr.valtetro.sudoku.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum Difficulte implements Serializable, CleLibelleInterface, IdBddInterface {

	TOUS("difficulte.tous", 0),
	FACILE("difficulte.facile", 1),
	MOYEN("difficulte.moyen", 2),
	DIFFICILE("difficulte.difficile", 3),
	DIABOLIQUE("difficulte.diabolique", 4);

	private String mCleLibelle = null;
	private int mIdBdd = 0;
	
	private Difficulte(String pCleLibelle, int pIdBdd) {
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

	/**
	 * Copies values() into an ArrayList because a list from Arrays.asList cannot shrink, removes
	 * TOUS, and returns the rest in declaration order: FACILE, MOYEN, DIFFICILE, DIABOLIQUE.
	 */
	public static Difficulte[] valuesSansTous() {
		List<Difficulte> vValeurs = new ArrayList<Difficulte>();
		vValeurs.addAll(Arrays.asList(Difficulte.values()));
		vValeurs.remove(TOUS);
		return vValeurs.toArray(new Difficulte[0]); 
	}

}
