/*
 * A request for the duel ranking that carries no data, so its class alone is its content.
 */
package fr.valtetro.sudoku.comm;

public class DemandeClassementDuelsMessage extends MessageAbstract {
	private static final long serialVersionUID = 4726856789451609465L;

	
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("DemandeClassementDuelsMessage[");
		str.append("]");
		return str.toString();
	}
}
