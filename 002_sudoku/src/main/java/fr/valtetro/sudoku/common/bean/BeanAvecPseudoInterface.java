package fr.valtetro.sudoku.common.bean;

/**
 * Bean exposant un pseudo
 *
 */
public interface BeanAvecPseudoInterface {

	/**
	 * Only member of the interface; implementers expose their pseudo here.
	 */
	String getPseudo();
	
}
