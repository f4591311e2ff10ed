package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.formbean.AccesSalleFormBean;
import fr.valtetro.sudoku.comm.salle.DemandeListeJoueursSalleMessage;

/**
 * Traitement d'un message qui consiste à demander la liste des joueurs dans une salle
 * 
 */
public class DemanderListeJoueursSalleAction extends ActionAbstract {

    /** {@inheritDoc} */
    @Override
    public RetourInterface execute(Object pParametre) {
	// On envoi au serveur le code de la salle
	AccesSalleFormBean vSalle = (AccesSalleFormBean) pParametre;
	// Only the room id is taken from the bean. Unlike room access, this leaves the context's room
	// unchanged.
	DemandeListeJoueursSalleMessage vMessage = new DemandeListeJoueursSalleMessage(vSalle.getSalleId());
	envoyerMessage(vMessage);
	return null;
    }

}
