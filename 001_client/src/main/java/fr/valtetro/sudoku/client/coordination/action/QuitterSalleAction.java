package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.ActionRetour;
import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.comm.salle.DeconnexionSalleMessage;

/**
 * 
 * Action pour quitter la salle en cours.
 * le joueur reprend la main.
 *
 */
public class QuitterSalleAction extends ActionAbstract
{

    /**
     * Leaves the current room. The server is notified, the room id is cleared, the home screen is
     * rebuilt and the room views are closed.
     */
    public RetourInterface execute(Object pParametre)
    {
        Contexte.getInstance().setPartieEnCours(false);
        
        // envoi d'un message de deconnexion de la salle
        DeconnexionSalleMessage vMessage = new DeconnexionSalleMessage();
        // The room id must be read before it is set to null below, or the disconnect would carry
        // no room id.
        vMessage.setSalleId(Contexte.getInstance().getSalleId());
        envoyerMessage(vMessage);
        Contexte.getInstance().setSalleId(null);
        Contexte.getInstance().setPartieEnCours(false);
        
        RetourInterface vFermeGrille = new FermeVueRetour(VuesIdsInterface.SALLE_GRILLE_ID);
        RetourInterface vFermeListeJoueurs = new FermeVueRetour(VuesIdsInterface.LISTE_JOUEURS_SALLE_ID);
        // The home screen comes first in the composite, then the room grid and player list views are
        // closed.
        return new CompositeRetour(new RetourInterface[]{getRetourAccueil(), vFermeGrille, vFermeListeJoueurs});
    }

    /**
     * 
     * Réaffiche la liste des salles et le chat global
     * @return le retour avec la composition d'opérations
     */
    public static RetourInterface getRetourAccueil()
    {
        RetourInterface vListeSalles = new ActionRetour(DemanderListeSallesAction.class, null);

        RetourInterface vChatGlobalVue = new CreeOuMajVueRetour(VuesIdsInterface.CHAT_GLOBAL_ID, getModele(VuesIdsInterface.CHAT_GLOBAL_ID));
        RetourInterface vChatGlobalAction = null;
        // The global chat view is always created or updated. Connecting to the chat happens only
        // when the "CLE_CHAT_GLOBAL_CONNEXION" preference is true; otherwise the third entry of
        // the composite array is null.
        if (Preferences.getInstance().getBoolean(PreferencesConstantes.CLE_CHAT_GLOBAL_CONNEXION))
        {
            vChatGlobalAction = new ActionRetour(ConnexionChatGlobalAction.class, null);
        }
        return new CompositeRetour(new RetourInterface[]{vListeSalles, vChatGlobalVue, vChatGlobalAction});
    }

}
