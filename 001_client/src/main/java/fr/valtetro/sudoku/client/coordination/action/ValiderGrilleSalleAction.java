/*
 * Submits the player's grid for the room game in progress: the grid from the form and the room id
 * from the shared context go into one request sent to the server.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.formbean.GrilleFormBean;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.salle.DemandePartieFinieSalleMessage;

/**
 * 
 * Action pour proposer la grille pour une partie classique, en salle commune.
 *
 */
public class ValiderGrilleSalleAction extends ActionAbstract
{

    public RetourInterface execute(Object pParametre)
    {
        GrilleFormBean vGrilleFormBean = (GrilleFormBean) pParametre;
        
        DemandePartieFinieSalleMessage vMessage = new DemandePartieFinieSalleMessage();
        vMessage.setGrille(vGrilleFormBean.getGrille());
        vMessage.setSalleId(Contexte.getInstance().getSalleId());
        
        envoyerMessage(vMessage);
        
        // Null is returned, so no view changes here; the grid is only sent.
        return null;
    }
}
