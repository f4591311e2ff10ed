/*
 * Holds the one-letter identifiers of the three perspectives, one per constant.
 */
package fr.valtetro.sudoku.client.coordination;

public interface PerspectivesIdsInterface {

    static final String ACCUEIL_ID = "a";

    static final String JEU_SEUL_ID = "b";

    static final String JEU_SUR_INTERNET_ID = "c";

}
