/*
 * Common contract for the enums that expose an integer database identifier.
 */
package fr.valtetro.sudoku.common.bean;

public interface IdBddInterface {

	int getIdBdd();
	
}
