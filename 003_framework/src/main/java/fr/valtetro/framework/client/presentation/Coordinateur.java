package fr.valtetro.framework.client.presentation;

import fr.valtetro.framework.client.coordination.ActionExecuteur;
import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.coordination.action.retour.ActionRetour;
import fr.valtetro.framework.client.coordination.action.retour.AfficheWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.ChangePerspectiveRetour;
import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.MajWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.MessageRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.framework.client.presentation.perspective.PerspectiveFactoryAbstract;
import fr.valtetro.framework.client.presentation.util.ErreurApplicativeHelper;
import fr.valtetro.framework.client.presentation.util.PopupFactory;
import fr.valtetro.framework.client.presentation.vue.VueAbstract;
import fr.valtetro.framework.client.presentation.wizard.WizardManager;

import java.text.MessageFormat;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

/**
 * Exécute les actions et applique leurs retours à l'interface. Il peut être appelé depuis
 * n'importe quel thread : les retours sont toujours appliqués dans le thread de l'interface.
 */
public class Coordinateur {
    private static final Logger LOG = Logger.getLogger(Coordinateur.class);

    private static final Coordinateur SINGLETON = new Coordinateur();

    private Coordinateur() {
    }

    /**
     * @return le singleton
     */
    public static Coordinateur getInstance() {
        return SINGLETON;
    }

    /**
     * Exécute une nouvelle instance de l'action, sans paramètre, et applique son retour.
     * 
     * @param pAction
     *            classe de l'action
     */
    public void executerAction(Class<? extends ActionInterface> pAction) {
        executerAction(pAction, null);
    }

    /**
     * Exécute une nouvelle instance de l'action dans le thread appelant et applique son retour.
     * Une erreur est confiée à {@link ErreurApplicativeHelper}.
     * 
     * @param pAction
     *            classe de l'action
     * @param pParametre
     *            paramètre de l'action
     */
    public void executerAction(Class<? extends ActionInterface> pAction, Object pParametre) {
        try {
            traiteRetour(ActionExecuteur.getInstance().execute(pAction, pParametre));
        } catch (RuntimeException vEx) {
            ErreurApplicativeHelper.traiterErreurApplicative(vEx, "Erreur dans l'action " + pAction.getName());
        }
    }

