/*
 * A read-only search result for one player: pseudo, last name and first name. All three are fixed
 * at construction because the class has no setters.
 */
package fr.valtetro.sudoku.comm;

import java.io.Serializable;

public class JoueurRechercheBean implements Serializable {
	private static final long serialVersionUID = 292452403811640861L;
	private String mPseudo = null;
	private String mNom = null;
	private String mPrenom = null;
	
	public JoueurRechercheBean(final String pPseudo, final String pNom, final String pPrenom) {
		super();
		this.mPseudo = pPseudo;
		this.mNom = pNom;
		this.mPrenom = pPrenom;
	}



	public String getNom() {
		return this.mNom;
	}



	public String getPrenom() {
		return this.mPrenom;
	}



	public String getPseudo() {
		return this.mPseudo;
	}
	
	/**
	 * Prints all three fields, and a null one prints as null.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("JoueurRechercheBean[");
		str.append("pseudo=").append(this.mPseudo)
			.append(",nom=").append(this.mNom)
			.append(",prénom=").append(this.mPrenom)
			.append("]");
		return str.toString();
	}
}
