package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.comm.Client;
import fr.valtetro.framework.client.coordination.action.retour.ChangePerspectiveRetour;
import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.PerspectivesIdsInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ChatGlobalModele;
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
        // This runs even when no client was set, so repeating the action is harmless. The game,
        // room and duel state is cleared too, so the next login can join again.
        Contexte.getInstance().setAuthentifieEtConnecte(false);
        Contexte.getInstance().setPartieEnCours(false);
        Contexte.getInstance().setSalleId(null);
        Contexte.getInstance().setDuelId(null);
        // The global chat model stays registered; marked disconnected (its view too), the next
        // login joins again.
        ChatGlobalModele vChatGlobalModele = (ChatGlobalModele) getModele(VuesIdsInterface.CHAT_GLOBAL_ID);
        RetourInterface vMajChatGlobal = null;
        if (vChatGlobalModele != null) {
            vChatGlobalModele.setConnecte(false);
            vChatGlobalModele.clearListeJoueurs();
            vMajChatGlobal = new MajVueRetour(VuesIdsInterface.CHAT_GLOBAL_ID, vChatGlobalModele);
        }
        
        RetourInterface vFermerGrilleSalle = new FermeVueRetour(VuesIdsInterface.SALLE_GRILLE_ID);
        RetourInterface vFermerGrilleDuel = new FermeVueRetour(VuesIdsInterface.DUEL_GRILLE_ID);
        RetourInterface vFermerListeJoueursSalle = new FermeVueRetour(VuesIdsInterface.LISTE_JOUEURS_SALLE_ID);
        RetourInterface vFermerListeJoueursDuel = new FermeVueRetour(VuesIdsInterface.LISTE_JOUEURS_DUEL_ID);
        ChangePerspectiveRetour vChangePerspectiveRetour = new ChangePerspectiveRetour(PerspectivesIdsInterface.ACCUEIL_ID);
        // Room views (grid, player list) and duel views (grid, player list) are closed before the
        // perspective switches to the home one.
        return new CompositeRetour(new RetourInterface[]{vMajChatGlobal, vFermerGrilleSalle, vFermerGrilleDuel, vFermerListeJoueursSalle, vFermerListeJoueursDuel, vChangePerspectiveRetour});
    }

}
