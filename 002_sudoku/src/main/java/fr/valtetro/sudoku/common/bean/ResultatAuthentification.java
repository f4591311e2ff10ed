/*
 * Authentication outcomes, each mapped to a fixed database id; REUSSI is 1 and the others take 2
 * to 5 in declaration order.
 */
package fr.valtetro.sudoku.common.bean;

import java.io.Serializable;

public enum ResultatAuthentification implements Serializable, IdBddInterface {

	REUSSI(1), 
	LOGIN_INEXISTANT(2), 
	MDP_INCORRECT(3), 
	BANNI(4),
	EVALUATION_TERMINEE_OU_LICENCE_EXPIREE(5);
	
	private int mIdBdd = 0;
	
	private ResultatAuthentification(int pIdBdd) {
		this.mIdBdd = pIdBdd;
	}

	@Override
	public int getIdBdd() {
		return this.mIdBdd;
	}

	
}
