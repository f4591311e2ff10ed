package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.comm.Client;
import fr.valtetro.framework.client.coordination.action.retour.ChangePerspectiveRetour;
import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.presentation.util.Contexte;

/**
 * 
 * Action qui déconnecte un joueur et ferme les vues de salle et de duel
 *
 */
public class SeDeconnecterAction extends ActionAbstract
{

    /**
     * Disconnects the player and closes both room and duel views.
     */
    public RetourInterface execute(Object pParametre)
    {
        Client vClient = Contexte.getInstance().getClient();
        if (vClient != null)
        {
            // The client is removed from the context before close(), so the context no longer
            // returns it once closing starts.
            Contexte.getInstance().setClient(null);
            vClient.close();
        }
        // This runs even when no client was set, so repeating the action is harmless.
        Contexte.getInstance().setAuthentifieEtConnecte(false);
        
        RetourInterface vFermerGrilleSalle = new FermeVueRetour("b");
        RetourInterface vFermerGrilleDuel = new FermeVueRetour("c");
        RetourInterface vFermerListeJoueursSalle = new FermeVueRetour("i");
        RetourInterface vFermerListeJoueursDuel = new FermeVueRetour("k");
        ChangePerspectiveRetour vChangePerspectiveRetour = new ChangePerspectiveRetour("a");
        // Room views ("b", "i") and duel views ("c", "k") are closed before the perspective
        // switches to "a".
        CompositeRetour vCompositeRetour = new CompositeRetour(new RetourInterface[]{vFermerGrilleSalle, vFermerGrilleDuel, vFermerListeJoueursSalle, vFermerListeJoueursDuel, vChangePerspectiveRetour});
        return vCompositeRetour;
    }

}
