/*
 * Base for duel messages, holding an optional duel identifier that stays null unless it is given
 * to the constructor or set afterwards.
 */
package fr.valtetro.sudoku.comm.duel;

import fr.valtetro.sudoku.comm.MessageAbstract;

public abstract class DuelMessageAbstract extends MessageAbstract {

	private String mDuelId = null;

	public DuelMessageAbstract() {
		// Nothing
	}
	public DuelMessageAbstract(final String pDuelId) {
		mDuelId = pDuelId;
	}

	public String getDuelId() {
		return mDuelId;
	}

	public void setDuelId(final String pDuelId) {
		mDuelId = pDuelId;
	}
}
