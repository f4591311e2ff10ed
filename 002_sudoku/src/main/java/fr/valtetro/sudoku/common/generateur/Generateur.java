package fr.valtetro.sudoku.common.generateur;

import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.Grille;
import fr.valtetro.sudoku.common.bean.TailleGrille;
import fr.valtetro.sudoku.common.exception.DeveloppementException;
import fr.valtetro.sudoku.common.util.GrilleUtil;

/**
 * Construit une grille au hasard selon le niveau et la taille demandés. 
 */
public class Generateur {

    /**
     * Méthode statique responsable de la construction d'une grille aléatoire
     * selon le niveau et la taille demandée.
     * 
     * @param niveau
     *            Le niveau de la grille à générer
     * @param pTaille
     *            Le grandeur de la grille à générer
     * @return la grille générée.
     */
	public static Grille getGrille(Difficulte niveau, TailleGrille pTaille) {
		Grille vGrille;
		// Stays null unless a case below sets it, and choisitRacine would then fail on
		// racines.length.
		char[][][] racines = null;
		if (pTaille == TailleGrille.GRILLE_9_9) {
		    // A null level throws NullPointerException here, as any switch on a null enum does.
		    switch (niveau) {
		        case TOUS:{
		            // TOUS has no root set and is refused.
		            throw new DeveloppementException("valeur non attendue "
		                            + niveau);
		        }
		        case FACILE: {
		            // Each 9x9 level offers four roots for choisitRacine to choose from, while
		            // each 16x16 level has only one.
		            racines = new char[][][] { 
		                            Racines_9_9.FACILE_1,
                					Racines_9_9.FACILE_2,
                					Racines_9_9.FACILE_3,
                					Racines_9_9.FACILE_4
		            };
		            break;
		        }
		        case MOYEN: {
		            racines = new char[][][] { 
		                            Racines_9_9.MOYEN_1,
                					Racines_9_9.MOYEN_2,
                					Racines_9_9.MOYEN_3,
                					Racines_9_9.MOYEN_4
		            };
		            break;
		        }
		        case DIFFICILE: {
		            racines = new char[][][] { 
                					Racines_9_9.DIFFICILE_1,
                					Racines_9_9.DIFFICILE_2,
                					Racines_9_9.DIFFICILE_3,
                					Racines_9_9.DIFFICILE_4
		            };
		            break;
		        }
		        case DIABOLIQUE: {
		            racines = new char[][][] { 
                					Racines_9_9.DIABOLIQUE_1,
                					Racines_9_9.DIABOLIQUE_2,
                					Racines_9_9.DIABOLIQUE_3,
                					Racines_9_9.DIABOLIQUE_4
		            };
		            break;
		        }
		    }
		}
		else if (pTaille ==TailleGrille.GRILLE_16_16){
            switch (niveau) {
                case TOUS:{
                    throw new DeveloppementException("valeur non attendue "
                                    + niveau);
                }
                case FACILE: {
                    racines = new char[][][] {
                                    Racines_16_16.FACILE
                    };
                    break;
                }
                case MOYEN: {
                    racines = new char[][][] {
                                    Racines_16_16.MOYEN
                    };
                    break;
                }
                case DIFFICILE: {
                    racines = new char[][][] {
                                    Racines_16_16.DIFFICILE
                    };
                    break;
                }
                case DIABOLIQUE: {
                    racines = new char[][][] {
                                    Racines_16_16.DIABOLIQUE
                    };
                    break;
                }
            }
		}
	    else throw new DeveloppementException("valeur non attendue "+ pTaille);
		// The root is picked first and then permuted, and level and size are set afterwards on the
		// returned grid.
		vGrille = randomise(choisitRacine(racines));
		vGrille.setDifficulte(niveau);
		vGrille.setTailleGrille(pTaille);
		return vGrille;
	}

	/**
	 * Choisit au hasard une racine de grille dans la liste des racines fournies en paramètre.
	 * @param racines Le tableau des racines parmi lesquelles choisir
	 * @return la grille construite à partir de la racine choisie.
	 */
	private static Grille choisitRacine(char[][][] racines) {
		// Math.random() is in [0, 1), so the index runs from 0 to length-1: with 4 roots, 0.99
		// gives 3.96, truncated to 3. An empty array fails here.
		int vIndice = (int) (Math.random() * racines.length);
		return new Grille(racines[vIndice]);
	}

	/**
	 * Permute les chiffres, transpose la grille puis permute lignes, colonnes
	 * et blocs pour obtenir une grille aléatoire à partir d'une racine.
	 * @param uneRacine La grille racine à permuter
	 * @return la grille permutée. 
	 */
	private static Grille randomise(Grille uneRacine) {
		// The calls run inside out: digits first, then transpose, then rows and columns, then
		// blocks.
		return GrilleUtil.permutteBlocs(GrilleUtil.permutteLignesColonnes(GrilleUtil.transpose(
						GrilleUtil.permutteChiffres(uneRacine), false)));
	}
}
