/*
 * Holds the list of game rooms given at construction. There is no setter, so the reference stays
 * fixed for the model's life, but the list's contents can change through any other reference to
 * it.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.common.bean.SalleBean;

import java.util.List;

/**
 * Représente la liste des salles de jeu
 *
 */
public class ListeSallesModele extends ModeleAbstract
{
    private List<SalleBean> mListeSalles = null;

    public ListeSallesModele(List<SalleBean> pListeSalles)
    {
        mListeSalles = pListeSalles;
    }

    public List<SalleBean> getListeSalles()
    {
        return mListeSalles;
    }
}
