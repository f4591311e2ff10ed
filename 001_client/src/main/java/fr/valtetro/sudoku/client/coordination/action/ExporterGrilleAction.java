/*
 * Writes the initial grid of an open game to the file whose name is passed as the parameter. The
 * grid model is looked up by view id, and the outcome is reported as a localized information or
 * error message.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.MessageRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.GrilleModeleAbstract;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.common.util.GrilleImporteurExporteur;

import java.io.FileNotFoundException;

public class ExporterGrilleAction extends ActionAbstract {

    public RetourInterface execute(Object pParametre) {
        try {
            // The grid of the game in progress comes first (the duel, else the room, else
            // the solo grid), then the duel and room grids; the first one with a model supplies the grid.
            GrilleModeleAbstract vGrilleModele = getModeleGrille(Contexte.getInstance().getDuelId() != null ? VuesIdsInterface.DUEL_GRILLE_ID
                    : Contexte.getInstance().getSalleId() != null ? VuesIdsInterface.SALLE_GRILLE_ID : VuesIdsInterface.JEU_SEUL_GRILLE_ID);
            if (vGrilleModele == null) {
                vGrilleModele = getModeleGrille(VuesIdsInterface.DUEL_GRILLE_ID);
            }
            if (vGrilleModele == null) {
                vGrilleModele = getModeleGrille(VuesIdsInterface.SALLE_GRILLE_ID);
            }
            
            // The grid written is the model's initial grid, and the parameter is cast to String to
            // serve as the target file name.
            GrilleImporteurExporteur.getInstance().exporter(vGrilleModele.getGrilleInitiale(), (String)pParametre);
            return new MessageRetour(MessageRetour.MESSAGE_INFORMATION, "ExporterGrilleAction.grilleSauvegardee",
                    new Object[0]);
        }
        catch (FileNotFoundException e) {
            // Only FileNotFoundException thrown by the exporter is turned into this error message;
            // other exceptions are not caught here.
            return new MessageRetour(MessageRetour.MESSAGE_ERREUR, "ExporterGrilleAction.erreurFichierIntrouvable",
                    new Object[0]);
        }
    }

    /**
     * Narrows the framework's untyped getModele lookup to the grid model type; the null checks in
     * execute rely on it returning null when a view has no model.
     */
    private GrilleModeleAbstract getModeleGrille(String pVueId) {
        return (GrilleModeleAbstract)getModele(pVueId);
    }
}
