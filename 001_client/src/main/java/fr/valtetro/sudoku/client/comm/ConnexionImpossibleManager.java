/*
 * Reacts to a failed connection attempt through one eagerly built instance. connexionImpossible
 * drops the client held in Contexte, then asks StaticElementsFactory for an error message whose
 * title and text are passed as keys.
 */
package fr.valtetro.sudoku.client.comm;

import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.presentation.util.Contexte;

/**
 * Manager de réaction aux connexions impossibles.
 */
public class ConnexionImpossibleManager {
    private static final ConnexionImpossibleManager SINGLETON = new ConnexionImpossibleManager();

    private ConnexionImpossibleManager() {
    }

    public static final ConnexionImpossibleManager getInstance() {
        return SINGLETON;
    }

    public void connexionImpossible() {
        Contexte.getInstance().setClient(null);
        StaticElementsFactory.messageErreur("ConnexionImpossibleManager.erreurConnexion.titre",
                "ConnexionImpossibleManager.erreurConnexion.message");
    }
}
