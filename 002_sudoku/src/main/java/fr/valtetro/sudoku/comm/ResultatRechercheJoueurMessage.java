/*
 * The result of a player search: a list of JoueurRechercheBean plus a flag named for a reached
 * maximum. The list reference is stored and returned without a copy.
 */
package fr.valtetro.sudoku.comm;

import java.util.List;

public class ResultatRechercheJoueurMessage extends MessageAbstract {
	private static final long serialVersionUID = 4045105914001548740L;
	private List<JoueurRechercheBean> mResultat = null;
	/**
	 * Starts false, so it reads as false when it was never set.
	 */
	private boolean mMaximumAtteint = false;
	
	
	public List<JoueurRechercheBean> getResultat() {
		return this.mResultat;
	}
	public void setResultat(final List<JoueurRechercheBean> pResultat) {
		this.mResultat = pResultat;
	}
	
	public boolean isMaximumAtteint() {
		return this.mMaximumAtteint;
	}
	public void setMaximumAtteint(final boolean pMaximumAtteint) {
		this.mMaximumAtteint = pMaximumAtteint;
	}
	
	
	
	/**
	 * Prints only the flag and not the result list, under the label
	 * ResultatRechercheParIdentifiantMessage.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("ResultatRechercheParIdentifiantMessage[");
		str.append("mMaximumAtteint=").append(this.mMaximumAtteint)
			.append("]");
		return str.toString();
	}
}
