/*
 * Holds a ranking as a list of ranked players, stored and returned as the same reference; it stays
 * null until setJoueurs is called.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.comm.JoueurClassementBean;

import java.util.List;

/**
 * Représente le classement
 *
 */
public class ClassementModele extends ModeleAbstract
{
    private List<JoueurClassementBean> mJoueurs = null;

    public List<JoueurClassementBean> getJoueurs()
    {
        return mJoueurs;
    }

    public void setJoueurs(List<JoueurClassementBean> pJoueurs)
    {
        mJoueurs = pJoueurs;
    }
}
