/*
 * Starts a solo game from the options chosen by the player. A grid is generated for the chosen
 * difficulty and size and placed in a fresh solo grid model set to its starting state. The model
 * is then handed back to the framework inside a composite retour.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.ChangePerspectiveRetour;
import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.PerspectivesIdsInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.formbean.OptionsJeuFormBean;
import fr.valtetro.sudoku.client.coordination.modele.GrilleModeleAbstract;
import fr.valtetro.sudoku.client.coordination.modele.JeuSeulGrilleModele;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;
import fr.valtetro.sudoku.common.generateur.Generateur;

public class JeuSeulAction extends ActionAbstract {

    /**
     * Starts a solo game with a freshly generated grid, then switches to the solo perspective and
     * creates or updates the solo grid view.
     */
    public RetourInterface execute(Object pParametre) {
        OptionsJeuFormBean vOptionsJeu = (OptionsJeuFormBean) pParametre;
        Difficulte vNiveau = vOptionsJeu.getDifficulte();
        TailleGrille vTaille = vOptionsJeu.getTaille();

        JeuSeulGrilleModele vGrilleModele = new JeuSeulGrilleModele();
        // The start time is recorded before the grid is generated, so it precedes the time
        // Generateur spends building the grid.
        vGrilleModele.setDateDebut(System.currentTimeMillis());
        vGrilleModele.setGrilleInitiale(Generateur.getGrille(vNiveau, vTaille));
        vGrilleModele.setEtat(GrilleModeleAbstract.ETAT_DEBUT);

        RetourInterface vRetourVue = new CreeOuMajVueRetour(VuesIdsInterface.JEU_SEUL_GRILLE_ID, vGrilleModele);
        RetourInterface vRetourPerspective = new ChangePerspectiveRetour(PerspectivesIdsInterface.JEU_SEUL_ID);
        // The perspective retour is placed before the view retour in the array;
        // ImporterGrilleAction uses the same order.
        return new CompositeRetour(new RetourInterface[]{vRetourPerspective, vRetourVue});
    }

}
