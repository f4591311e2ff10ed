/*
 * Holds static helpers over the character matrix of a Grille, in which char 0 marks an empty cell
 * and filled cells hold '1' to '9' followed by letters from 'A'. One group inspects a grid: it
 * counts empty cells, checks that a filled grid keeps the given clues, and validates symbols,
 * rows, columns and blocks, with the column check relying on a square matrix. The other group
 * derives a shuffled but equivalent grid by transposing, permuting rows and columns inside their
 * block bands, permuting whole bands, or relabelling symbols. Each of these builds a fresh matrix
 * wrapped in a new Grille, except transpose when it returns the source, and every shuffle takes
 * its order from getPermutation.
 */
package fr.valtetro.sudoku.common.util;

import fr.valtetro.sudoku.common.bean.Grille;
import fr.valtetro.sudoku.common.bean.TailleGrille;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Outils pour la manipulation des grilles
 */
public class GrilleUtil {

    /**
     * Calcule le nombre de cellules à remplir dans une grille
     * @param pGrille la grille à analyser
     * @return le nombre de cellules vides
     */
    public static int getNbCellulesARemplir(Grille pGrille) {
        int vResultat = 0;

        char[][] vValeurs = pGrille.getValeurs();
        for (char[] vLigne : vValeurs) {
            for (char vValeur : vLigne) {
                // Only the char with code 0 counts as empty; a cell holding the digit '0' or any
                // other character is treated as filled.
                if (vValeur == 0) {
                    vResultat++;
                }
            }
        }

        return vResultat;
    }

