/*
 * Sends the server a request for a player's details, keyed by pseudo, and returns no result.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.comm.infos.DemandeDetailsJoueurMessage;

/**
 * Demande les détails d'un joueur
 * 
 */
public class DemanderDetailsJoueurAction extends ActionAbstract {
    /** {@inheritDoc} */
    @Override
    public RetourInterface execute(Object pParametre) {
	// The parameter must be a String holding the pseudo; any other type fails this cast.
	String vPseudo = (String) pParametre;
	DemandeDetailsJoueurMessage vMessage = new DemandeDetailsJoueurMessage(vPseudo);
	envoyerMessage(vMessage);
	return null;
    }
}
