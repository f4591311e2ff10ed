/*
 * A room message naming one connecting player as a JoueurSalleBean. Its room id, kept by
 * SalleMessageAbstract, stays null unless set.
 */
package fr.valtetro.sudoku.comm.salle;

public class ConnexionSalleMessage extends SalleMessageAbstract
{
    private static final long  serialVersionUID = 6094945023796887421L;
    /**
     * Stays null when the no-argument constructor is used, since the class has no setter for it.
     */
    private JoueurSalleBean mJoueur          = null;

    public ConnexionSalleMessage() {
    }

    public ConnexionSalleMessage(final JoueurSalleBean pJoueur) {
        mJoueur = pJoueur;
    }

    public JoueurSalleBean getJoueur() {
        return mJoueur;
    }

    @Override
    public String toString() {
        // CHECKSTYLE:OFF
        return "ConnexionSalleMessage[joueur=" + mJoueur + "]";
    }

}
