/*
 * The base for room messages, holding the room id that subclasses pass to the constructor or set
 * later.
 */
package fr.valtetro.sudoku.comm.salle;

import fr.valtetro.sudoku.comm.MessageAbstract;

public abstract class SalleMessageAbstract extends MessageAbstract
{
    /**
     * Stays null when a subclass uses the no-argument constructor, until setSalleId fills it.
     */
    private String mSalleId = null;

    public SalleMessageAbstract() {
    }

    public SalleMessageAbstract(final String pSalleId) {
        mSalleId = pSalleId;
    }

    /**
     * @return Returns the salleId.
     */
    public String getSalleId() {
        return mSalleId;
    }

    /**
     * @param pSalleId The salleId to set.
     */
    public void setSalleId(final String pSalleId) {
        mSalleId = pSalleId;
    }

}
