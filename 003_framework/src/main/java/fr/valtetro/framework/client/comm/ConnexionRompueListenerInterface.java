package fr.valtetro.framework.client.comm;

/**
 * Écouteur de la perte d'une connexion établie. Une fermeture demandée par
 * {@link Client#close()} ne le déclenche pas.
 */
public interface ConnexionRompueListenerInterface {

    /**
     * La connexion avec le serveur a été perdue.
     */
    void connexionRompue();
}
