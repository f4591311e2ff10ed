/*
 * Request message with no fields; its type alone says what is being asked.
 */
package fr.valtetro.sudoku.comm.amiignore;

import fr.valtetro.sudoku.comm.MessageAbstract;

public class DemandeOuSontMesAmisMessage extends MessageAbstract {
	private static final long serialVersionUID = -769041517056938639L;

	@Override
	public String toString() {
		return "DemandeOuSontMesAmisMessage[]";
	}
}
