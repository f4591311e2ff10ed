package fr.valtetro.framework.client.coordination;

/**
 * Écouteur prévenu du résultat d'une action, par exemple le joueur choisi dans un wizard.
 */
public interface ActionCallbackListener {

    /**
     * Appelé dans le thread de l'interface quand l'action a abouti.
     * 
     * @param pResultat
     *            le résultat de l'action
     */
    void actionExecutee(Object pResultat);
}
