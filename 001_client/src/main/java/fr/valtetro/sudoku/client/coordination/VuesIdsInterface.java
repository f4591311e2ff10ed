/*
 * Holds the one-letter identifiers of the views, which actions pass to ModeleRegistry to find a
 * view's model, so each value must stay distinct here.
 */
package fr.valtetro.sudoku.client.coordination;

public interface VuesIdsInterface {

    static final String ACCUEIL_ID = "a";

    static final String SALLE_GRILLE_ID = "b";

    static final String DUEL_GRILLE_ID = "c";

    static final String JEU_SEUL_GRILLE_ID = "d";

    static final String CHAT_GLOBAL_ID = "e";

    static final String INFOS_JOUEUR_ID = "f";

    static final String CHAT_JOUEUR_ID = "g";

    static final String LISTE_SALLES_ID = "h";

    static final String LISTE_JOUEURS_SALLE_ID = "i";

    static final String LISTE_JOUEURS_SALLE_FERMABLE_ID = "j";

    static final String LISTE_JOUEURS_DUEL_ID = "k";

    static final String STATISTIQUES_INTERNET_ID = "l";

    /**
     * The letters do not follow declaration order: the popularity ranking has "n" and the
     * tournaments ranking has "m".
     */
    static final String CLASSEMENT_POPULARITE_ID = "n";

    static final String CLASSEMENT_TOURNOIS_ID = "m";

    static final String CLASSEMENT_DUELS_ID = "o";

    static final String OU_SONT_MES_AMIS_ID = "p";
}
