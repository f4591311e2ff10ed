/*
 * Asks the server for the list of rooms with an empty request message; execute ignores its
 * parameter and returns null.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.comm.salle.DemandeListeSallesMessage;

public class DemanderListeSallesAction extends ActionAbstract {

    /** {@inheritDoc} */
    @Override
    public RetourInterface execute(Object pParametre) {
	DemandeListeSallesMessage vMessage = new DemandeListeSallesMessage();
	envoyerMessage(vMessage);
	return null;
    }

}
