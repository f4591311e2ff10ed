package fr.valtetro.sudoku.client.comm.traitement.salle;

import fr.valtetro.framework.client.coordination.action.retour.ActionRetour;
import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.MessageRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.action.DeconnexionChatGlobalAction;
import fr.valtetro.sudoku.client.coordination.action.DemanderListeSallesAction;
import fr.valtetro.sudoku.client.coordination.modele.GrilleModeleAbstract;
import fr.valtetro.sudoku.client.coordination.modele.SalleGrilleModele;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.salle.ReponseAccesSalleMessage;

/**
 * Handles the answer to a room access request. A refusal resets the room id and refreshes the room
 * list. Otherwise the room id is set, the grid model is prepared and the global chat is left.
 */
public class ReponseAccesSalleTraitement extends TraitementAbstract
{

    @Override
    public RetourInterface execute(final Object pParametre)
    {
        ReponseAccesSalleMessage vMessage = (ReponseAccesSalleMessage) pParametre;

        String vCode = vMessage.getCode();

        // Only "CODE_TROP_TARD" counts as a refusal. Any other code is treated as access granted
        // and is stored on a new model.
        if (vCode.equals(ReponseAccesSalleMessage.CODE_TROP_TARD))
        {
            // La salle n'est pas accessible. On initialise l'id de la salle.
            Contexte.getInstance().setSalleId(null);
            // With the room id reset, messages for that room are dropped by the id checks in the
            // other room handlers.
            RetourInterface vMessageRetour = new MessageRetour(MessageRetour.MESSAGE_ERREUR, "AccesSalle.nonAccessible.erreur", new Object[0]);
            RetourInterface vRafraichirAction = new ActionRetour(DemanderListeSallesAction.class);
            return new CompositeRetour(new RetourInterface[] { vRafraichirAction, vMessageRetour });
        }

        // L'ID de la salle est initialise (cf Contexte)
        Contexte.getInstance().setSalleId(vMessage.getSalleId());

        // The room id is set before this point so that later room messages pass those id checks.
        // An existing room grid model (the grid of a room that has ended) is reused; either way the
        // model gets ETAT_AVANT_DEBUT, the code and the delay before start.
        SalleGrilleModele vGrilleModele = (SalleGrilleModele) getModele(VuesIdsInterface.SALLE_GRILLE_ID);
        if (vGrilleModele == null)
        {
            vGrilleModele = new SalleGrilleModele();
            ModeleRegistry.getInstance().enregistreModele(vGrilleModele, VuesIdsInterface.SALLE_GRILLE_ID);
        }
        vGrilleModele.setEtat(GrilleModeleAbstract.ETAT_AVANT_DEBUT);
        vGrilleModele.setCode(vCode);

        vGrilleModele.setDebutDans(vMessage.getDelaiAvantDebut());

        RetourInterface vRetourGrille = new CreeOuMajVueRetour(VuesIdsInterface.SALLE_GRILLE_ID, vGrilleModele);

        // On ferme la fenetre de chat et on se deconnecte
        RetourInterface vFermerChat = new CompositeRetour(new RetourInterface[] { new FermeVueRetour(VuesIdsInterface.CHAT_GLOBAL_ID),
            new ActionRetour(DeconnexionChatGlobalAction.class) });

        // Closing the chat view and disconnecting from the global chat are grouped together and
        // listed after the grid view.
        return new CompositeRetour(new RetourInterface[] { vRetourGrille, vFermerChat });
    }
}
