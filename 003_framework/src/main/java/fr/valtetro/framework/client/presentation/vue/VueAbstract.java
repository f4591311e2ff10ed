package fr.valtetro.framework.client.presentation.vue;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.framework.client.presentation.util.Messages;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * Vue de l'application. Son modèle est celui du {@link ModeleRegistry} rangé sous l'id de la vue
 * dans le workbench (celui du plugin.xml) et son id secondaire ; il est oublié à la fermeture de
 * la vue.
 */
public abstract class VueAbstract extends ViewPart {

    /** Le composite reçu par createPartControl. */
    private Composite mParent;

    /**
     * Crée les composants, la barre d'outils et les menus contextuels, puis affiche le modèle,
     * même s'il est null.
     */
    @Override
    public void createPartControl(Composite pParent) {
        mParent = pParent;
        initialiserComposants(pParent);
        createToolbars();
        createMenuContextuels();
        modeleChange(getModele());
    }

    /**
     * Crée les composants de la vue.
     * 
     * @param pParent
     *            le composite de la vue
     */
    protected abstract void initialiserComposants(Composite pParent);

    /**
     * Affiche le modèle, dans le thread de l'interface.
     * 
     * @param pModele
     *            le modèle, éventuellement null
     */
    protected abstract void modeleChange(ModeleInterface pModele);

    /**
     * @return l'id de la vue
     */
    public abstract String getId();

    /**
     * Affiche un nouveau modèle, déjà enregistré ; appelé par le Coordinateur.
     * 
     * @param pModele
     *            le modèle
     */
    public void majModele(ModeleInterface pModele) {
        modeleChange(pModele);
    }

    /**
     * @return le modèle de la vue, ou null
     */
    public ModeleInterface getModele() {
        return ModeleRegistry.getInstance().getModele(getViewSite().getId(), getViewSite().getSecondaryId());
    }

    /**
     * @return le composite reçu par createPartControl
     */
    protected Composite getParent() {
        return mParent;
    }

    /**
     * Remplit la barre d'outils ; rien par défaut.
     */
    protected void createToolbars() {
    }

    /**
     * Crée les menus contextuels ; rien par défaut.
     */
    protected void createMenuContextuels() {
    }

    /**
     * Ajoute l'action à la barre d'outils de la vue, si elle n'y est pas déjà.
     * 
     * @param pAction
     *            l'action
     */
    protected void ajouteAction(IAction pAction) {
        if (getItem(pAction) == null) {
            getToolBarManager().add(pAction);
        }
    }

    /**
     * Retire l'action de la barre d'outils de la vue, si elle y est.
     * 
     * @param pAction
     *            l'action
     */
    protected void enleveAction(IAction pAction) {
        IContributionItem vItem = getItem(pAction);
        if (vItem != null) {
            getToolBarManager().remove(vItem);
            vItem.dispose();
        }
    }

    /**
     * Redessine la barre d'outils après des ajouts ou des retraits.
     */
    protected void majToolbar() {
        getToolBarManager().update(true);
    }

    /**
     * Change le titre de l'onglet de la vue.
     * 
     * @param pCle
     *            clé du titre
     * @param pParametres
     *            paramètres du titre
     */
    protected void setTitre(String pCle, Object... pParametres) {
        setPartName(Messages.getMessage(pCle, pParametres));
    }

    /**
     * @param pCle
     *            clé du message
     * @param pParametres
     *            paramètres du message
     * @return le texte du message
     */
    protected static String getMessage(String pCle, Object... pParametres) {
        return Messages.getMessage(pCle, pParametres);
    }

    /**
     * Oublie le modèle de la vue.
     */
    @Override
    public void dispose() {
        ModeleRegistry.getInstance().supprimeModele(getViewSite().getId(), getViewSite().getSecondaryId());
        super.dispose();
    }

    private IToolBarManager getToolBarManager() {
        return getViewSite().getActionBars().getToolBarManager();
    }

    private IContributionItem getItem(IAction pAction) {
        for (IContributionItem vItem : getToolBarManager().getItems()) {
            if (vItem instanceof ActionContributionItem && ((ActionContributionItem) vItem).getAction() == pAction) {
                return vItem;
            }
        }
        return null;
    }
}
