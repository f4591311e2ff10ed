/*
 * Serializable holder of duel results, a map from each ResultatDuel to an Integer count, given
 * once to the constructor and read back with getResultats.
 */
package fr.valtetro.sudoku.comm.infos;

import fr.valtetro.sudoku.common.bean.ResultatDuel;

import java.io.Serializable;
import java.util.Map;

public class DuelInfosBean implements Serializable {


	/**
	 * UID Classe.
	 */
	private static final long serialVersionUID = 5866286462576991695L;
	
	/**
	 * No setter exists; the constructor's map is kept and returned as the same reference.
	 */
	private Map<ResultatDuel, Integer> mResultats;

	/**
	 * Constructeur
	 * @param pResultats
	 */
	public DuelInfosBean(Map<ResultatDuel, Integer> pResultats) {
		this.mResultats = pResultats;
	}

	/**
	 * @return the itsResultats
	 */
	public Map<ResultatDuel, Integer> getResultats() {
		return this.mResultats;
	}
	
}
