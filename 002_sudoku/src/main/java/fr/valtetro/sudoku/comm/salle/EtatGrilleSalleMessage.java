/*
 * A room message that carries the state of one or more players as a set of JoueurSalleBean.
 */
package fr.valtetro.sudoku.comm.salle;

import java.util.HashSet;
import java.util.Set;

public class EtatGrilleSalleMessage extends SalleMessageAbstract
{
    private static final long       serialVersionUID = -3977271173919780231L;

    /**
     * Stays null with the no-argument constructor. The set passed to the second constructor is
     * stored as given, not copied.
     */
    private Set<JoueurSalleBean> mJoueurs         = null;

    public EtatGrilleSalleMessage() {
    }

    public EtatGrilleSalleMessage(final Set<JoueurSalleBean> pJoueurs) {
        mJoueurs = pJoueurs;
    }

    /**
     * Wraps a single player in a new HashSet. JoueurSalleBean equality compares only the pseudo,
     * so players with the same pseudo count as one entry.
     */
    public EtatGrilleSalleMessage(final JoueurSalleBean pJoueur) {
        mJoueurs = new HashSet<JoueurSalleBean>();
        mJoueurs.add(pJoueur);
    }

    public Set<JoueurSalleBean> getJoueurs() {
        return mJoueurs;
    }

    public String toString() {
        return "EtatGrilleSalleMessage[" + //
                "joueurs=" + mJoueurs + //
                "]";
    }

}
