/*
 * Sends the player's friend and ignore list changes to the server as one message carrying the four
 * lists of added and removed pseudos.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.formbean.MajListesAmisIgnoresFormBean;
import fr.valtetro.sudoku.comm.amiignore.MajListesAmisIgnoresMessage;

public class MajListesAmisIgnoresAction extends ActionAbstract {

    public RetourInterface execute(Object pParametre) {
        MajListesAmisIgnoresFormBean vBean = (MajListesAmisIgnoresFormBean) pParametre;
        // Nothing is sent when all four lists are empty. The getters are called without null
        // checks, so each list must be non-null, even when empty.
        if ((vBean.getAmisAjoutes().size() > 0) || (vBean.getAmisRetires().size() > 0)
                || (vBean.getIgnoresAjoutes().size() > 0) || (vBean.getIgnoresRetires().size() > 0)) {
            MajListesAmisIgnoresMessage vMessage = new MajListesAmisIgnoresMessage();
            vMessage.setAmisAjoutes(vBean.getAmisAjoutes());
            vMessage.setAmisRetires(vBean.getAmisRetires());
            vMessage.setIgnoresAjoutes(vBean.getIgnoresAjoutes());
            vMessage.setIgnoresRetires(vBean.getIgnoresRetires());
            envoyerMessage(vMessage);
        }
        return null;
    }

}
