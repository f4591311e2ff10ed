package fr.valtetro.sudoku.client.comm.traitement.salle;

import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ListeJoueursSalleModele;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.salle.JoueurSalleBean;
import fr.valtetro.sudoku.comm.salle.ListeJoueursSalleMessage;

import java.util.Collection;
import java.util.Iterator;

/**
 * Builds the room player list model from a full list, once ignored players have been removed.
 */
public class ListeJoueursSalleTraitement extends TraitementAbstract
{

    @Override
    public RetourInterface execute(final Object pParametre)
    {
        ListeJoueursSalleMessage vMessage = (ListeJoueursSalleMessage) pParametre;

        // Suppression des amis ignores
        enleveIgnores(vMessage.getListeJoueurs());

        // Ignored players were removed in place from the message's own collection before the model
        // was built.
        ListeJoueursSalleModele vModele = new ListeJoueursSalleModele(vMessage.getListeJoueurs());

        // A list for another room only feeds the closable list view and is not registered. Join,
        // leave and grid-state messages read the current room list id, so they never change it.
        if (!vMessage.getSalleId().equals(Contexte.getInstance().getSalleId()))
        {
            return new CreeOuMajVueRetour(VuesIdsInterface.LISTE_JOUEURS_SALLE_FERMABLE_ID, vModele);
        }
        else
        {
            // The current room's model is registered under the id that the join, leave and
            // grid-state handlers read.
            ModeleRegistry.getInstance().enregistreModele(vModele, VuesIdsInterface.LISTE_JOUEURS_SALLE_ID);
            return new CreeOuMajVueRetour(VuesIdsInterface.LISTE_JOUEURS_SALLE_ID, vModele);
        }
    }

    /**
     * The collection must be modifiable. Removing through the iterator avoids a
     * ConcurrentModificationException. An empty collection is left unchanged.
     */
    private void enleveIgnores(Collection<JoueurSalleBean> pListeJoueurs)
    {
        Iterator<JoueurSalleBean> vIterator = pListeJoueurs.iterator();

        while (vIterator.hasNext())
        {
            JoueurSalleBean vJoueur = vIterator.next();
            if (isIgnore(vJoueur.getPseudo()))
            {
                vIterator.remove();
            }
        }
    }

}
