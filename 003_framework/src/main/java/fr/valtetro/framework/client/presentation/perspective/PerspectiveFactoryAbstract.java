package fr.valtetro.framework.client.presentation.perspective;

import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.presentation.Coordinateur;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ui.IPerspectiveFactory;

/**
 * Perspective de l'application. Chaque instance, créée par le workbench, se range sous son id pour
 * que le {@link Coordinateur} la retrouve quand il l'affiche.
 */
public abstract class PerspectiveFactoryAbstract implements IPerspectiveFactory {
    private static final Map<String, PerspectiveFactoryAbstract> PERSPECTIVES = Collections.synchronizedMap(new HashMap<String, PerspectiveFactoryAbstract>());

    public PerspectiveFactoryAbstract() {
        PERSPECTIVES.put(getId(), this);
    }

    /**
     * @param pId
     *            id de la perspective
     * @return la dernière instance créée de cette perspective, ou null
     */
    public static PerspectiveFactoryAbstract getPerspective(String pId) {
        return PERSPECTIVES.get(pId);
    }

    /**
     * @return l'id de la perspective, celui du plugin.xml
     */
    protected abstract String getId();

    /**
     * Active ou désactive les menus pour cette perspective ; appelé quand elle est affichée.
     */
    public abstract void majMenus();

    /**
     * @return les actions lancées quand la perspective est affichée ; aucune par défaut
     */
    public List<Class<? extends ActionInterface>> getActionsInitialisation() {
        return new ArrayList<Class<? extends ActionInterface>>();
    }

    /**
     * Lance dans l'ordre les actions d'initialisation.
     */
    public void initialiser() {
        for (Class<? extends ActionInterface> vAction : getActionsInitialisation()) {
            Coordinateur.getInstance().executerAction(vAction);
        }
    }
}
