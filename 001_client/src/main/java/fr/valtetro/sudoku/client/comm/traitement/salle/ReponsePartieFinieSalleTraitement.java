package fr.valtetro.sudoku.client.comm.traitement.salle;

import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.MessageRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.GrilleModeleAbstract;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.salle.ReponsePartieFinieSalleMessage;

/**
 * Marks the player's game in the current room as finished with ETAT_FINI and reports time, position
 * and player count.
 */
public class ReponsePartieFinieSalleTraitement extends TraitementAbstract
{
    @Override
    public RetourInterface execute(final Object pParametre)
    {
        ReponsePartieFinieSalleMessage vMessage = (ReponsePartieFinieSalleMessage) pParametre;

        // Test de l'ID de salle pour verification
        if (!vMessage.getSalleId().equals(Contexte.getInstance().getSalleId()))
        {
            // Non concerne
            return null;
        }

        // A room grid model is expected, as set up when room access was granted.
        GrilleModeleAbstract vGrilleModele = (GrilleModeleAbstract) getModele(VuesIdsInterface.SALLE_GRILLE_ID);
        vGrilleModele.setEtat(GrilleModeleAbstract.ETAT_FINI);
        vGrilleModele.setTempsResolution(vMessage.getTemps());

        RetourInterface vRetourGrille = new MajVueRetour(VuesIdsInterface.SALLE_GRILLE_ID, vGrilleModele);

        // The parameters are in message order: time as minutes and seconds, then position, then
        // number of players.
        Object[] vParametres =
            new Object[] { Messages.getMinuteSeconde(vMessage.getTemps()), vMessage.getPosition(), vMessage.getNbJoueurs() };
        RetourInterface vRetourMsg =
            new MessageRetour(MessageRetour.MESSAGE_INFORMATION, "GrilleVue.finie", vParametres);

        // The grid update is listed before the information message.
        return new CompositeRetour(new RetourInterface[] { vRetourGrille, vRetourMsg });
    }
}
