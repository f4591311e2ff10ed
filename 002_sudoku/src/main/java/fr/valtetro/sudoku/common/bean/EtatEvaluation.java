package fr.valtetro.sudoku.common.bean;

import java.io.Serializable;

/**
 * Indique l'état de la clé
 * 
 */
public enum EtatEvaluation implements Serializable {
	/**
	 * These constants carry no database id, unlike most enums here.
	 */
	LICENCE_OK,
	LICENCE_EXPIREE,
	EVALUATION_EN_COURS, 
	EVALUATION_TERMINEE;
}
