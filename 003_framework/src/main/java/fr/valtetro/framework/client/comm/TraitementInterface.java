package fr.valtetro.framework.client.comm;

import fr.valtetro.framework.client.coordination.action.ActionInterface;

/**
 * Traitement d'un message reçu du serveur : une action dont le paramètre est le message.
 */
public interface TraitementInterface extends ActionInterface {
}
