/*
 * Holds a code and a label, both set once by the constructor; no setter changes them afterwards.
 */
package fr.valtetro.sudoku.common.bean;

public class CodeLibelle {

	private String mCode = null;
	private String mLibelle = null;
	
	public CodeLibelle(String pCode, String pLibelle) {
		this.mLibelle = pLibelle;
		this.mCode = pCode;
	}

	public String getCode() {
		return mCode;
	}

	public String getLibelle() {
		return mLibelle;
	}
	
}
