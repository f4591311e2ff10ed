/*
 * Holds an old and a new value, set by the constructor and replaceable later through setters.
 */
package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.framework.client.coordination.formbean.FormBeanAbstract;

public class ModifierMdpFormBean extends FormBeanAbstract {
	private String mAncienMdp = null;
	private String mNouveauMdp = null;

	/**
	 * Old value first, then new; both are Strings, so a swap still compiles.
	 */
	public ModifierMdpFormBean(final String pAncienMdp, final String pNouveauMdp) {
		super();
		this.mAncienMdp = pAncienMdp;
		this.mNouveauMdp = pNouveauMdp;
	}

	public String getAncienMdp() {
		return mAncienMdp;
	}

	/**
	 * Replaces the stored value with no check against the other field.
	 */
	public void setAncienMdp(String pAncienMdp) {
		this.mAncienMdp = pAncienMdp;
	}

	public String getNouveauMdp() {
		return mNouveauMdp;
	}

	public void setNouveauMdp(String pNouveauMdp) {
		this.mNouveauMdp = pNouveauMdp;
	}
}
