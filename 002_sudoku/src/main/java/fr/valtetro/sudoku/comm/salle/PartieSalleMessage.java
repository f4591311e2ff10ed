/*
 * A room message carrying the Grille to play together with a demarreDepuis value. Both are filled
 * through setters after construction.
 */
package fr.valtetro.sudoku.comm.salle;

import fr.valtetro.sudoku.common.bean.Grille;

public class PartieSalleMessage extends SalleMessageAbstract
{
    private static final long serialVersionUID = -7991261149878505533L;

    private Grille            mGrille          = null;
    /**
     * Defaults to 0 until setDemarreDepuis is called. toString prints only the grille, leaving out
     * this value and the room id.
     */
    private long              mDemarreDepuis  = 0L;

    public Grille getGrille() {
        return mGrille;
    }

    public void setGrille(final Grille pGrille) {
        mGrille = pGrille;
    }

    /**
     * @return Returns the demarreDepuis.
     */
    public long getDemarreDepuis() {
        return mDemarreDepuis;
    }
    /**
     * @param pDemarreDepuis The demarreDepuis to set.
     */
    public void setDemarreDepuis(final long pDemarreDepuis) {
        mDemarreDepuis = pDemarreDepuis;
    }
    public String toString() {
        return "PartieSalleMessage[grille=" + mGrille + "]";
    }

}
