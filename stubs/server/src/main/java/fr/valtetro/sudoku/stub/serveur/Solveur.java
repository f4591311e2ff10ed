/*
 * Remplaçant simple (stand-in) du serveur de jeu, qui ne fait pas partie du projet : petit solveur
 * par retour arrière pour connaître la solution d'une grille de duel.
 */
package fr.valtetro.sudoku.stub.serveur;

import fr.valtetro.sudoku.common.util.GrilleUtil;

/**
 * Résout une grille carrée (9x9 ou 16x16) par retour arrière : les chiffres forcés sont posés, puis
 * la cellule qui a le moins de valeurs possibles est essayée.
 */
public class Solveur {

    private final int mTaille;
    private final int mCote;
    private final int[][] mValeurs;
    private final int[] mLignes;
    private final int[] mColonnes;
    private final int[] mBlocs;
    private final int[] mPile;
    private int mHauteur = 0;

    private Solveur(final int pTaille) {
        mTaille = pTaille;
        mCote = (int) Math.round(Math.sqrt(pTaille));
        mValeurs = new int[pTaille][pTaille];
        mLignes = new int[pTaille];
        mColonnes = new int[pTaille];
        mBlocs = new int[pTaille];
        mPile = new int[pTaille * pTaille];
    }

    /**
     * Résout une grille ; les cellules vides valent 0.
     * @param pValeurs les valeurs de la grille (non modifiées)
     * @return la grille résolue, ou null si elle n'a pas de solution
     */
    public static char[][] resoudre(final char[][] pValeurs) {
        Solveur vSolveur = new Solveur(pValeurs.length);
        for (int i = 0; i < pValeurs.length; i++) {
            for (int j = 0; j < pValeurs.length; j++) {
                if (pValeurs[i][j] != 0 && !vSolveur.poser(i, j, GrilleUtil.charToEntier(pValeurs[i][j]))) {
                    return null;
                }
            }
        }
        if (!vSolveur.chercher()) {
            return null;
        }
        char[][] vSolution = new char[pValeurs.length][pValeurs.length];
        for (int i = 0; i < pValeurs.length; i++) {
            for (int j = 0; j < pValeurs.length; j++) {
                vSolution[i][j] = GrilleUtil.entierToChar(vSolveur.mValeurs[i][j] - 1);
            }
        }
        return vSolution;
    }

    private int getBloc(final int pI, final int pJ) {
        return (pI / mCote) * mCote + pJ / mCote;
    }

    private int getPossibles(final int pI, final int pJ) {
        return ((1 << mTaille) - 1) & ~(mLignes[pI] | mColonnes[pJ] | mBlocs[getBloc(pI, pJ)]);
    }

    private boolean poser(final int pI, final int pJ, final int pChiffre) {
        int vBit = 1 << pChiffre;
        if (((mLignes[pI] | mColonnes[pJ] | mBlocs[getBloc(pI, pJ)]) & vBit) != 0) {
            return false;
        }
        mLignes[pI] |= vBit;
        mColonnes[pJ] |= vBit;
        mBlocs[getBloc(pI, pJ)] |= vBit;
        mValeurs[pI][pJ] = pChiffre + 1;
        mPile[mHauteur++] = pI * mTaille + pJ;
        return true;
    }

    /**
     * Enlève les chiffres posés depuis la marque donnée.
     */
    private void defaire(final int pMarque) {
        while (mHauteur > pMarque) {
            int vCellule = mPile[--mHauteur];
            int vI = vCellule / mTaille;
            int vJ = vCellule % mTaille;
            int vBit = ~(1 << (mValeurs[vI][vJ] - 1));
            mLignes[vI] &= vBit;
            mColonnes[vJ] &= vBit;
            mBlocs[getBloc(vI, vJ)] &= vBit;
            mValeurs[vI][vJ] = 0;
        }
    }

    /**
     * Pose les chiffres forcés : cellule à une seule valeur possible, ou chiffre qui n'a plus
     * qu'une place dans une ligne, une colonne ou un bloc.
     * @return faux si une contradiction apparaît
     */
    private boolean propager() {
        boolean vChange = true;
        while (vChange) {
            vChange = false;
            for (int i = 0; i < mTaille; i++) {
                for (int j = 0; j < mTaille; j++) {
                    if (mValeurs[i][j] == 0) {
                        int vPossibles = getPossibles(i, j);
                        if (vPossibles == 0) {
                            return false;
                        }
                        if (Integer.bitCount(vPossibles) == 1) {
                            poser(i, j, Integer.numberOfTrailingZeros(vPossibles));
                            vChange = true;
                        }
                    }
                }
            }
            // unités : lignes (0..n-1), colonnes (n..2n-1), blocs (2n..3n-1)
            for (int vUnite = 0; vUnite < 3 * mTaille; vUnite++) {
                for (int vChiffre = 0; vChiffre < mTaille; vChiffre++) {
                    int vNb = 0;
                    int vDerniere = -1;
                    for (int k = 0; k < mTaille && vNb < 2; k++) {
                        int vI = getI(vUnite, k);
                        int vJ = getJ(vUnite, k);
                        if (mValeurs[vI][vJ] == vChiffre + 1) {
                            vNb = 2;
                        } else if (mValeurs[vI][vJ] == 0 && (getPossibles(vI, vJ) & (1 << vChiffre)) != 0) {
                            vNb++;
                            vDerniere = k;
                        }
                    }
                    if (vNb == 0) {
                        return false;
                    }
                    if (vNb == 1) {
                        poser(getI(vUnite, vDerniere), getJ(vUnite, vDerniere), vChiffre);
                        vChange = true;
                    }
                }
            }
        }
        return true;
    }

    private int getI(final int pUnite, final int pK) {
        if (pUnite < mTaille) {
            return pUnite;
        }
        if (pUnite < 2 * mTaille) {
            return pK;
        }
        return ((pUnite - 2 * mTaille) / mCote) * mCote + pK / mCote;
    }

    private int getJ(final int pUnite, final int pK) {
        if (pUnite < mTaille) {
            return pK;
        }
        if (pUnite < 2 * mTaille) {
            return pUnite - mTaille;
        }
        return ((pUnite - 2 * mTaille) % mCote) * mCote + pK % mCote;
    }

    private boolean chercher() {
        int vMarque = mHauteur;
        if (propager()) {
            int vMeilleurI = -1;
            int vMeilleurJ = -1;
            int vMeilleurNb = Integer.MAX_VALUE;
            for (int i = 0; i < mTaille; i++) {
                for (int j = 0; j < mTaille; j++) {
                    if (mValeurs[i][j] == 0 && Integer.bitCount(getPossibles(i, j)) < vMeilleurNb) {
                        vMeilleurNb = Integer.bitCount(getPossibles(i, j));
                        vMeilleurI = i;
                        vMeilleurJ = j;
                    }
                }
            }
            if (vMeilleurI < 0) {
                return true;
            }
            int vPossibles = getPossibles(vMeilleurI, vMeilleurJ);
            for (int vChiffre = 0; vChiffre < mTaille; vChiffre++) {
                if ((vPossibles & (1 << vChiffre)) != 0) {
                    int vMarqueChoix = mHauteur;
                    poser(vMeilleurI, vMeilleurJ, vChiffre);
                    if (chercher()) {
                        return true;
                    }
                    defaire(vMarqueChoix);
                }
            }
        }
        defaire(vMarque);
        return false;
    }
}
