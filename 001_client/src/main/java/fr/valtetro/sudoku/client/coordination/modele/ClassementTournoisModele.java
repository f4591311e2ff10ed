/*
 * Extends the ranking model with the filters of a ranking request: two flags selecting popularity
 * or tournament ranking, and a grid size and difficulty. The flags start false and the size and
 * difficulty start null.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

public class ClassementTournoisModele extends ClassementModele
{

    /**
     * The two flags are independent fields, so both can be true at once; a reader that needs a
     * single choice must decide between them itself.
     */
    private boolean mClassementPopularite = false;
    private boolean mClassementTournois = false;
    /**
     * Null until set, so a caller must handle an unset size or difficulty.
     */
    private TailleGrille mTaille = null;
    private Difficulte mDifficulte = null;

    public boolean isClassementPopularite()
    {
        return mClassementPopularite;
    }

    public void setClassementPopularite(boolean pClassementPopularite)
    {
        mClassementPopularite = pClassementPopularite;
    }

    public boolean isClassementTournois()
    {
        return mClassementTournois;
    }

    public void setClassementTournois(boolean pClassementTournois)
    {
        mClassementTournois = pClassementTournois;
    }

    public Difficulte getDifficulte()
    {
        return mDifficulte;
    }

    public void setDifficulte(Difficulte pDifficulte)
    {
        mDifficulte = pDifficulte;
    }

    public TailleGrille getTaille()
    {
        return mTaille;
    }

    public void setTaille(TailleGrille pTaille)
    {
        mTaille = pTaille;
    }
}
