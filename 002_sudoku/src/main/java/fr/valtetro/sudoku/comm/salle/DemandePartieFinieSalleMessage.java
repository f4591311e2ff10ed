/*
 * A room message for a finished game, carrying a Grille that is set after construction. Only the
 * no-argument constructor exists, so both the grille and the room id start null.
 */
package fr.valtetro.sudoku.comm.salle;

import fr.valtetro.sudoku.common.bean.Grille;

public class DemandePartieFinieSalleMessage extends SalleMessageAbstract
{
    private static final long serialVersionUID = 724026411592569395L;

    private Grille            mGrille          = null;

    public Grille getGrille() {
        return mGrille;
    }

    public void setGrille(final Grille pGrille) {
        mGrille = pGrille;
    }

    public String toString() {
        return "DemandePartieFinieSalleMessage[grille=" + mGrille + //
                ",salleId=" + getSalleId() + "]";
    }

}
