/*
 * Carries four lists of strings, an added and a removed list for each of two groups, all set
 * through setters after construction; like the single add/remove bean it extends the model base
 * type.
 */
package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;

import java.util.List;

public class MajListesAmisIgnoresFormBean extends ModeleAbstract {
	/**
	 * All four lists start null, so a reader must handle null for any list whose setter was never
	 * called.
	 */
	private List<String> mAmisAjoutes = null;
	private List<String> mAmisRetires = null;
	private List<String> mIgnoresAjoutes = null;
	private List<String> mIgnoresRetires = null;
	public List<String> getAmisAjoutes() {
		return mAmisAjoutes;
	}
	/**
	 * Keeps the passed list reference itself, so later changes made by the caller appear through
	 * the getter.
	 */
	public void setAmisAjoutes( List<String> pAmisAjoutes ) {
		this.mAmisAjoutes = pAmisAjoutes;
	}
	public List<String> getAmisRetires() {
		return mAmisRetires;
	}
	public void setAmisRetires( List<String> pAmisRetires ) {
		this.mAmisRetires = pAmisRetires;
	}
	public List<String> getIgnoresAjoutes() {
		return mIgnoresAjoutes;
	}
	public void setIgnoresAjoutes( List<String> pIgnoresAjoutes ) {
		this.mIgnoresAjoutes = pIgnoresAjoutes;
	}
	public List<String> getIgnoresRetires() {
		return mIgnoresRetires;
	}
	public void setIgnoresRetires( List<String> pIgnoresRetires ) {
		this.mIgnoresRetires = pIgnoresRetires;
	}
}
