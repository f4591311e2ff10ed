/*
 * Checks that Generateur.getGrille gives, for each size and each level other than TOUS, a grid
 * whose count of given cells matches one root of the same level and which a solver can complete
 * into a grid that GrilleUtil accepts. TOUS must raise DeveloppementException. The roots are read
 * by reflection from the public fields of Racines_9_9 and Racines_16_16. compterSolutions is a
 * backtracking solver on raw char arrays, where 0 marks an empty cell. It only ever receives deep
 * copies, so the shared root arrays and the generated grid keep their values.
 */
package fr.valtetro.sudoku.common.generateur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.Grille;
import fr.valtetro.sudoku.common.bean.TailleGrille;
import fr.valtetro.sudoku.common.exception.DeveloppementException;
import fr.valtetro.sudoku.common.util.GrilleUtil;

/**
 * Génération des grilles et racines sur lesquelles elle repose.
 */
public class GenerateurTest {

    /**
     * Chaque taille et chaque niveau donnent une grille qui garde le nombre de cases données d'une
     * de ses racines et dont la solution passe la vérification.
     */
    @Test
    public void genererChaqueTailleEtNiveau() throws Exception {
        for (TailleGrille vTaille : TailleGrille.valuesSansTous()) {
            for (Difficulte vNiveau : Difficulte.valuesSansTous()) {
                Grille vGrille = Generateur.getGrille(vNiveau, vTaille);
                assertEquals(vNiveau, vGrille.getDifficulte());
                assertEquals(vTaille, vGrille.getTailleGrille());
                // The given count must be one of the counts found among the roots of this size and
                // level; the message names the size and level on failure.
                assertTrue(vTaille + " " + vNiveau, getNbDonneesRacines(vTaille, vNiveau).contains(getNbDonnees(vGrille.getValeurs())));

                Grille vSolution = new Grille(copier(vGrille.getValeurs()));
                // With pMax 1 the search returns as soon as one solution is found, leaving the
                // array it was given filled with it; this proves that a solution exists, not that
                // it is unique.
                assertEquals(1, compterSolutions(vSolution.getValeurs(), 1));
                assertTrue(GrilleUtil.verifier(vSolution));
                assertTrue(GrilleUtil.verifierGrilleInitiale(vSolution, vGrille));
            }
        }
    }

    /**
     * Le niveau TOUS n'a pas de racine, quelle que soit la taille.
     */
    @Test
    public void genererTousRefuse() {
        for (TailleGrille vTaille : TailleGrille.valuesSansTous()) {
            try {
                Generateur.getGrille(Difficulte.TOUS, vTaille);
                fail(vTaille.toString());
            } catch (DeveloppementException vEx) {
                // attendu
            }
        }
    }

    /**
     * Chaque racine 16x16 n'a qu'une solution.
     */
    @Test
    public void racines16x16SolutionUnique() throws Exception {
        // With pMax 2 the count stops at a second solution, so a result of 1 means exactly one;
        // each root is copied first because the solver writes into its array.
        for (Field vChamp : Racines_16_16.class.getFields()) {
            assertEquals(vChamp.getName(), 1, compterSolutions(copier((char[][]) vChamp.get(null)), 2));
        }
    }

    private static Set<Integer> getNbDonneesRacines(TailleGrille pTaille, Difficulte pNiveau) throws Exception {
        Set<Integer> vResultat = new HashSet<>();
        Class<?> vClasse = pTaille == TailleGrille.GRILLE_9_9 ? Racines_9_9.class : Racines_16_16.class;
        for (Field vChamp : vClasse.getFields()) {
            // A field name with a trailing underscore and single digit removed must equal the
            // level name, e.g. FACILE_2 gives FACILE; the set keeps each distinct given count
            // once.
            if (vChamp.getName().replaceAll("_\\d$", "").equals(pNiveau.name())) {
                vResultat.add(getNbDonnees((char[][]) vChamp.get(null)));
            }
        }
        return vResultat;
    }

    private static int getNbDonnees(char[][] pValeurs) {
        // Given cells are all cells minus those left to fill, e.g. 81 - 51 = 30 for a 9x9 grid.
        return pValeurs.length * pValeurs.length - GrilleUtil.getNbCellulesARemplir(new Grille(pValeurs));
    }

