/*
 * Holds the players of a duel and the duel's history lines. The player collection comes in through
 * the constructor and can be replaced later; the history stays null until setHistorique.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.comm.duel.JoueurDuelBean;
import fr.valtetro.sudoku.comm.duel.LigneHistoriqueDuelBean;

import java.util.Collection;
import java.util.List;

/**
 * Représente la liste des joueurs d'un duel
 *
 */
public class ListeJoueursDuelModele extends ModeleAbstract
{
    private Collection<JoueurDuelBean> mListeJoueurs = null;
    private List<LigneHistoriqueDuelBean> mHistorique;

    /**
     * Stores the given collection itself, not a copy, so later changes made by the caller show
     * through getListeJoueurs.
     */
    public ListeJoueursDuelModele(Collection<JoueurDuelBean> pListeJoueurs)
    {
        mListeJoueurs = pListeJoueurs;
    }

    public Collection<JoueurDuelBean> getListeJoueurs()
    {
        return mListeJoueurs;
    }

    public void setListeJoueurs(Collection<JoueurDuelBean> pListeJoueurs)
    {
        mListeJoueurs = pListeJoueurs;
    }

    public void setHistorique(List<LigneHistoriqueDuelBean> pHistorique)
    {
        mHistorique = pHistorique;
    }

    public List<LigneHistoriqueDuelBean> getHistorique()
    {
        return mHistorique;
    }
}
