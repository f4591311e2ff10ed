/*
 * Removes a departing player from the registered room player list model and returns a refresh of
 * that view. A missing model or an ignored player gives null.
 */
package fr.valtetro.sudoku.client.comm.traitement.salle;

import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ListeJoueursSalleModele;
import fr.valtetro.sudoku.comm.salle.DeconnexionSalleMessage;

public class DeconnexionSalleTraitement extends TraitementAbstract
{

    @Override
    public RetourInterface execute(final Object pParametre)
    {
        DeconnexionSalleMessage vMessage = (DeconnexionSalleMessage) pParametre;

        // Unlike joins, no room id is checked here. Any departure is applied to the room player
        // list model.
        ListeJoueursSalleModele vModele = (ListeJoueursSalleModele) getModele(VuesIdsInterface.LISTE_JOUEURS_SALLE_ID);

        if (vModele != null)
        {
            // Ignored players were never added to the list, so their departure is skipped and no
            // refresh is sent.
            if (!isIgnore(vMessage.getJoueur().getPseudo()))
            {
                vModele.enleverJoueur(vMessage.getJoueur());
                return new MajVueRetour(VuesIdsInterface.LISTE_JOUEURS_SALLE_ID, vModele);
            }
        }

        return null;
    }
}
