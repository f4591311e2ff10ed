/*
 * A request for the popularity ranking that carries no data, so its class alone is its content.
 */
package fr.valtetro.sudoku.comm;

public class DemandeClassementPopulariteMessage extends MessageAbstract {
	private static final long serialVersionUID = -239586576726494295L;

	
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("DemandeClassementPopulariteMessage[");
		str.append("]");
		return str.toString();
	}
}
