package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.comm.amiignore.DemandeOuSontMesAmisMessage;

/**
 * Permet de demander au serveur où sont mes amis actuellement.
 * 
 */
public class DemanderOuSontMesAmisAction extends ActionAbstract {

    /** {@inheritDoc} */
    @Override
    public RetourInterface execute(Object pParametre) {
	// The request carries no data, and the parameter is ignored.
	DemandeOuSontMesAmisMessage vMessage = new DemandeOuSontMesAmisMessage();
	envoyerMessage(vMessage);
	return null;
    }

}
