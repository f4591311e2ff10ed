package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.comm.DemandeStatistiquesMessage;

/**
 * Demande les statistiques globales au serveur.
 * 
 */
public class DemanderStatistiquesAction extends ActionAbstract {

    /** {@inheritDoc} */
    @Override
    public RetourInterface execute(Object pParametre) {
	// Demande d'envoi des statistiques au serveur
	DemandeStatistiquesMessage vMessage = new DemandeStatistiquesMessage();
	// The request carries no data, and the parameter is ignored.
	envoyerMessage(vMessage);

	return null;
    }

}
