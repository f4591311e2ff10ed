package fr.valtetro.sudoku.client.tests;

import java.lang.reflect.Proxy;
import java.util.function.Predicate;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.junit.Assert;

import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.coordination.action.SeDeconnecterAction;
import fr.valtetro.sudoku.client.coordination.modele.ChatGlobalModele;
import fr.valtetro.sudoku.client.presentation.ApplicationActionBarAdvisor;
import fr.valtetro.sudoku.client.presentation.ApplicationWorkbenchWindowAdvisor;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.Preferences;

/**
 * Outils des tests en ligne : se connecter par l'assistant A comme le programme, se déconnecter,
 * trouver les dialogues, les vues et leurs composants.
 */
public class EnLigne {
    /** Les libellés des boutons Oui et Non de JFace, pour {@link Outils#repondre(String)}. */
    public static final String OUI = IDialogConstants.YES_LABEL.replace("&", "");
    public static final String NON = IDialogConstants.NO_LABEL.replace("&", "");

    /**
     * Se connecte par le menu « Se connecter » et l'assistant A, puis attend la perspective c (et le
     * chat global si la préférence le rejoint). L'aide de première utilisation du jeu sur Internet
     * est tenue pour déjà vue.
     */
    public static void connecter(String pPseudo, String pMotDePasse) {
        Preferences.getInstance().setValue("CLE_VU_AIDE_JEU_SUR_INTERNET", true);
        ApplicationActionBarAdvisor.getInstance().getSeConnecter().run();
        valider(pPseudo, pMotDePasse);
        attendreConnecte();
    }

    /**
     * Remplit l'assistant A ouvert et presse « Finish ».
     */
    public static void valider(String pPseudo, String pMotDePasse) {
        Shell vAssistant = attendreShell(Messages.getMessage("ConnexionWizard.titre"));
        texte(vAssistant, 0).setText(pPseudo);
        texte(vAssistant, 1).setText(pMotDePasse);
        cliquer(vAssistant, IDialogConstants.FINISH_LABEL);
    }

    /**
     * Attend la perspective c avec les vues que son ouverture demande (chat, amis, salles, ses
     * informations), et le chat global rejoint si la préférence le demande.
     */
    public static void attendreConnecte() {
        Outils.attendre("perspective c et ses vues", () -> "c".equals(Outils.getPage().getPerspective().getId())
                        && Contexte.getInstance().isAuthentifieEtConnecte() && Outils.getPage().findView("e") != null
                        && Outils.getPage().findView("p") != null && Outils.getPage().findView("h") != null
                        && Outils.getPage().findViewReference("f", Contexte.getInstance().getPseudo()) != null);
        if (Preferences.getInstance().getBoolean("CLE_CHAT_GLOBAL_CONNEXION")) {
            Outils.attendre("chat global rejoint", () -> getChat() != null && getChat().isConnecte());
        }
    }

    /**
     * Se déconnecte par l'action du menu (sans sa question) et attend la perspective a.
     */
    public static void deconnecter() {
        Coordinateur.getInstance().executerAction(SeDeconnecterAction.class);
        Outils.attendre("perspective a", () -> "a".equals(Outils.getPage().getPerspective().getId()));
    }

    /**
     * Rejoue l'ouverture de la fenêtre par le programme (postWindowOpen : vérification des mises à
     * jour, puis l'action choisie pour le démarrage).
     */
    public static void demarrer() {
        IWorkbenchWindowConfigurer vConfigurer = (IWorkbenchWindowConfigurer) Proxy.newProxyInstance(
                        EnLigne.class.getClassLoader(), new Class<?>[] { IWorkbenchWindowConfigurer.class },
                        (vProxy, vMethode, vArguments) -> null);
        new ApplicationWorkbenchWindowAdvisor(vConfigurer).postWindowOpen();
    }

    /**
     * Après un test en ligne : ferme les fenêtres restées ouvertes, se déconnecte au besoin et
     * relance le serveur de test s'il est arrêté.
     */
    public static void retourAccueil() {
        Shell vPrincipale = PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell();
        for (Shell vShell : Display.getCurrent().getShells()) {
            // une fenêtre fermée emporte celles qu'elle a créées (les chapitres de l'aide)
            if (vShell != vPrincipale && !vShell.isDisposed() && vShell.isVisible()) {
                vShell.dispose();
            }
        }
        if (Contexte.getInstance().getClient() != null || !"a".equals(Outils.getPage().getPerspective().getId())) {
            deconnecter();
        }
        ServeurDeTest.demarrer();
    }

