/*
 * Sends the player's edited profile details to the server to be saved. The form bean is mapped
 * into a DetailsInfosBean tied to the current pseudo from Contexte, wrapped in a save request and
 * sent. No local model is updated, so execute returns null.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.formbean.ModifierSesInfosFormBean;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.infos.DemandeSauvegardeDetailsJoueurMessage;
import fr.valtetro.sudoku.comm.infos.DetailsInfosBean;

public class ModifierSesInfosAction extends ActionAbstract {

    public RetourInterface execute(Object pParametre) {
        ModifierSesInfosFormBean vModifierSesInfosFormBean = (ModifierSesInfosFormBean) pParametre;

        DemandeSauvegardeDetailsJoueurMessage vDemandeSauvegarde = new DemandeSauvegardeDetailsJoueurMessage();

        vDemandeSauvegarde.setDetailsInfosBean(toDetailsBean(vModifierSesInfosFormBean));
        envoyerMessage(vDemandeSauvegarde);
        return null;
    }

    /**
     * The constructor is positional, so the arguments must stay in DetailsInfosBean's parameter
     * order. The seventh argument is always passed as null from this action.
     */
    private DetailsInfosBean toDetailsBean(ModifierSesInfosFormBean pModifierSesInfosFormBean) {
        return new DetailsInfosBean(Contexte.getInstance().getPseudo(), 
                pModifierSesInfosFormBean.getCivilite(),
                pModifierSesInfosFormBean.getNom(),
                pModifierSesInfosFormBean.getPrenom(),
                pModifierSesInfosFormBean.getVille(),
                pModifierSesInfosFormBean.getDateNaissance(),
                null,
                pModifierSesInfosFormBean.getSiteWeb(),
                pModifierSesInfosFormBean.getCommentaire(),
                pModifierSesInfosFormBean.getCodeDepartement(),
                pModifierSesInfosFormBean.getCodePays());
    }
}
