/*
 * Generates the requested number of grids and sends them to the printing helper, each grid
 * repeated once per requested copy, together with the chosen difficulty.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.formbean.ImprimerGrillesFormBean;
import fr.valtetro.sudoku.client.presentation.util.ImpressionGrilleHelper;
import fr.valtetro.sudoku.common.bean.Grille;
import fr.valtetro.sudoku.common.generateur.Generateur;

import java.util.ArrayList;
import java.util.List;

public class ImprimerGrillesAction extends ActionAbstract {

    public RetourInterface execute(Object pParametre) {

        ImprimerGrillesFormBean vBean = (ImprimerGrillesFormBean) pParametre;

        List<Grille> vGrilles = new ArrayList<Grille>();

        // Each copy adds the same Grille object, so the copies are identical; with 2 grids and 3
        // copies the list holds 6 entries in the order A A A B B B.
        for (int i = 0; i < vBean.getNbGrilles(); i++) {
            Grille vGrille = Generateur.getGrille(vBean.getDifficulte(), vBean.getTaille());
            for (int j = 0; j < vBean.getNbCopies(); j++) {
                vGrilles.add(vGrille);
            }
        }
        ImpressionGrilleHelper.imprimerGrilles(vGrilles, vBean.getDifficulte());
        // Returns null because printing changes no view.
        return null;
    }

}
