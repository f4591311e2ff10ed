/*
 * The answer to a statistics request. It holds counters for connected players, global chat,
 * tournaments and duels, totals for players, duels and tournaments, an average connection duration
 * and an array of connection counts. It also implements StatistiquesConnexionInterface, so it can
 * be handled through that interface.
 */
package fr.valtetro.sudoku.comm;

import fr.valtetro.sudoku.comm.infos.StatistiquesConnexionInterface;

public class ReponseStatistiquesMessage extends MessageAbstract
	implements StatistiquesConnexionInterface {
	
	private static final long serialVersionUID = -4699096275450231466L;
	/**
	 * Every int counter starts at 0, so a counter that was never set reads as zero and cannot be
	 * told apart from a real zero.
	 */
	private int mNbConnectes = 0;
	private int mNbChatGlobal = 0;
	private int mNbTournois = 0;
	private int mNbDuels = 0;
	private int mNbJoueursTotal = 0;
	private int mNbDuelsTotal = 0;
	private int mNbTournoisTotal = 0;
	private int mDureeConnexionMoyenneMin = 0;
	/**
	 * This array stays null until it is set. Its length and the meaning of each slot depend on
	 * whoever fills it, and the setter keeps the caller's array instead of a copy.
	 */
	private int[] mNbConnexions = null;
	
	public int getNbChatGlobal() {
		return this.mNbChatGlobal;
	}
	public void setNbChatGlobal(final int pNbChatGlobal) {
		this.mNbChatGlobal = pNbChatGlobal;
	}
	
	public int getNbConnectes() {
		return this.mNbConnectes;
	}
	public void setNbConnectes(final int pNbConnectes) {
		this.mNbConnectes = pNbConnectes;
	}
	
	public int getNbDuels() {
		return this.mNbDuels;
	}
	public void setNbDuels(final int pNbDuels) {
		this.mNbDuels = pNbDuels;
	}
	
	public int getNbDuelsTotal() {
		return this.mNbDuelsTotal;
	}
	public void setNbDuelsTotal(final int pNbDuelsTotal) {
		this.mNbDuelsTotal = pNbDuelsTotal;
	}
	
	public int getNbJoueursTotal() {
		return this.mNbJoueursTotal;
	}
	public void setNbJoueursTotal(final int pNbJoueursTotal) {
		this.mNbJoueursTotal = pNbJoueursTotal;
	}
	
	public int getNbTournois() {
		return this.mNbTournois;
	}
	public void setNbTournois(final int pNbTournois) {
		this.mNbTournois = pNbTournois;
	}
	
	public int getNbTournoisTotal() {
		return this.mNbTournoisTotal;
	}
	public void setNbTournoisTotal(final int pNbTournoisTotal) {
		this.mNbTournoisTotal = pNbTournoisTotal;
	}

	public int[] getNbConnexions() {
		return this.mNbConnexions;
	}
	public void setNbConnexions(final int[] pNbConnexions) {
		this.mNbConnexions = pNbConnexions;
	}
	
	public int getDureeConnexionMoyenneMin() {
		return this.mDureeConnexionMoyenneMin;
	}
	public void setDureeConnexionMoyenneMin(final int pDureeConnexionMoyenneMin) {
		this.mDureeConnexionMoyenneMin = pDureeConnexionMoyenneMin;
	}
	
	/**
	 * Prints only the connected count, leaving out the other counters and the connections array.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("ReponseStatistiquesMessage[");
		str.append("nbConnectes=").append(this.mNbConnectes)
			.append("]");
		return str.toString();
	}
}