    private static char[][] copier(char[][] pValeurs) {
        // Rows are cloned one by one so writes into the copy never reach the source rows.
        char[][] vCopie = new char[pValeurs.length][];
        for (int i = 0; i < pValeurs.length; i++) {
            vCopie[i] = pValeurs[i].clone();
        }
        return vCopie;
    }

    private static int bit(char pValeur) {
        // 0 is an empty cell and sets no bit; any other character sets the bit at the index
        // GrilleUtil.charToEntier gives it.
        return pValeur == 0 ? 0 : 1 << GrilleUtil.charToEntier(pValeur);
    }

    /**
     * Compte les solutions jusqu'à pMax (case ou position la plus contrainte d'abord) ; quand pMax
     * est atteint, la grille reste remplie de la dernière solution.
     */
    private static int compterSolutions(char[][] pG, int pMax) {
        // b is the block side, 3 for n = 9 and 4 for n = 16; vUnites holds the used-value masks of
        // rows, columns and blocks, and vCand the candidate mask of each empty cell.
        int n = pG.length, b = (int) Math.round(Math.sqrt(n));
        int[][] vUnites = new int[3][n], vCand = new int[n][n];
        for (int r = 0; r < n; r++) {
            for (int c = 0; c < n; c++) {
                vUnites[0][r] |= bit(pG[r][c]);
                vUnites[1][c] |= bit(pG[r][c]);
                vUnites[2][r / b * b + c / b] |= bit(pG[r][c]);
            }
        }
        List<int[]> vChoix = null;
        for (int r = 0; r < n; r++) {
            for (int c = 0; c < n; c++) {
                if (pG[r][c] != 0) {
                    continue;
                }
                // Candidates are the n low bits not used in the cell's row, column or block; an
                // empty cell with none means this branch has no solution.
                int m = ((1 << n) - 1) & ~(vUnites[0][r] | vUnites[1][c] | vUnites[2][r / b * b + c / b]);
                if (m == 0) {
                    return 0;
                }
                vCand[r][c] = m;
                // Only the cell with the fewest candidates so far is kept as the branching set,
                // one entry per candidate value.
                if (vChoix == null || Integer.bitCount(m) < vChoix.size()) {
                    vChoix = new ArrayList<>();
                    for (int v = 0; v < n; v++) {
                        if ((m & 1 << v) != 0) {
                            vChoix.add(new int[] {r, c, v});
                        }
                    }
                }
            }
        }
        // No empty cell was found, so the grid is complete and counts as one solution.
        if (vChoix == null) {
            return 1;
        }
        // Une valeur absente d'une ligne, colonne ou bloc (t = 0, 1, 2) n'y a parfois qu'une place.
        for (int t = 0; t < 3 && vChoix.size() > 1; t++) {
            for (int u = 0; u < n; u++) {
                for (int v = 0; v < n; v++) {
                    if ((vUnites[t][u] & 1 << v) != 0) {
                        continue;
                    }
                    List<int[]> vPlaces = new ArrayList<>();
                    for (int k = 0; k < n; k++) {
                        // Maps the k-th cell of unit u to a position; for a block with b = 3, u =
                        // 5 and k = 7 give row 3 + 2 = 5 and column 6 + 1 = 7.
                        int r = t == 0 ? u : t == 1 ? k : u / b * b + k / b;
                        int c = t == 0 ? k : t == 1 ? u : u % b * b + k % b;
                        if ((vCand[r][c] & 1 << v) != 0) {
                            vPlaces.add(new int[] {r, c, v});
                        }
                    }
                    // A value missing from a unit with no cell able to take it makes the branch
                    // impossible; a unit with fewer places than the current choices replaces them.
                    if (vPlaces.isEmpty()) {
                        return 0;
                    }
                    if (vPlaces.size() < vChoix.size()) {
                        vChoix = vPlaces;
                    }
                }
            }
        }
        int vTotal = 0;
        // Each choice is tried in turn, and the recursion only receives the number of solutions
        // still needed; on reaching pMax the method returns without clearing the cell, otherwise
        // the cell is reset before the next choice.
        for (int[] vC : vChoix) {
            pG[vC[0]][vC[1]] = GrilleUtil.entierToChar(vC[2]);
            vTotal += compterSolutions(pG, pMax - vTotal);
            if (vTotal >= pMax) {
                return vTotal;
            }
            pG[vC[0]][vC[1]] = 0;
        }
        return vTotal;
    }
}
