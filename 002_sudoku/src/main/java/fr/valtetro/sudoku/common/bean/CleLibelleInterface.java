package fr.valtetro.sudoku.common.bean;

/**
 * Implemented by enums that return a label key rather than the text itself.
 */
public interface CleLibelleInterface {

	/**
	 * Cle du libellé
	 * @return cle du libellé
	 */
	String getCleLibelle();
	
}
