package fr.valtetro.sudoku.comm.duel;

/**
 * Message pour la demande d'une nouvelle partie
 */
public class NouvellePartieDuelMessage extends DuelMessageAbstract {
	/**
	 * No payload. Only the message type and the inherited duel id carry meaning.
	 */
	private static final long serialVersionUID = 1005216218569670851L;

	@Override
	public String toString() {
		return "NouvellePartieDuelMessage[]";
	}
}
