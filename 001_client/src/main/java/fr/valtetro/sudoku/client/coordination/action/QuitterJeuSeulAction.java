package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.ChangePerspectiveRetour;
import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.PerspectivesIdsInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.presentation.util.Contexte;

/**
 * 
 * Action pour quitter le jeu seul en cours.
 * le joueur reprend la main.
 *
 */
public class QuitterJeuSeulAction extends ActionAbstract
{

    /**
     * Ends a solo game on the client only, with no message to the server. The solo grid view is
     * closed before the perspective switches to the home one.
     */
    public RetourInterface execute(Object pParametre)
    {
        Contexte.getInstance().setPartieEnCours(false);
        
        RetourInterface vChangePersp = new ChangePerspectiveRetour(PerspectivesIdsInterface.ACCUEIL_ID);
        RetourInterface vFermeGrille = new FermeVueRetour(VuesIdsInterface.JEU_SEUL_GRILLE_ID);
        return new CompositeRetour(new RetourInterface[]{vFermeGrille, vChangePersp});
    }


}
