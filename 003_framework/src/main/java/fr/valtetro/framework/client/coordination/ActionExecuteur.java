package fr.valtetro.framework.client.coordination;

import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

/**
 * Exécute une action dans le thread appelant et rend son retour sans l'appliquer.
 */
public class ActionExecuteur {
    private static final ActionExecuteur SINGLETON = new ActionExecuteur();

    private ActionExecuteur() {
    }

    /**
     * @return le singleton
     */
    public static ActionExecuteur getInstance() {
        return SINGLETON;
    }

    /**
     * Crée une nouvelle instance de l'action et l'exécute.
     * 
     * @param pAction
     *            classe de l'action, avec un constructeur public sans paramètre
     * @param pParametre
     *            paramètre de l'action, éventuellement null
     * @return le retour de l'action, éventuellement null
     */
    public RetourInterface execute(Class<? extends ActionInterface> pAction, Object pParametre) {
        ActionInterface vAction;
        try {
            vAction = pAction.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException vEx) {
            throw new DeveloppementException("Action non instanciable : " + pAction.getName(), vEx);
        }
        return vAction.execute(pParametre);
    }
}