    /**
     * Verifie si une grille correspond à la grille initiale
     * @param pGrille la grille à tester
     * @param pGrilleInitiale la grille originale
     * @return <code>true</code> si il y a correspondance
     */
    public static boolean verifierGrilleInitiale(Grille pGrille, Grille pGrilleInitiale) {
        char[][] vValeursRemplies = pGrille.getValeurs();
        char[][] vValeurs = pGrilleInitiale.getValeurs();

        for (int i = 0; i < vValeurs.length; i++) {
            char[] vLigne = vValeurs[i];
            for (int j = 0; j < vLigne.length; j++) {
                char vValeur = vLigne[j];
                // Cells empty in the initial grid are skipped, so they may hold anything, while
                // every given clue must reappear unchanged at the same position; the filled grid
                // is indexed with the initial grid's dimensions, so it must be at least as large.
                if (vValeur != 0 && (vValeursRemplies[i][j] != vValeur)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Vérifie si un sudoku est correct
     * @param pGrille la grille à vérifier
     * @return true si la grille est correcte, false sinon
     */
    public static boolean verifier(Grille pGrille) {
        // The compound &= evaluates every check even after one fails, so all four always run; the
        // result is true only when each of them returns true.
        boolean resultat = true;
        resultat &= verifieValeursCellules(pGrille);
        resultat &= verifieLignes(pGrille);
        resultat &= verifieColonnes(pGrille);
        resultat &= verifieBlocs(pGrille);

        return resultat;
    }

    /** Vérifie si les valeurs sont correctes */
    private static boolean verifieValeursCellules(Grille pGrille) {
        char[][] valeursSource = pGrille.getValeurs();

        for (int i = 0; i < valeursSource.length; i++) {
            char[] ligne = valeursSource[i];

            for (int j = 0; j < ligne.length; j++) {
                char valeur = ligne[j];

                // A value passes when it is a digit '1' to '9', or when the grid is GRILLE_16_16
                // and the value lies in 'A' to 'G', giving 9 + 7 = 16 symbols. An empty cell (char
                // 0) fails, so the whole verification succeeds only on a completely filled grid.
                // For example 'B' is accepted in a 16x16 grid but rejected in a 9x9 one.
                if ((valeur < '1' || valeur > '9')
                        && (pGrille.getTailleGrille() != TailleGrille.GRILLE_16_16 || valeur < 'A' || valeur > 'G')) {
                    return false;
                }

            }
        }

        return true;
    }

    private static boolean verifieColonnes(Grille grille) {
        char[][] valeursSource = grille.getValeurs();

        for (int i = 0; i < valeursSource.length; i++) {
            char[] ligne = valeursSource[i];

            // A new list per column means a repeated value is only rejected when both copies sit
            // in the same column.
            Collection<Character> dejaPresents = new ArrayList<>();

            for (int j = 0; j < ligne.length; j++) {
                // Here i selects the column and j walks down the rows, and the row count is taken
                // from the length of row i, which relies on the grid being square.
                char valeur = valeursSource[j][i];

                if (dejaPresents.contains(valeur)) {
                    return false;
                }

                dejaPresents.add(valeur);
            }
        }
        return true;
    }

    private static boolean verifieBlocs(Grille grille) {
        char[][] valeursSource = grille.getValeurs();
        TailleGrille vTailleGrille = grille.getTailleGrille();

        for (int blocX = 0; blocX < vTailleGrille.getNbBlocsX(); blocX++) {
            for (int blocY = 0; blocY < vTailleGrille.getNbBlocsY(); blocY++) {
                Collection<Character> dejaPresents = new ArrayList<>();

                for (int i = 0; i < vTailleGrille.getNbCasesParBlocsX(); i++) {
                    for (int j = 0; j < vTailleGrille.getNbCasesParBlocsY(); j++) {
                        // Block (blocX, blocY) covers rows starting at NbCasesParBlocsX * blocX
                        // and columns starting at NbCasesParBlocsY * blocY; with 3x3 blocks, blocX
                        // = 1, blocY = 2, i = 0 and j = 1 read row 3, column 7.
                        char valeur = valeursSource[vTailleGrille.getNbCasesParBlocsX() * blocX + i][vTailleGrille.getNbCasesParBlocsY()
                                * blocY + j];

                        if (dejaPresents.contains(valeur)) {
                            return false;
                        }

                        dejaPresents.add(valeur);
                    }
                }
            }
        }

        return true;
    }

    /** Vérifie que chaque ligne ne comporte pas plusieurs fois la même valeur */
    private static boolean verifieLignes(Grille grille) {
        char[][] valeursSource = grille.getValeurs();

        for (int i = 0; i < valeursSource.length; i++) {
            char[] ligne = valeursSource[i];

            // A fresh list per row, so a value may repeat across different rows but not within
            // one.
            Collection<Character> dejaPresents = new ArrayList<>();

            for (int j = 0; j < ligne.length; j++) {
                char valeur = ligne[j];

                if (dejaPresents.contains(valeur)) {
                    return false;
                }

                dejaPresents.add(valeur);
            }
        }

        return true;
    }

    /**
     * Transpose une grille
     * @param source la grille source
     * @param pForcer si <code>false</code>, transpose la grille source de maniere aléatoire
     * @return la grille transposée
     */
    public static Grille transpose(Grille source, boolean pForcer) {
        // With pForcer true the grid is always transposed; otherwise Math.random() decides,
        // roughly half of the time, and when it does not the same source instance is returned
        // unchanged.
        if (pForcer || Math.random() > 0.5D) {

            char[][] valeursSource = source.getValeurs();
            char[][] valeurs = new char[valeursSource.length][];

            for (int i = 0; i < valeursSource.length; i++) {
                char[] ligne = valeursSource[i];
                valeurs[i] = new char[ligne.length];
                for (int j = 0; j < ligne.length; j++) {
                    // Row i of the result is column i of the source, so the source must be square;
                    // for example the value at row 2, column 5 moves to row 5, column 2.
                    valeurs[i][j] = valeursSource[j][i];
                }
            }

            return new Grille(valeurs);

        } else {
            return source;
        }
    }

    /**
     * Permute les lignes et les colonnes à l'intérieur de chaque bloc de maniere aléatoire
     * @param source la grille source
     * @return la nouvelle grille
     */
    public static Grille permutteLignesColonnes(Grille source) {
        char[][] valeursSource = source.getValeurs();
        TailleGrille vTaille = source.getTailleGrille();

        // permutationX maps each result row to a source row in the same band of blocks, so every
        // block still holds the same set of values. With blocks three rows high and block i = 1
        // given p = {2, 0, 1}, result rows 3, 4 and 5 read source rows 5, 3 and 4.
        int[] permutationX = new int[vTaille.getNbCasesX()];
        for (int i = 0; i < vTaille.getNbBlocsX(); i++) {
            char[] p = getPermutation(vTaille.getNbCasesParBlocsX());

            for (int j = 0; j < vTaille.getNbCasesParBlocsX(); j++) {
                permutationX[i * vTaille.getNbCasesParBlocsX() + j] = i * vTaille.getNbCasesParBlocsX() + p[j];
            }
        }

        // Columns are shuffled the same way, with an independent permutation drawn for each
        // vertical band.
        int[] permutationY = new int[vTaille.getNbCasesY()];
        for (int i = 0; i < vTaille.getNbBlocsY(); i++) {
            char[] p = getPermutation(vTaille.getNbCasesParBlocsY());

            for (int j = 0; j < vTaille.getNbCasesParBlocsY(); j++) {
                permutationY[i * vTaille.getNbCasesParBlocsY() + j] = i * vTaille.getNbCasesParBlocsY() + p[j];
            }
        }

        char[][] valeurs = new char[valeursSource.length][];

        for (int i = 0; i < valeursSource.length; i++) {
            char[] ligne = valeursSource[i];
            valeurs[i] = new char[ligne.length];
        }

        for (int i = 0; i < valeursSource.length; i++) {
            char[] ligne = valeursSource[i];

            for (int j = 0; j < ligne.length; j++) {
                // Each cell is read through both maps at once, which applies the row shuffle and
                // the column shuffle in a single pass.
                valeurs[i][j] = valeursSource[permutationX[i]][permutationY[j]];
            }
        }

        return new Grille(valeurs);
    }

    /**
     * Permute les blocs de maniere aléatoire
     * @param source la grille source
     * @return la nouvelle grille
     */
    public static Grille permutteBlocs(Grille source) {
        char[][] valeursSource = source.getValeurs();
        TailleGrille vTaille = source.getTailleGrille();

        int[] permutationX = new int[vTaille.getNbCasesX()];

        char[] p = getPermutation(vTaille.getNbBlocsX());

        for (int i = 0; i < vTaille.getNbBlocsX(); i++) {
            for (int j = 0; j < vTaille.getNbCasesParBlocsX(); j++) {
                // One permutation of the band indices moves whole bands: with three bands of three
                // rows and p = {2, 0, 1}, result rows 0 to 2 take source rows 6 to 8, rows 3 to 5
                // take rows 0 to 2, and rows 6 to 8 take rows 3 to 5.
                permutationX[i * vTaille.getNbCasesParBlocsX() + j] = p[i] * vTaille.getNbCasesParBlocsX() + j;
            }
        }

        int[] permutationY = new int[vTaille.getNbCasesY()];

        // The variable p is reused for an independent permutation of the vertical bands.
        p = getPermutation(vTaille.getNbBlocsY());

        for (int i = 0; i < vTaille.getNbBlocsY(); i++) {
            for (int j = 0; j < vTaille.getNbCasesParBlocsY(); j++) {
                permutationY[i * vTaille.getNbCasesParBlocsY() + j] = p[i] * vTaille.getNbCasesParBlocsY() + j;
            }
        }

        char[][] valeurs = new char[valeursSource.length][];

        for (int i = 0; i < valeursSource.length; i++) {
            char[] ligne = valeursSource[i];
            valeurs[i] = new char[ligne.length];
        }

        for (int i = 0; i < valeursSource.length; i++) {
            char[] ligne = valeursSource[i];

            for (int j = 0; j < ligne.length; j++) {
                valeurs[i][j] = valeursSource[permutationX[i]][permutationY[j]];
            }
        }

        return new Grille(valeurs);
    }

    /**
     * Permute les chiffres de maniere aléatoire
     * @param source la grille source
     * @return la nouvelle grille
     */
    public static Grille permutteChiffres(Grille source) {
        char[][] valeursSource = source.getValeurs();
        // The permutation has one slot per possible symbol, indexed as charToEntier numbers them.
        char[] permutation = getPermutation(source.getTailleGrille().getNbPossibilites());
        char[][] valeurs = new char[valeursSource.length][];

        for (int i = 0; i < valeursSource.length; i++) {
            char[] ligne = valeursSource[i];
            valeurs[i] = new char[ligne.length];

            for (int j = 0; j < ligne.length; j++) {
                // Empty cells are skipped and stay 0 in the new array; this guard matters because
                // charToEntier maps both 0 and '1' to index 0, so an empty cell would otherwise
                // receive a symbol.
                if (valeursSource[i][j] != 0) {
                    // A symbol is turned into its index, remapped, then turned back: if
                    // permutation[0] is 4, every '1' becomes '5'.
                    valeurs[i][j] = entierToChar(permutation[charToEntier(valeursSource[i][j])]);
                }
            }
        }

        return new Grille(valeurs);
    }

    /**
     * retourne la valeur numerique d'un caractere
     * @param c le caractere a convertir
     * @return sa valeur numerique
     */
    public static int charToEntier(char c) {
        int i;
        // Digits '1' to '9' give 0 to 8 and characters from 'A' upward continue at 9, so 'G' gives
        // 15; char 0 also gives 0. Anything else below 'A', such as '0' or ':', raises
        // DeveloppementException.
        if (c == 0) {
            i = 0;
        } else if (c >= '1' && c <= '9') {
            i = c - '1';
        } else if (c >= 'A') {
            i = c - 'A' + 9;
        } else {
            throw new DeveloppementException("Charactère non attendu : " + c + " (" + (int) c + ")");
        }
        return i;
    }

    /**
     * Retourne la valeur char d'un entier
     * @param i l'entier a convertir
     * @return son caractère associé
     */
    public static char entierToChar(int i) {
        char c;
        // Maps back for filled cells: 0 to 8 become '1' to '9' and 9 upward become 'A' onward, so
        // 15 gives 'G'.
        if (i < 9) {
            c = (char) (i + '1');
        } else {
            c = (char) (i - 9 + 'A');
        }
        return c;
    }

    /** Retourne une permutation */
    private static char[] getPermutation(int nbChiffres) {
        List<Character> initiale = new ArrayList<>();

        // Values 0 to nbChiffres - 1 are stored as chars; callers use them as small integer
        // indices, not as printable symbols.
        for (char i = 0; i < nbChiffres; i++) {
            initiale.add(i);
        }

        // Collections.shuffle uses its default random source, so each call yields an independent
        // random order.
        Collections.shuffle(initiale);

        char[] retour = new char[nbChiffres];
        for (int i = 0; i < nbChiffres; i++) {
            retour[i] = initiale.get(i);
        }

        return retour;
    }
}
