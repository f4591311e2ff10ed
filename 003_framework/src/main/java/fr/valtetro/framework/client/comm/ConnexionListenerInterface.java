package fr.valtetro.framework.client.comm;

/**
 * Écouteur de l'ouverture de la connexion d'un {@link Client}. Il est appelé depuis le thread du
 * client.
 */
public interface ConnexionListenerInterface {

    /**
     * La connexion avec le serveur est ouverte.
     */
    void connexionEtablie();

    /**
     * La connexion avec le serveur n'a pas pu être ouverte.
     */
    void connexionImpossible();
}
