/*
 * A reply holding the list of rooms, which is built by calling ajouteSalle once per room.
 */
package fr.valtetro.sudoku.comm.salle;

import fr.valtetro.sudoku.comm.MessageAbstract;
import fr.valtetro.sudoku.common.bean.SalleBean;

import java.util.ArrayList;
import java.util.List;

public class ReponseListeSallesMessage extends MessageAbstract
{
    private static final long        serialVersionUID = -6933791003376314445L;

    /**
     * Starts as an empty ArrayList and is never reassigned, so getListeSalles never returns null.
     * Duplicate and null rooms are kept as added.
     */
    private List<SalleBean> mListeSalles     = new ArrayList<SalleBean>();

    public void ajouteSalle(final SalleBean pSalle) {
        mListeSalles.add(pSalle);
    }

    public List<SalleBean> getListeSalles() {
        return mListeSalles;
    }
    public String toString() {
        return "ReponseListeSallesMessage[listeSalles=" + mListeSalles + "]";
    }

}
