package fr.valtetro.sudoku.client.comm.traitement.salle;

import fr.valtetro.framework.client.coordination.action.retour.ChangePerspectiveRetour;
import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.MessageRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.PerspectivesIdsInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.GrilleModeleAbstract;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.salle.SalleMessageAbstract;

/**
 * Ends the current room: clears the room id, shows the grid as finished and the end message, and
 * switches perspective.
 */
public class FinSalleTraitement extends TraitementAbstract
{
    @Override
    public RetourInterface execute(final Object pParametre)
    {
        // Only the room id is read, so any room message type is accepted.
        SalleMessageAbstract vMessage = (SalleMessageAbstract) pParametre;

        // Test de l'ID de salle pour verification
        if (!vMessage.getSalleId().equals(Contexte.getInstance().getSalleId()))
        {
            // Non concerne
            return null;
        }

        // On enleve l'ID de la salle aux infos client.
        Contexte.getInstance().setSalleId(null);

        // The room id is cleared above, so later messages for this room fail the id check and are
        // dropped. A started grid is shown as finished: chrono stopped, cells locked, game over.
        GrilleModeleAbstract vGrilleModele = (GrilleModeleAbstract) getModele(VuesIdsInterface.SALLE_GRILLE_ID);
        if (vGrilleModele.getEtat() != GrilleModeleAbstract.ETAT_AVANT_DEBUT)
        {
            vGrilleModele.setEtat(GrilleModeleAbstract.ETAT_FINI);
        }
        RetourInterface vGrilleRetour = new MajVueRetour(VuesIdsInterface.SALLE_GRILLE_ID, vGrilleModele);
        RetourInterface vMsgRetour = new MessageRetour(MessageRetour.MESSAGE_INFORMATION, "SalleGrilleVue.fin.label", new Object[0]);
        RetourInterface vPerspRetour = new ChangePerspectiveRetour(PerspectivesIdsInterface.JEU_SUR_INTERNET_ID);

        return new CompositeRetour(new RetourInterface[] { vGrilleRetour, vMsgRetour, vPerspRetour });

    }
}
