package fr.valtetro.framework.client.comm;

import fr.valtetro.sudoku.comm.MessageInterface;

/**
 * Registre qui associe à chaque message reçu la classe du traitement à exécuter.
 */
public interface TraitementRegistryInterface {

    /**
     * @param pMessage
     *            le message reçu
     * @return la classe du traitement du message, ou null si le message est inconnu
     */
    Class<? extends TraitementInterface> getTraitement(MessageInterface pMessage);
}
