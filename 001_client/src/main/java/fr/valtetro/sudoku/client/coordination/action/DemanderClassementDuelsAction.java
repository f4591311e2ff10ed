/*
 * Sends a parameterless duel-ranking request to the server and returns no result; the parameter
 * passed to execute is ignored.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.comm.DemandeClassementDuelsMessage;

/**
 * Demande les classement pour les duels
 * 
 */
public class DemanderClassementDuelsAction extends ActionAbstract {
    /** {@inheritDoc} */
    @Override
    public RetourInterface execute(Object pParametre) {
	DemandeClassementDuelsMessage vMessage = new DemandeClassementDuelsMessage();
	envoyerMessage(vMessage);
	return null;
    }
}
