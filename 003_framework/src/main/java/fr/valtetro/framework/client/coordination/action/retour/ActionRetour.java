package fr.valtetro.framework.client.coordination.action.retour;

import fr.valtetro.framework.client.coordination.action.ActionInterface;

/**
 * Exécute une autre action puis applique son retour.
 */
public class ActionRetour implements RetourInterface {
    private final Class<? extends ActionInterface> mAction;
    private final Object mParametre;

    /**
     * @param pAction
     *            classe de l'action
     */
    public ActionRetour(Class<? extends ActionInterface> pAction) {
        this(pAction, null);
    }

    /**
     * @param pAction
     *            classe de l'action
     * @param pParametre
     *            paramètre de l'action
     */
    public ActionRetour(Class<? extends ActionInterface> pAction, Object pParametre) {
        mAction = pAction;
        mParametre = pParametre;
    }

    public Class<? extends ActionInterface> getAction() {
        return mAction;
    }

    public Object getParametre() {
        return mParametre;
    }
}
