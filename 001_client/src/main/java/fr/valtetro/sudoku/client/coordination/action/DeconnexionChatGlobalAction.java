package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.comm.chat.global.DeconnexionChatGlobalMessage;

/**
 * Action qui indique la déconnexion du joueur au chat global.
 * 
 */
public class DeconnexionChatGlobalAction extends ActionAbstract {
    /** {@inheritDoc} */
    @Override
    public RetourInterface execute(Object pParametre) {
	// Envoi du message au serveur indiquant qu'on ne participe plus à la conversation
	DeconnexionChatGlobalMessage vMessage = new DeconnexionChatGlobalMessage();
	// Only the server is told here. The registered chat model and its connected flag are left
	// unchanged.
	envoyerMessage(vMessage);

	return null;
    }
}
