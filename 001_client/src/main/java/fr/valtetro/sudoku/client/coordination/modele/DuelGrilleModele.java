/*
 * Extends the started-grid model with a state per cell for a duel, the players taking part and a
 * flag for another player wanting a new game. initialiserEtats must run after setGrilleInitiale
 * and before any setEtat or getEtat, since it sizes the array from the initial grid and the array
 * is null until then. Each cell holds an Etat pairing a code with a char value, or null until set.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.sudoku.comm.duel.JoueurDuelBean;

import java.util.Collection;

/**
 * Représente une grille démarrée
 *
 */
public class DuelGrilleModele extends GrilleModeleAbstract
{
    /**
     * Codes stored in Etat; their values 2 and 3 equal the parent's ETAT_EN_COURS and ETAT_FINI,
     * but they are read through Etat.getCode, not getEtat.
     */
    public static final int ETAT_CELLULE_OK = 2;
    public static final int ETAT_CELLULE_KO = 3;

    private Etat[][] mEtats = null;
    private Collection<JoueurDuelBean> mListeJoueurs;
    private boolean mAutreJoueursSouhaiteNouvellePartie = false;

    public void initialiserEtats()
    {
        char[][] vValeurs = getGrilleInitiale().getValeurs();
        // Builds a jagged array matching each row length of the initial values, so a 9x9 grid
        // gives 9 rows of 9 null states.
        mEtats = new DuelGrilleModele.Etat[vValeurs.length][];
        for (int i = 0; i < vValeurs.length; i++)
        {
            mEtats[i] = new DuelGrilleModele.Etat[vValeurs[i].length];
        }
    }

    /**
     * The first index selects the row of the array built by initialiserEtats; indices outside it
     * throw ArrayIndexOutOfBoundsException.
     */
    public void setEtat(int pX, int pY, int pCode, char pValeur)
    {
        mEtats[pX][pY] = new Etat( pCode, pValeur );
    }

    public Etat getEtat(int pX, int pY)
    {
        return mEtats[pX][pY];
    }

    public void setListeJoueurs(Collection<JoueurDuelBean> pListeJoueurs)
    {
        mListeJoueurs = pListeJoueurs;
    }

    public Collection<JoueurDuelBean> getListeJoueurs()
    {
        return mListeJoueurs;
    }

    /**
     * Inner, not static, so each Etat keeps a reference to its enclosing model and code outside it
     * must create one through an instance.
     */
    public class Etat
    {
        private int mCode = 0;
        private char mValeur = 0;

        public Etat(int pCode, char pValeur)
        {
            mCode = pCode;
            mValeur = pValeur;
        }

        public int getCode()
        {
            return mCode;
        }

        public char getValeur()
        {
            return mValeur;
        }
    }

    public boolean isAutreJoueursSouhaiteNouvellePartie()
    {
        return mAutreJoueursSouhaiteNouvellePartie;
    }

    public void setAutreJoueursSouhaiteNouvellePartie(boolean pAutreJoueursSouhaiteNouvellePartie)
    {
        mAutreJoueursSouhaiteNouvellePartie = pAutreJoueursSouhaiteNouvellePartie;
    }
}