    /**
     * @return le modèle du chat global, ou null
     */
    public static ChatGlobalModele getChat() {
        return (ChatGlobalModele) ModeleRegistry.getInstance().getModele("e");
    }

    /**
     * Attend une fenêtre visible de ce titre, autre que la fenêtre principale.
     */
    public static Shell attendreShell(String pTitre) {
        Shell[] vTrouve = new Shell[1];
        Outils.attendre("fenêtre " + pTitre, () -> (vTrouve[0] = getShell(pTitre)) != null);
        return vTrouve[0];
    }

    /**
     * @return la fenêtre visible de ce titre, ou null
     */
    public static Shell getShell(String pTitre) {
        for (Shell vShell : Display.getCurrent().getShells()) {
            if (vShell.isVisible() && pTitre.equals(vShell.getText())) {
                return vShell;
            }
        }
        return null;
    }

    /**
     * @return les composants de la vue ouverte : le contenu de son onglet
     */
    public static Composite getComposite(IViewPart pVue) {
        Shell vPrincipale = PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell();
        CTabFolder vDossier = chercher(vPrincipale, CTabFolder.class, vD -> {
            for (CTabItem vItem : vD.getItems()) {
                if (vItem.getText().equals(pVue.getTitle())) {
                    return true;
                }
            }
            return false;
        });
        for (CTabItem vItem : vDossier.getItems()) {
            if (vItem.getText().equals(pVue.getTitle())) {
                return (Composite) vItem.getControl();
            }
        }
        return null;
    }

    /**
     * Lance une action de la barre d'outils d'une vue.
     */
    public static void lancerAction(IViewPart pVue, String pId) {
        action(pVue, pId).run();
    }

    /**
     * @return l'action de la barre d'outils d'une vue
     */
    public static IAction action(IViewPart pVue, String pId) {
        return ((ActionContributionItem) pVue.getViewSite().getActionBars().getToolBarManager().find(pId)).getAction();
    }

    /**
     * Ouvre le menu contextuel du composant et choisit l'élément actif de ce libellé.
     */
    public static void choisirDansLeMenu(Control pControle, String pLibelle) {
        Menu vMenu = pControle.getMenu();
        vMenu.notifyListeners(SWT.Show, new Event());
        for (MenuItem vItem : vMenu.getItems()) {
            if (pLibelle.equals(vItem.getText()) && vItem.isEnabled()) {
                selectionner(vItem);
                return;
            }
        }
        Assert.fail("menu " + pLibelle);
    }

    /**
     * @return le premier composant de cette classe sous pParent qui remplit la condition, ou null
     */
    public static <T extends Control> T chercher(Composite pParent, Class<T> pClasse, Predicate<T> pCondition) {
        for (Control vFils : pParent.getChildren()) {
            if (pClasse.isInstance(vFils) && pCondition.test(pClasse.cast(vFils))) {
                return pClasse.cast(vFils);
            }
            if (vFils instanceof Composite) {
                T vTrouve = chercher((Composite) vFils, pClasse, pCondition);
                if (vTrouve != null) {
                    return vTrouve;
                }
            }
        }
        return null;
    }

    /**
     * @return le n-ième champ de saisie sous pParent (0 = le premier)
     */
    public static Text texte(Composite pParent, int pIndex) {
        int[] vCompte = { pIndex };
        return chercher(pParent, Text.class, vTexte -> vCompte[0]-- == 0);
    }

    /**
     * Presse le bouton actif de ce libellé sous pParent.
     */
    public static void cliquer(Composite pParent, String pLibelle) {
        Button vBouton = chercher(pParent, Button.class,
                        vB -> pLibelle.replace("&", "").equals(vB.getText().replace("&", "")) && vB.isEnabled());
        Assert.assertNotNull("bouton actif " + pLibelle, vBouton);
        selectionner(vBouton);
    }

    /**
     * Envoie au composant l'évènement de sélection, comme un clic.
     */
    public static void selectionner(Widget pWidget) {
        pWidget.notifyListeners(SWT.Selection, new Event());
    }
}
