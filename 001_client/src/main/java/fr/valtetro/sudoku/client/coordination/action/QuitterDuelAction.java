package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.duel.DeconnexionDuelMessage;

/**
 * 
 * Action pour quitter le duel en cours.
 * le joueur reprend la main.
 *
 */
public class QuitterDuelAction extends ActionAbstract
{

    /**
     * Leaves the current duel. The duel id and the game flag are cleared whether or not a message
     * was sent.
     */
    public RetourInterface execute(Object pParametre)
    {
        String vDuelId = Contexte.getInstance().getDuelId();
        // With no recorded duel id, no disconnect is sent, but the views are still closed.
        if (vDuelId != null)
        {
            DeconnexionDuelMessage vMessage = new DeconnexionDuelMessage();
            vMessage.setDuelId(vDuelId);
            envoyerMessage(vMessage);
        }
        Contexte.getInstance().setDuelId(null);
        Contexte.getInstance().setPartieEnCours(false);
        
        // The home screen is rebuilt first, then the duel grid and player list views are closed.
        return new CompositeRetour(new RetourInterface[]{QuitterSalleAction.getRetourAccueil(), getQuitterDuel()});
    }
    
    /**
     * Builds only the closing of the duel grid and player list views. It sends no message and leaves the
     * context unchanged.
     */
    public static RetourInterface getQuitterDuel()
    {
        RetourInterface vFermeGrille = new FermeVueRetour(VuesIdsInterface.DUEL_GRILLE_ID);
        RetourInterface vFermeListeJoueurs = new FermeVueRetour(VuesIdsInterface.LISTE_JOUEURS_DUEL_ID);
        return new CompositeRetour(new RetourInterface[]{vFermeGrille, vFermeListeJoueurs});
    }

}
