package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.formbean.DemandeClassementTournoisFormBean;
import fr.valtetro.sudoku.comm.DemandeClassementTournoisMessage;

/**
 * Demande le classement des temps de résolution pour une difficulté et une taille de grille.
 * 
 */
public class DemanderClassementTournoisAction extends ActionAbstract {
    /** {@inheritDoc} */
    @Override
    public RetourInterface execute(Object pParametre) {
	// The parameter must be this form bean. Its grid size and difficulty are copied onto the
	// request as the ranking criteria.
	DemandeClassementTournoisFormBean vBean = (DemandeClassementTournoisFormBean) pParametre;
	DemandeClassementTournoisMessage vMessage = new DemandeClassementTournoisMessage();
	vMessage.setTaille(vBean.getTailleGrille());
	vMessage.setDifficulte(vBean.getDifficulte());
	envoyerMessage(vMessage);
	return null;
    }
}
