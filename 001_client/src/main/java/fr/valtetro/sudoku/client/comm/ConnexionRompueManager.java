/*
 * Listens for broken connections through one eagerly built instance. The client held in Contexte
 * is cleared on every call. ConnexionRompueAction runs only while the user is flagged
 * authenticated and connected.
 */
package fr.valtetro.sudoku.client.comm;

import fr.valtetro.framework.client.comm.ConnexionRompueListenerInterface;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.sudoku.client.coordination.action.ConnexionRompueAction;
import fr.valtetro.sudoku.client.presentation.util.Contexte;

/**
 * Manager de réaction aux connexions rompues.
 */
public class ConnexionRompueManager
implements ConnexionRompueListenerInterface {
    private static final ConnexionRompueManager SINGLETON = new ConnexionRompueManager();

    private ConnexionRompueManager() {
    }

    public static final ConnexionRompueManager getInstance() {
        return SINGLETON;
    }

    @Override
    public void connexionRompue() {
        Contexte.getInstance().setClient(null);
        if (Contexte.getInstance().isAuthentifieEtConnecte()) {
            // The flag is reset before the action runs. A second report of the same break
            // therefore clears the client again but does not repeat the action.
            Contexte.getInstance().setAuthentifieEtConnecte(false);
            Coordinateur.getInstance().executerAction(ConnexionRompueAction.class);
        }
    }
}
