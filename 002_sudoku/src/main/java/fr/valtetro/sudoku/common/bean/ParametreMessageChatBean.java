/*
 * One parameter of a chat message, holding a text and a label key, both null until set through the
 * setters. toString lists both fields.
 */
package fr.valtetro.sudoku.common.bean;

import java.io.Serializable;

public class ParametreMessageChatBean implements Serializable {

	private static final long serialVersionUID = 2685890948258400368L;
	
	private String mTexte = null;
	private String mCleTexte = null;
	
	public String getTexte() {
		return this.mTexte;
	}
	public void setTexte(String pTexte) {
		this.mTexte = pTexte;
	}

	public String getCleTexte() {
		return this.mCleTexte;
	}
	public void setCleTexte(String pCleTexte) {
		this.mCleTexte = pCleTexte;
	}
	
	@Override
	public String toString() {
		// Prints null for each unset field, for example
		// ParametreMessageChatBean[texte=null,cleTexte=null] on a fresh instance.
		StringBuilder vBuilder = new StringBuilder("ParametreMessageChatBean[");
		vBuilder.append("texte=").append(this.mTexte).append(",");
		vBuilder.append("cleTexte=").append(this.mCleTexte);
		vBuilder.append("]");
		return vBuilder.toString();
	}
	
}
