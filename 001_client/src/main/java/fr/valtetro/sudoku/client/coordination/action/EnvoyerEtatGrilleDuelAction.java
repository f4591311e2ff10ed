/*
 * Reports one cell change of the local duel grid to the server: the OK flag, the coordinates and
 * the value from the form bean are copied into a message tagged with the current duel id from
 * Contexte.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.formbean.EtatGrilleDuelFormBean;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.duel.EtatGrilleDuelMessage;

public class EnvoyerEtatGrilleDuelAction extends ActionAbstract {

    public RetourInterface execute(Object pParametre) {

        EtatGrilleDuelFormBean vBean = (EtatGrilleDuelFormBean) pParametre;
        EtatGrilleDuelMessage vMessage = new EtatGrilleDuelMessage();
        vMessage.setDuelId(Contexte.getInstance().getDuelId());
        vMessage.setOK(vBean.isOK());
        vMessage.setX(vBean.getX());
        vMessage.setY(vBean.getY());
        vMessage.setValeur(vBean.getValeur());

        envoyerMessage(vMessage);
        // Returns null because no local model or view is updated; the message is the only effect.
        return null;
    }

}
