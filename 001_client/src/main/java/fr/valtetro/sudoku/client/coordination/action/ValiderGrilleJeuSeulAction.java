/*
 * Ends a solo game on the client only: the solo grid model gets its solving time and the finished
 * state, and an update of that view is returned, with no message sent to the server.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.GrilleModeleAbstract;
import fr.valtetro.sudoku.client.coordination.modele.JeuSeulGrilleModele;

/**
 * 
 * Action pour proposer la grille pour une partie en jeu seul.
 *
 */
public class ValiderGrilleJeuSeulAction extends ActionAbstract
{

    public RetourInterface execute(Object pParametre)
    {
        JeuSeulGrilleModele vModele = (JeuSeulGrilleModele) getModele(VuesIdsInterface.JEU_SEUL_GRILLE_ID);
        // Start date subtracted from the current clock, in milliseconds; a start at 1000 and a
        // call at 61000 give 60000.
        vModele.setTempsResolution(System.currentTimeMillis() - vModele.getDateDebut());
        vModele.setEtat(GrilleModeleAbstract.ETAT_FINI);
        
        return new MajVueRetour(VuesIdsInterface.JEU_SEUL_GRILLE_ID, vModele);
    }
}
