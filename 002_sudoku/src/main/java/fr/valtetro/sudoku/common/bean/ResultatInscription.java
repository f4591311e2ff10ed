/*
 * Registration outcomes; unlike the authentication result enum, it carries no database id.
 */
package fr.valtetro.sudoku.common.bean;

import java.io.Serializable;

public enum ResultatInscription implements Serializable {

	REUSSI, 
	IDENTIFIANT_IMPOSSIBLE, 
	IDENTIFIANT_DEJA_UTILISE,
	BANNI;
	
}
