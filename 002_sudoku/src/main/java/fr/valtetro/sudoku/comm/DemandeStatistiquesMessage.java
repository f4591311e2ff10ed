/*
 * A request for server statistics that carries no data, so its class alone is its content.
 */
package fr.valtetro.sudoku.comm;

public class DemandeStatistiquesMessage extends MessageAbstract {
	private static final long serialVersionUID = -207071643112729316L;

	
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("DemandeStatistiquesMessage[");
		str.append("]");
		return str.toString();
	}
}
