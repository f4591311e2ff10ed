/*
 * Serializable row of a duel history holding two Date values, a ResultatDuel and the points of
 * both sides, all filled through setters with null or zero defaults.
 */
package fr.valtetro.sudoku.comm.duel;

import fr.valtetro.sudoku.common.bean.ResultatDuel;

import java.io.Serializable;
import java.util.Date;

public class LigneHistoriqueDuelBean implements Serializable {
	private static final long serialVersionUID = 7615375588148259850L;
	private Date mDate = null;
	private Date mTemps = null;
	private ResultatDuel mResultat = null;
	/**
	 * Points for the holder of this row, set against the opposing side's points; both stay 0 if no
	 * setter is called.
	 */
	private int mVosPoints = 0;
	private int mAdversairePoints = 0;

	public int getAdversairePoints() {
		return mAdversairePoints;
	}
	public void setAdversairePoints(final int pAdversairePoints) {
		mAdversairePoints = pAdversairePoints;
	}
	public Date getDate() {
		return mDate;
	}
	public void setDate(final Date pDate) {
		mDate = pDate;
	}
	public Date getTemps() {
		return mTemps;
	}
	public void setTemps(final Date pTemps) {
		mTemps = pTemps;
	}
	public ResultatDuel getResultat() {
		return mResultat;
	}
	public void setResultat(final ResultatDuel pResultat) {
		mResultat = pResultat;
	}
	public int getVosPoints() {
		return mVosPoints;
	}
	public void setVosPoints(final int pVosPoints) {
		mVosPoints = pVosPoints;
	}

	/**
	 * Only the date appears in the text form; the other fields are left out.
	 */
	@Override
	public String toString() {
		return "LigneHistoriqueDuelBean[date=" + mDate + "]";
	}
}
