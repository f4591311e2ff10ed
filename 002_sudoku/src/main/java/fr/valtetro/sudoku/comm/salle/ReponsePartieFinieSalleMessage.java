package fr.valtetro.sudoku.comm.salle;

/**
 * Temps, position and nbJoueurs all start at 0 until set. Only the inherited no-arg constructor
 * exists, so the salle id stays null until setSalleId is called.
 */
public class ReponsePartieFinieSalleMessage extends SalleMessageAbstract
{
    private static final long serialVersionUID = -4409751184054339993L;

    private long              mTemps           = 0L;
    private int               mPosition        = 0;
    private int               mNbJoueurs = 0;

    /**
     * @return Returns the mNbJoueurs.
     */
    public int getNbJoueurs() {
        return mNbJoueurs;
    }
    /**
     * @param pNbJoueurs The mNbJoueurs to set.
     */
    public void setNbJoueurs(final int pNbJoueurs) {
        mNbJoueurs = pNbJoueurs;
    }
    /**
     * @return Returns the position.
     */
    public int getPosition() {
        return mPosition;
    }
    /**
     * @param pPosition The position to set.
     */
    public void setPosition(final int pPosition) {
        mPosition = pPosition;
    }
    /**
     * @return Returns the temps.
     */
    public long getTemps() {
        return mTemps;
    }
    /**
     * @param pTemps The temps to set.
     */
    public void setTemps(final long pTemps) {
        mTemps = pTemps;
    }
    public String toString() {
        return "PartieSalleMessage[temps=" + mTemps //
                + ",position=" + mPosition //
                + ", nbJoueurs=" + mNbJoueurs //                            
                + "]";
    }

}
