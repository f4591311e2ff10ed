package fr.valtetro.sudoku.comm.salle;

import fr.valtetro.sudoku.common.bean.BeanAvecPseudoInterface;

import java.io.Serializable;

/**
 * Equality and hash use only the pseudo, so two beans with the same pseudo but different scores or
 * times are equal.
 */
public class JoueurSalleBean implements Serializable, BeanAvecPseudoInterface
{
    private static final long serialVersionUID = 3079426888218362136L;

    private String            mPseudo          = null;
    /**
     * All counters start at zero and the pseudo starts null until the setters run.
     */
    private int               mNbCellulesARemplir        = 0;
    private int               mGeneral         = 0;
    private boolean           mFinie           = false;
    private long              mTemps           = 0L;
    private int               mPosition        = 0;

    /**
     * @return Returns the pseudo.
     */
    public String getPseudo() {
        return mPseudo;
    }

    /**
     * @param pPseudo The pseudo to set.
     */
    public void setPseudo(final String pPseudo) {
        mPseudo = pPseudo;
    }

    /**
     * @return Returns the points.
     */
    public int getGeneral() {
        return mGeneral;
    }

    /**
     * @return Returns the cellulesARemplir.
     */
    public int getNbCellulesARemplir() {
        return mNbCellulesARemplir;
    }

    /**
     * @param pNbCellulesARemplir The cellulesARemplir to set.
     */
    public void setNbCellulesARemplir(final int pNbCellulesARemplir) {
        mNbCellulesARemplir = pNbCellulesARemplir;
    }

    /**
     * @return Returns the finie.
     */
    public boolean isFinie() {
        return mFinie;
    }

    /**
     * @param pFinie The finie to set.
     */
    public void setFinie(final boolean pFinie) {
        mFinie = pFinie;
    }

    /**
     * @param pPoints The points to set.
     */
    public void setGeneral(final int pPoints) {
        mGeneral = pPoints;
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
     * Must stay consistent with equals, which also uses only mPseudo. The result is 31 +
     * pseudo.hashCode(), or 31 for a null pseudo. Changing the pseudo while the bean sits in a
     * HashSet leaves it under the old hash, so contains and remove no longer find it.
     */
    @Override
    public int hashCode() {
        //@formatter:off
        int result = 1;
        
        result = 31 * result + (mPseudo == null ? 0 : mPseudo.hashCode());
        
        // CHECKSTYLE:ON
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(final Object obj) {
        //@formatter:off
        if (this == obj) return true;
        if (obj == null) return false;
        // Uses the exact class, so an instance of a subclass is never equal to a JoueurSalleBean.
        if (getClass() != obj.getClass()) return false;
        final JoueurSalleBean other = (JoueurSalleBean) obj;
        // Two null pseudos count as equal.
        if (mPseudo == null) {
            if (other.mPseudo != null) return false;
        } else if (!mPseudo.equals(other.mPseudo)) return false;
        return true;
        // CHECKSTYLE:ON
    }

    /**
     * Prints only the pseudo, finie and cellulesARemplir. General, temps and position are left
     * out.
     */
    public String toString() {
        //@formatter:off
        return "JoueurSalleBean[" + //
        "pseudo=" + mPseudo + //
        ",finie=" + mFinie + //
        ",cellulesARemplir=" + mNbCellulesARemplir + //
        "]";
    }

    //@formatter:on

}
