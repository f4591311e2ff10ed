/*
 * Adds a player who joined the current room to the registered room player list model and asks for
 * that view to be refreshed. A message for another room, a missing model or an ignored player
 * gives null, so the display does not change.
 */
package fr.valtetro.sudoku.client.comm.traitement.salle;

import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ListeJoueursSalleModele;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.salle.ConnexionSalleMessage;

public class ConnexionSalleTraitement extends TraitementAbstract
{

    @Override
    public RetourInterface execute(final Object pParametre)
    {
        ConnexionSalleMessage vMessage = (ConnexionSalleMessage) pParametre;

        // When the context has no room id, equals is false and the message is dropped.
        if (!vMessage.getSalleId().equals(Contexte.getInstance().getSalleId()))
        {
            // Non concerne
            return null;
        }

        ListeJoueursSalleModele vModele = (ListeJoueursSalleModele) getModele(VuesIdsInterface.LISTE_JOUEURS_SALLE_ID);

        // If no room player list model is registered, the join is not recorded.
        if (vModele != null)
        {
            // Ignored players are kept out of the list, as they are when the full list is
            // received.
            if (!isIgnore(vMessage.getJoueur().getPseudo()))
            {
                vModele.ajouterJoueur(vMessage.getJoueur());
                return new MajVueRetour(VuesIdsInterface.LISTE_JOUEURS_SALLE_ID, vModele);
            }
        }

        return null;
    }

}
