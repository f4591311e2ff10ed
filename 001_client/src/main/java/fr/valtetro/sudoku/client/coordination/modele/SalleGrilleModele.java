/*
 * Grid model that adds three status codes and a long delay value to GrilleModeleAbstract; the
 * delay is stored and returned exactly as given.
 */
package fr.valtetro.sudoku.client.coordination.modele;

public class SalleGrilleModele extends GrilleModeleAbstract {
	/**
	 * Each code's value is the same text as its constant name.
	 */
	public static final String CODE_OK_EN_COURS = "CODE_OK_EN_COURS";
	public static final String CODE_OK_BIENTOT = "CODE_OK_BIENTOT";
	public static final String CODE_DEJA_JOUE = "CODE_DEJA_JOUE";

	private long mDebutDans = 0;



	/**
	 * @return the debutDans
	 */
	public long getDebutDans() {
		return this.mDebutDans;
	}



	/**
	 * @param pDebutDans the debutDans to set
	 */
	public void setDebutDans(final long pDebutDans) {
		this.mDebutDans = pDebutDans;
	}



}
