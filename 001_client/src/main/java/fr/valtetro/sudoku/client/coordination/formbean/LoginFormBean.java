/*
 * Holds an identifiant and a mot de passe given together to the constructor and read back through
 * getters, with no setter to change them afterwards.
 */
package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.framework.client.coordination.formbean.FormBeanAbstract;

public class LoginFormBean extends FormBeanAbstract {
	private String mIdentifiant = null;
	private String mMotDePasse = null;
	
	/**
	 * Identifiant first, then mot de passe; both are Strings, so a swap compiles.
	 */
	public LoginFormBean( final String pIdentifiant, final String pMotDePasse ) {
		mIdentifiant = pIdentifiant;
		mMotDePasse = pMotDePasse;
	}

	public String getIdentifiant() {
		return mIdentifiant;
	}

	public String getMotDePasse() {
		return mMotDePasse;
	}
}
