/*
 * A request for the player list of one room, whose id is given to the constructor and kept by
 * SalleMessageAbstract.
 */
package fr.valtetro.sudoku.comm.salle;

public class DemandeListeJoueursSalleMessage extends SalleMessageAbstract
{
    private static final long serialVersionUID = -6508728693930979245L;

    public DemandeListeJoueursSalleMessage(final String pSalleId) {
        super(pSalleId);
    }

    public String toString() {
        return "DemandeListeJoueursSalleMessage[saleId=" + getSalleId() + "]";
    }

}
