package fr.valtetro.sudoku.comm.infos;

/**
 * Declares setters only and no getters.
 */
public interface StatistiquesConnexionInterface {

	/**
	 * Setter dureeConnexionMoyenneMin
	 * @param pDureeConnexionMoyenneMin
	 */
	public void setDureeConnexionMoyenneMin(int pDureeConnexionMoyenneMin);

	/**
	 * Setter nbConnexions
	 * @param pNbConnexions
	 */
	public void setNbConnexions(int[] pNbConnexions);

}
