/*
 * Handles a broken connection: clears the game-in-progress flag and the room and duel ids in the
 * context, then returns a composite that shows an error message and chains SeDeconnecterAction.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.ActionRetour;
import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.MessageRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.presentation.util.Contexte;

public class ConnexionRompueAction extends ActionAbstract {

    /** {@inheritDoc} */
    @Override
    public RetourInterface execute(Object pParametre) {
	// The context is reset before returning, so the actions that follow see no room, duel or game
	// in progress.
	Contexte.getInstance().setPartieEnCours(false);
	Contexte.getInstance().setSalleId(null);
	Contexte.getInstance().setDuelId(null);
	MessageRetour vMessageRetour = new MessageRetour(MessageRetour.MESSAGE_ERREUR, "ConnexionRompue.message", new Object[0]);
	ActionRetour vActionRetour = new ActionRetour(SeDeconnecterAction.class, null);
	return new CompositeRetour(new RetourInterface[] { vMessageRetour, vActionRetour });
    }
}
