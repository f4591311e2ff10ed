package fr.valtetro.framework.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;

/**
 * Une action de l'application.
 */
public interface ActionInterface {

    /**
     * Exécute l'action.
     * 
     * @param pParametre
     *            formulaire, message reçu, texte... ou null
     * @return ce que l'interface doit faire ensuite, ou null
     */
    RetourInterface execute(Object pParametre);
}
