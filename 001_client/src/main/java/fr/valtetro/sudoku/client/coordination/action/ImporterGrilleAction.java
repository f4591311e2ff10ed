/*
 * Loads a grid from the file named by the parameter and starts a solo game with it, as
 * JeuSeulAction does with a generated grid. On success it returns a composite retour that switches
 * to the solo perspective and creates or updates the solo grid view. A missing file yields an
 * error message, and no perspective or view change.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.ChangePerspectiveRetour;
import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.MessageRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.PerspectivesIdsInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.GrilleModeleAbstract;
import fr.valtetro.sudoku.client.coordination.modele.JeuSeulGrilleModele;
import fr.valtetro.sudoku.common.util.GrilleImporteurExporteur;

import java.io.FileNotFoundException;

public class ImporterGrilleAction extends ActionAbstract {

    public RetourInterface execute(Object pParametre) {
        try {
            String vNomFichier = (String)pParametre;
            // A new model is built on each import, so no state from a solo game already on screen
            // is carried over into it.
            JeuSeulGrilleModele vGrilleModele = new JeuSeulGrilleModele();
            vGrilleModele.setGrilleInitiale(GrilleImporteurExporteur.getInstance().importer(vNomFichier));
            // The state is reset to ETAT_DEBUT and the start time is taken at import, so the
            // imported game starts like a freshly generated one.
            vGrilleModele.setEtat(GrilleModeleAbstract.ETAT_DEBUT);
            vGrilleModele.setDateDebut(System.currentTimeMillis());

            RetourInterface vRetourVue = new CreeOuMajVueRetour(VuesIdsInterface.JEU_SEUL_GRILLE_ID, vGrilleModele);
            RetourInterface vRetourPerspective = new ChangePerspectiveRetour(PerspectivesIdsInterface.JEU_SEUL_ID);
            // Listed perspective first, then the grid view, the same order JeuSeulAction uses.
            return new CompositeRetour(new RetourInterface[]{vRetourPerspective, vRetourVue});
        }
        catch (FileNotFoundException e) {
            return new MessageRetour(MessageRetour.MESSAGE_ERREUR, "ImporterGrilleAction.erreurFichierIntrouvable",
                    new Object[0]);
        }
    }

}
