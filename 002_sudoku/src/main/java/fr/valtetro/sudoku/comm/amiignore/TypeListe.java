/*
 * The two player list kinds, each with a popularity factor: a friend entry counts +1 and an ignore
 * entry -2, twice the weight with the opposite sign.
 */
package fr.valtetro.sudoku.comm.amiignore;

import java.io.Serializable;

public enum TypeListe implements Serializable {

	AMI(1),
	IGNORE(-2);

	private int mFacteurPourPopularite;
	
	private TypeListe(int pFacteurPourPopularite) {
		mFacteurPourPopularite = pFacteurPourPopularite;
	}
	
	public int getFacteurPourPopularite() {
		return mFacteurPourPopularite;
	}
}
