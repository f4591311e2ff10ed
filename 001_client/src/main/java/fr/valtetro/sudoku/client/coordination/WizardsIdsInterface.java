/*
 * Holds the upper-case letter identifiers of the wizards; these also serve as model registry keys,
 * as the connection wizard shows, and never equal the lower-case view ids.
 */
package fr.valtetro.sudoku.client.coordination;

public interface WizardsIdsInterface {

    static final String CONNEXION_ID = "A";

    static final String INSCRIPTION_ID = "B";

    static final String PROPOSE_DUEL_ID = "C";

    static final String REPONSE_DUEL_ID = "D";

    static final String JEU_SEUL_ID = "E";

    static final String RECHERCHE_JOUEUR_ID = "F";

    static final String IMPRIMER_GRILLES_ID = "G";

    static final String MODIFIER_SES_INFOS_ID = "H";

    static final String MODIFIER_MOT_DE_PASSE_ID = "I";
}
