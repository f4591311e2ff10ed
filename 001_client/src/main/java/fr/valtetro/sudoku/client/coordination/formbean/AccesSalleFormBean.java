/*
 * Carries one room identifier, fixed at construction and exposed read-only through its getter,
 * since no setter exists.
 */
package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.framework.client.coordination.formbean.FormBeanAbstract;

public class AccesSalleFormBean extends FormBeanAbstract {
	private String mSalleId = null;
	
	public AccesSalleFormBean( final String pSalleId ) {
		mSalleId = pSalleId;
	}

	public String getSalleId() {
		return mSalleId;
	}
}
