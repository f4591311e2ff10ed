package fr.valtetro.sudoku.client.comm.traitement.salle;

import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.GrilleModeleAbstract;
import fr.valtetro.sudoku.client.coordination.modele.SalleGrilleModele;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.salle.PartieSalleMessage;

/**
 * Starts the game in the current room: sets ETAT_DEBUT, the start time and the initial grid.
 */
public class PartieSalleTraitement extends TraitementAbstract
{

    @Override
    public RetourInterface execute(final Object pParametre)
    {
        PartieSalleMessage vMessage = (PartieSalleMessage) pParametre;

        // Test de l'ID de salle pour verification
        if (!vMessage.getSalleId().equals(Contexte.getInstance().getSalleId()))
        {
            // Non concerne
            return null;
        }

        SalleGrilleModele vGrilleModele = (SalleGrilleModele) getModele(VuesIdsInterface.SALLE_GRILLE_ID);
        // When no room grid model is found, a fresh one is created here.
        if (vGrilleModele == null)
        {
            vGrilleModele = new SalleGrilleModele();
        }

        vGrilleModele.setEtat(GrilleModeleAbstract.ETAT_DEBUT);
        // The start time is moved back by how long the game has already been running. For example,
        // now = 100000 and getDemarreDepuis() = 4000 gives 96000.
        vGrilleModele.setDateDebut(System.currentTimeMillis() - vMessage.getDemarreDepuis());
        vGrilleModele.setGrilleInitiale(vMessage.getGrille());

        return new CreeOuMajVueRetour(VuesIdsInterface.SALLE_GRILLE_ID, vGrilleModele);
    }
}
