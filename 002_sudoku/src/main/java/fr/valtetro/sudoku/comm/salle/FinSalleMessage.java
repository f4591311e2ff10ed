/*
 * A message that marks the end of the game in the room whose id is given. Its toString prints no
 * fields.
 */
package fr.valtetro.sudoku.comm.salle;

public class FinSalleMessage extends SalleMessageAbstract
{
    private static final long serialVersionUID = -5868508512757171936L;

    public FinSalleMessage(String pSalleId) {
        super(pSalleId);
    }

    public String toString() {
        return "FinSalleMessage[]";
    }

}
