/*
 * A reply that lists the players of a room as a collection of JoueurSalleBean.
 */
package fr.valtetro.sudoku.comm.salle;

import java.util.Collection;

public class ListeJoueursSalleMessage extends SalleMessageAbstract
{
    private static final long          serialVersionUID = -1720505377187635389L;

    /**
     * The caller's collection is stored by reference, so later changes to it show here. It is null
     * with the no-argument constructor. Neither constructor sets the room id.
     */
    private Collection<JoueurSalleBean> mListeJoueurs   = null;

    public ListeJoueursSalleMessage() {
        super();
    }

    public ListeJoueursSalleMessage(final Collection<JoueurSalleBean> pListeJoueurs) {
        mListeJoueurs = pListeJoueurs;
    }

    public Collection<JoueurSalleBean> getListeJoueurs() {
        return mListeJoueurs;
    }

    @Override
    public String toString() {
        // CHECKSTYLE:OFF
        return "ListePseudosSalleMessage[listePseudos=" + mListeJoueurs + "]";
    }

}
