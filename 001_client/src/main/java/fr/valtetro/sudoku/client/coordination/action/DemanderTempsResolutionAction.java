package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.formbean.DemandeTempsResolutionFormBean;
import fr.valtetro.sudoku.comm.DemandeTempsResolutionMessage;

/**
 * Demande au serveur les temps de résolution pour une difficulté, une taille de grille et un pseudo
 * 
 */
public class DemanderTempsResolutionAction extends ActionAbstract {
    /** {@inheritDoc} */
    @Override
    public RetourInterface execute(Object pParametre) {
	// The parameter must be this form bean. Its difficulty, grid size and pseudo are copied onto
	// the request as criteria.
	DemandeTempsResolutionFormBean vBean = (DemandeTempsResolutionFormBean) pParametre;

	// Envoi de la demande au service
	DemandeTempsResolutionMessage vMessage = new DemandeTempsResolutionMessage();
	vMessage.setDifficulte(vBean.getDifficulte());
	vMessage.setTailleGrille(vBean.getTailleGrille());
	vMessage.setPseudo(vBean.getPseudo());

	envoyerMessage(vMessage);
	return null;
    }
}
