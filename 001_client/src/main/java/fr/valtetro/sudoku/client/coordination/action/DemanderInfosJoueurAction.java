package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.comm.infos.DemandeInfosJoueurMessage;

/**
 * Cette action demande les informations d'un joueur au serveur.
 * 
 */
public class DemanderInfosJoueurAction extends ActionAbstract {
    /** {@inheritDoc} */
    @Override
    public RetourInterface execute(Object pParametre) {
	// Demande des informations au serveur
	String vPseudo = (String) pParametre;
	// The parameter must be the pseudo as a String. Any other type fails on the cast.
	DemandeInfosJoueurMessage vMessage = new DemandeInfosJoueurMessage(vPseudo);
	envoyerMessage(vMessage);

	return null;
    }
}
