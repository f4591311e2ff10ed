/*
 * Serializable holder for a player's connection statistics: the date of the last connection, an
 * average connection duration in minutes and an array of connection counts. It implements
 * StatistiquesConnexionInterface, so code typed on that interface can fill the duration and
 * counts. Every accessor stores or returns the given reference as is, with no checks.
 */
package fr.valtetro.sudoku.comm.infos;

import java.io.Serializable;
import java.util.Date;

public class ConnexionInfosBean implements Serializable,
		StatistiquesConnexionInterface {

	private static final long serialVersionUID = -5386418327641203317L;
	
	private Date mDateDerniereConnexion = null;
	private int mDureeConnexionMoyenneMin = 0;
	/**
	 * Stays null until setNbConnexions is called; the getter returns the same array, so a caller's
	 * edits change this bean.
	 */
	private int[] mNbConnexions = null;
	
	/**
	 * Setter dateConnexion
	 * @param pDateConnexion
	 */
	public void setDateDerniereConnexion(Date pDateConnexion) {
		this.mDateDerniereConnexion = pDateConnexion;
	}

	/**
	 * @return the dureeConnexionMoyenneMin
	 */
	public int getDureeConnexionMoyenneMin() {
		return mDureeConnexionMoyenneMin;
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.sudoku.comm.infos.StatistiquesConnexionInterface#setDureeConnexionMoyenneMin(int)
	 */
	public void setDureeConnexionMoyenneMin(int pDureeConnexionMoyenneMin) {
		this.mDureeConnexionMoyenneMin = pDureeConnexionMoyenneMin;
	}

	/**
	 * @return the nbConnexions
	 */
	public int[] getNbConnexions() {
		return mNbConnexions;
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.sudoku.comm.infos.StatistiquesConnexionInterface#setNbConnexions(int[])
	 */
	public void setNbConnexions(int[] pNbConnexions) {
		this.mNbConnexions = pNbConnexions;
	}

	/**
	 * @return mDateDerniereConnexion
	 */
	public Date getDateDerniereConnexion() {
		return mDateDerniereConnexion;
	}
	

}