    /**
     * Applique un retour : tout de suite dans le thread de l'interface, sinon plus tard par
     * {@link Display#asyncExec(Runnable)} (le thread appelant n'attend pas).
     * 
     * @param pRetour
     *            le retour, éventuellement null
     */
    public void traiteRetour(final RetourInterface pRetour) {
        if (pRetour == null) {
            return;
        }
        if (Display.getCurrent() != null) {
            appliquer(pRetour);
        } else if (PlatformUI.isWorkbenchRunning()) {
            try {
                PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
                    @Override
                    public void run() {
                        appliquer(pRetour);
                    }
                });
            } catch (SWTException vEx) {
                LOG.warn("Retour ignoré, l'interface est fermée : " + pRetour, vEx);
            }
        } else {
            LOG.warn("Retour ignoré, l'interface n'est pas lancée : " + pRetour);
        }
    }

    /**
     * Applique un retour dans le thread de l'interface. Une erreur n'empêche pas les retours
     * suivants d'un {@link CompositeRetour}.
     */
    private void appliquer(RetourInterface pRetour) {
        try {
            if (pRetour instanceof CompositeRetour) {
                for (RetourInterface vRetour : ((CompositeRetour) pRetour).getRetours()) {
                    if (vRetour != null) {
                        appliquer(vRetour);
                    }
                }
            } else if (pRetour instanceof CreeOuMajVueRetour) {
                CreeOuMajVueRetour vRetour = (CreeOuMajVueRetour) pRetour;
                afficherVue(vRetour.getVueId(), vRetour.getVueIdSecondaire(), vRetour.getModele());
            } else if (pRetour instanceof MajVueRetour) {
                MajVueRetour vRetour = (MajVueRetour) pRetour;
                majVue(vRetour.getVueId(), vRetour.getVueIdSecondaire(), vRetour.getModele());
            } else if (pRetour instanceof FermeVueRetour) {
                FermeVueRetour vRetour = (FermeVueRetour) pRetour;
                fermerVue(vRetour.getVueId(), vRetour.getVueIdSecondaire());
            } else if (pRetour instanceof AfficheWizardRetour) {
                AfficheWizardRetour vRetour = (AfficheWizardRetour) pRetour;
                WizardManager.getInstance().afficher(vRetour.getWizardId(), vRetour.getModele());
            } else if (pRetour instanceof MajWizardRetour) {
                MajWizardRetour vRetour = (MajWizardRetour) pRetour;
                WizardManager.getInstance().majModele(vRetour.getWizardId(), vRetour.getModele());
            } else if (pRetour instanceof FermeWizardRetour) {
                WizardManager.getInstance().fermer(((FermeWizardRetour) pRetour).getWizardId());
            } else if (pRetour instanceof ChangePerspectiveRetour) {
                changerPerspective(((ChangePerspectiveRetour) pRetour).getPerspectiveId());
            } else if (pRetour instanceof MessageRetour) {
                afficherMessage((MessageRetour) pRetour);
            } else if (pRetour instanceof ActionRetour) {
                ActionRetour vRetour = (ActionRetour) pRetour;
                executerAction(vRetour.getAction(), vRetour.getParametre());
            } else {
                LOG.error("Retour non géré : " + pRetour);
            }
        } catch (Exception vEx) {
            ErreurApplicativeHelper.traiterErreurApplicative(vEx, "Erreur dans le retour " + pRetour);
        }
    }

    /**
     * Enregistre le modèle, affiche la vue en la créant au besoin, puis lui passe le modèle. Une
     * vue créée ici lit son modèle dans le registre à sa création.
     */
    private void afficherVue(String pId, String pIdSecondaire, ModeleInterface pModele) throws WorkbenchException {
        ModeleRegistry.getInstance().enregistreModele(pModele, pId, pIdSecondaire);
        IWorkbenchPage vPage = getPage();
        boolean vExistait = getVue(vPage, pId, pIdSecondaire) != null;
        IViewPart vVue = vPage.showView(pId, pIdSecondaire, IWorkbenchPage.VIEW_ACTIVATE);
        if (vExistait && vVue instanceof VueAbstract) {
            ((VueAbstract) vVue).majModele(pModele);
        }
    }

    /**
     * Enregistre le modèle et le passe à la vue seulement si elle est ouverte.
     */
    private void majVue(String pId, String pIdSecondaire, ModeleInterface pModele) {
        ModeleRegistry.getInstance().enregistreModele(pModele, pId, pIdSecondaire);
        IViewPart vVue = getVue(getPage(), pId, pIdSecondaire);
        if (vVue instanceof VueAbstract) {
            ((VueAbstract) vVue).majModele(pModele);
        }
    }

    /**
     * Ferme la vue si elle est ouverte.
     */
    private void fermerVue(String pId, String pIdSecondaire) {
        IWorkbenchPage vPage = getPage();
        IViewReference vReference = vPage.findViewReference(pId, pIdSecondaire);
        if (vReference != null) {
            vPage.hideView(vReference);
        }
    }

    /**
     * Affiche la perspective dans la fenêtre active, puis met à jour ses menus et lance ses
     * actions d'initialisation.
     */
    private void changerPerspective(String pId) throws WorkbenchException {
        PlatformUI.getWorkbench().showPerspective(pId, getFenetre());
        PerspectiveFactoryAbstract vPerspective = PerspectiveFactoryAbstract.getPerspective(pId);
        if (vPerspective != null) {
            vPerspective.majMenus();
            vPerspective.initialiser();
        } else {
            LOG.warn("Perspective non instanciée : " + pId);
        }
    }

    /**
     * Affiche le message dans une popup d'information ou d'erreur.
     */
    private void afficherMessage(MessageRetour pRetour) {
        boolean vErreur = pRetour.getType() == MessageRetour.MESSAGE_ERREUR;
        String vCleTitre = vErreur ? "Coordinateur.erreur.titre" : "Coordinateur.information.titre";
        String vCleMessage = pRetour.getMessage();
        Object[] vParametres = pRetour.getParametres() == null ? new Object[0] : pRetour.getParametres();
        if (!pRetour.isCle()) {
            // Le texte reçu est affiché tel quel, par une clé dont le texte est son seul paramètre.
            String vTexte = pRetour.getMessage();
            if (vParametres.length > 0) {
                vTexte = MessageFormat.format(vTexte, vParametres);
            }
            vCleMessage = "Coordinateur.texte";
            vParametres = new Object[] { vTexte };
        }
        if (vErreur) {
            PopupFactory.getInstance().messageErreur(vCleTitre, vCleMessage, vParametres);
        } else {
            PopupFactory.getInstance().messageInformation(vCleTitre, vCleMessage, vParametres);
        }
    }

    /**
     * @return la vue ouverte de ces ids, ou null
     */
    private static IViewPart getVue(IWorkbenchPage pPage, String pId, String pIdSecondaire) {
        IViewReference vReference = pPage.findViewReference(pId, pIdSecondaire);
        return vReference == null ? null : vReference.getView(false);
    }

    /**
     * @return la page de la fenêtre de l'application
     */
    private static IWorkbenchPage getPage() {
        return getFenetre().getActivePage();
    }

    /**
     * @return la fenêtre active, ou à défaut la première fenêtre (quand un dialogue est actif)
     */
    private static IWorkbenchWindow getFenetre() {
        IWorkbench vWorkbench = PlatformUI.getWorkbench();
        IWorkbenchWindow vFenetre = vWorkbench.getActiveWorkbenchWindow();
        if (vFenetre == null) {
            vFenetre = vWorkbench.getWorkbenchWindows()[0];
        }
        return vFenetre;
    }
}
