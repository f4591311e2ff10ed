package fr.valtetro.sudoku.common.util;

/**
 * Les constantes générales de l'application.
 * 
 */
public interface Constantes {

    /**
     * Le protocole pour les connexions sécuritées.
     */
    public static final String PROTOCOLE_SSL = "TLSv1";

    /**
     * La taille max d'un login.
     */
    public static final int TAILLE_MAX_LOGIN = 20;

    /**
     * La taille max dans une base de données d'une date.
     */
    public static final int TAILLE_MAX_DATE = 10;

    /**
     * La taille max par défaut dans une base de données.
     */
    public static final int TAILLE_MAX_DEFAUT = 250;


}
