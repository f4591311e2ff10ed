package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.formbean.RechercheParIdentifiantFormBean;
import fr.valtetro.sudoku.comm.RechercheParIdentifiantMessage;

/**
 * 
 * Action pour rechercher un joueur sur un identifiant
 *
 */
public class RechercheJoueurParIdentifiantAction extends ActionAbstract
{

    /**
     * Only sends the search to the server. pParametre must be a RechercheParIdentifiantFormBean.
     * Returning null means this action asks for no view change itself.
     */
    public RetourInterface execute(Object pParametre)
    {
        // envoi de la recherche décrite par le formulaire
        RechercheParIdentifiantFormBean vForm = (RechercheParIdentifiantFormBean) pParametre;
        RechercheParIdentifiantMessage vMessage = new RechercheParIdentifiantMessage(vForm.getIdentifiant(), vForm.getTypeRecherche());
        envoyerMessage(vMessage);
        
        return null;
    }
}
