package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.ChangePerspectiveRetour;
import fr.valtetro.framework.client.coordination.action.retour.MessageRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.framework.client.coordination.action.retour.TypeRetour;
import fr.valtetro.sudoku.client.coordination.PerspectivesIdsInterface;
import fr.valtetro.sudoku.client.coordination.formbean.LoginFormBean;

public class LoginAction extends ActionAbstract {

    /**
     * Returns exactly one retour: an error message when the identifier is "erreur", and a switch
     * to the solo perspective for any other identifier.
     */
    public RetourInterface execute(Object pParametre) {
        LoginFormBean vLoginForm = (LoginFormBean) pParametre;

        RetourInterface vRetour = null;
        if ("erreur".equals(vLoginForm.getIdentifiant())) {
            vRetour = new MessageRetour(TypeRetour.MESSAGE_ERREUR, "LoginAction.motdepasse.erreur", new Object[0]);
        }
        else {
            vRetour = new ChangePerspectiveRetour(PerspectivesIdsInterface.JEU_SEUL_ID);
        }
        return vRetour;
    }

}
