/*
 * A request for the list of rooms. It carries no data, not even a room id.
 */
package fr.valtetro.sudoku.comm.salle;

import fr.valtetro.sudoku.comm.MessageAbstract;

public class DemandeListeSallesMessage extends MessageAbstract
{
    private static final long serialVersionUID = 8233235286667583655L;

    public String toString() {
        return "DemandeListeSallesMessage[]";
    }

}
