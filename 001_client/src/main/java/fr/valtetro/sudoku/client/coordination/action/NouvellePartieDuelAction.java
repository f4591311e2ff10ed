/*
 * Asks the server for a new game in the current duel, identified only by the duel id held in
 * Contexte; the parameter is ignored and nothing changes locally.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.duel.NouvellePartieDuelMessage;

public class NouvellePartieDuelAction extends ActionAbstract {

    public RetourInterface execute(Object pParametre) {

        NouvellePartieDuelMessage vMessage = new NouvellePartieDuelMessage();
        vMessage.setDuelId(Contexte.getInstance().getDuelId());
        
        envoyerMessage(vMessage);
        return null;
    }

}
