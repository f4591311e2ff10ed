/*
 * Sends a parameterless popularity-ranking request to the server and returns no result; the
 * parameter passed to execute is ignored.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.comm.DemandeClassementPopulariteMessage;

/**
 * Demande les classement pour la popularité
 * 
 */
public class DemanderClassementPopulariteAction extends ActionAbstract {
    /** {@inheritDoc} */
    @Override
    public RetourInterface execute(Object pParametre) {
	DemandeClassementPopulariteMessage vMessage = new DemandeClassementPopulariteMessage();
	envoyerMessage(vMessage);
	return null;
    }
}
