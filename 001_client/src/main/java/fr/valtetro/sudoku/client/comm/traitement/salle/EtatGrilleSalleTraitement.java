/*
 * Applies per-player grid states for the current room to the registered room player list model,
 * then refreshes that view. Messages for another room, or a missing model, give null. Inside the
 * loop, the local player's own entry and ignored players are filtered out before modifieJoueur
 * updates each entry.
 */
package fr.valtetro.sudoku.client.comm.traitement.salle;

import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ListeJoueursSalleModele;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresManager;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.salle.EtatGrilleSalleMessage;
import fr.valtetro.sudoku.comm.salle.JoueurSalleBean;

import java.util.Set;

public class EtatGrilleSalleTraitement extends TraitementAbstract
{

    @Override
    public RetourInterface execute(final Object pParametre)
    {
        EtatGrilleSalleMessage vMessage = (EtatGrilleSalleMessage) pParametre;

        // Test de l'ID de salle pour verification
        if (!vMessage.getSalleId().equals(Contexte.getInstance().getSalleId()))
        {
            // Non concerne
            return null;
        }

        ListeJoueursSalleModele vModele = (ListeJoueursSalleModele) getModele(VuesIdsInterface.LISTE_JOUEURS_SALLE_ID);

        if (vModele != null)
        {
            Set<JoueurSalleBean> vJoueurs = vMessage.getJoueurs();
            for (JoueurSalleBean vJoueur : vJoueurs)
            {
                String vPseudo = vJoueur.getPseudo();

                // The local player's own entry is applied only once it is finished. For example,
                // own pseudo unfinished is skipped, own pseudo finished is applied, and any other
                // pseudo is applied.
                if (vJoueur.isFinie() || !Contexte.getInstance().getPseudo().equals(vPseudo))
                {
                    // Ignored players are checked through AmisIgnoresManager, so their entries
                    // never reach the model.
                    if (!AmisIgnoresManager.getInstance().isIgnore(vPseudo))
                    {
                        vModele.modifieJoueur(vJoueur);
                    }
                }
            }

            // The refresh is returned even when every entry was filtered out.
            return new MajVueRetour(VuesIdsInterface.LISTE_JOUEURS_SALLE_ID, vModele);
        }

        return null;
    }
}
