package fr.valtetro.framework.client.coordination.action;

import fr.valtetro.framework.client.comm.Client;
import fr.valtetro.sudoku.comm.MessageInterface;

/**
 * Action qui peut envoyer des messages au serveur par le client que lui donne l'application.
 */
public abstract class ActionAbstract implements ActionInterface {

    /**
     * Envoie un message au serveur.
     * 
     * @param pMessage
     *            le message
     */
    protected void envoyerMessage(MessageInterface pMessage) {
        getClient().envoyer(pMessage);
    }

    /**
     * @return le client de la connexion avec le serveur
     */
    protected abstract Client getClient();
}
