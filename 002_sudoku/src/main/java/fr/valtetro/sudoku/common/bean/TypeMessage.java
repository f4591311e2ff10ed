/*
 * Two message kinds, information and error, carrying no extra data.
 */
package fr.valtetro.sudoku.common.bean;

import java.io.Serializable;

public enum TypeMessage implements Serializable {

	INFORMATION, // information OK
	ERREUR;
	
}
