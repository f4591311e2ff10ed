/*
 * A room message naming one disconnecting player as a JoueurSalleBean. Its room id, kept by
 * SalleMessageAbstract, stays null unless set.
 */
package fr.valtetro.sudoku.comm.salle;

public class DeconnexionSalleMessage extends SalleMessageAbstract
{
    private static final long  serialVersionUID = -5522125224898111913L;
    /**
     * Stays null when the no-argument constructor is used, since the class has no setter for it.
     */
    private JoueurSalleBean mJoueur          = null;

    public DeconnexionSalleMessage() {
    }

    public DeconnexionSalleMessage(final JoueurSalleBean pJoueur) {
        mJoueur = pJoueur;
    }

    public JoueurSalleBean getJoueur() {
        return mJoueur;
    }

    @Override
    public String toString() {
        // CHECKSTYLE:OFF
        return "DeconnexionSalleMessage[joueur=" + mJoueur + "]";
    }

}
