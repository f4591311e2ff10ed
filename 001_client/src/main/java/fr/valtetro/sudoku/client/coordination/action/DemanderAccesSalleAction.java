package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.formbean.AccesSalleFormBean;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.salle.DemandeAccesSalleMessage;

import org.apache.log4j.Logger;

/**
 * Demande au serveur l'accès à une salle
 * 
 */
public class DemanderAccesSalleAction extends ActionAbstract {

    /** Logger */
    private static final Logger LOG = Logger.getLogger(DemanderAccesSalleAction.class);

    /** {@inheritDoc} */
    @Override
    public RetourInterface execute(Object pParametre) {
	// On envoi au serveur la nouvelle salle dans laquelle on est
	if (LOG.isDebugEnabled()) {
	    // The guard avoids building the log string when debug is off.
	    LOG.debug("Demande d'accès à la salle " + pParametre);
	}
	// The parameter must be this form bean. The room is stored in the context before the server
	// answers, whatever that answer turns out to be.
	AccesSalleFormBean vSalle = (AccesSalleFormBean) pParametre;

	// Mémorisation de la salle dans le contexte
	Contexte.getInstance().setSalleId(vSalle.getSalleId());

	// Demande d'accès à la salle au serveur
	DemandeAccesSalleMessage vMessage = new DemandeAccesSalleMessage(vSalle.getSalleId());
	envoyerMessage(vMessage);

	return null;
    }

}
