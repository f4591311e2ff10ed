package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.framework.client.coordination.formbean.FormBeanAbstract;

/**
 * L'état d'une cellule jouée pendant un duel : sa ligne, sa colonne et la valeur saisie.
 */
public class EtatGrilleDuelFormBean extends FormBeanAbstract {
    /**
     * La ligne de la cellule.
     */
    private int mX;

    /**
     * La colonne de la cellule.
     */
    private int mY;

    /**
     * La valeur saisie.
     */
    private char mValeur;

    /**
     * Indique si la valeur est juste ; c'est le serveur qui en décide.
     */
    private boolean mOK;

    public int getX() {
        return mX;
    }

    public void setX(int pX) {
        mX = pX;
    }

    public int getY() {
        return mY;
    }

    public void setY(int pY) {
        mY = pY;
    }

    public char getValeur() {
        return mValeur;
    }

    public void setValeur(char pValeur) {
        mValeur = pValeur;
    }

    public boolean isOK() {
        return mOK;
    }
}
