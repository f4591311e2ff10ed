/*
 * Holds the state of a player-search wizard: the list of result beans, a flag telling whether a
 * maximum was reached, and the callback listener fixed at construction. The setters and getters
 * only store and return references, so getResultats returns the same list that was handed to
 * setResultats.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.ActionCallbackListener;
import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.comm.JoueurRechercheBean;

import java.util.List;

public class RechercheJoueurWizardModele extends ModeleAbstract {
	
	/**
	 * Null until setResultats is called, so readers must handle a search that has not produced
	 * results yet.
	 */
	private List<JoueurRechercheBean> mResultats = null;
	private boolean mMaximumAtteint = false;
	private ActionCallbackListener mCallback;

	public RechercheJoueurWizardModele(final ActionCallbackListener pCallback) {
		super();
		mCallback = pCallback;
	}



	/**
	 * @param pMaximumAtteint the maximumAtteint to set
	 */
	public void setMaximumAtteint(final boolean pMaximumAtteint) {
		this.mMaximumAtteint = pMaximumAtteint;
	}



	/**
	 * @param pResultats the resultats to set
	 */
	public void setResultats(final List<JoueurRechercheBean> pResultats) {
		this.mResultats = pResultats;
	}



	/**
	 * @return the maximumAtteint
	 */
	public boolean isMaximumAtteint() {
		return this.mMaximumAtteint;
	}



	/**
	 * @return the resultats
	 */
	public List<JoueurRechercheBean> getResultats() {
		return this.mResultats;
	}



	/**
	 * @return the callback
	 */
	public ActionCallbackListener getCallback() {
		return this.mCallback;
	}



}
