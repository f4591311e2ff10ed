/*
 * A request for access to a room, identified only by the room id that SalleMessageAbstract holds.
 */
package fr.valtetro.sudoku.comm.salle;

public class DemandeAccesSalleMessage extends SalleMessageAbstract
{
    private static final long serialVersionUID = 1464414248048819369L;

    /**
     * Leaves the room id null until setSalleId is called.
     */
    public DemandeAccesSalleMessage() {
        super();
    }

    public DemandeAccesSalleMessage(final String pSalleId) {
        super(pSalleId);
    }

    public String toString() {
        return "DemandeAccesSalleMessage[salleId=" + getSalleId() + "]";
    }

}
