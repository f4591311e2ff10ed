/*
 * Search modes, each carrying only a label key; it implements no interface, though its
 * getCleLibelle has the same signature as the one in CleLibelleInterface.
 */
package fr.valtetro.sudoku.common.bean;

public enum TypeRecherche {

	EXACTE("TypeRecherche.exacte"), 
	COMMENCE_PAR("TypeRecherche.commencePar"), 
	CONTIENT("TypeRecherche.contient");
	
	private String mCleLibelle = null;
	
	private TypeRecherche(String pCleLibelle) {
		this.mCleLibelle = pCleLibelle;
	}

	/**
	 * Cle du libellé
	 * @return cle du libellé
	 */
	public String getCleLibelle() {
		return this.mCleLibelle;
	}
	
}
