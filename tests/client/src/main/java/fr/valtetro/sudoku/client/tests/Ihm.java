package fr.valtetro.sudoku.client.tests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.junit.Assert;

import fr.valtetro.framework.client.presentation.util.Messages;

/**
 * Gestes de l'utilisateur dans les tests : choisir une entrée de la barre de menus, trouver un
 * dialogue ouvert et ses composants, presser un bouton de la barre d'outils d'une vue.
 */
public class Ihm {

    /**
     * Choisit l'entrée de menu au bout de ce chemin de libellés, comme un clic.
     */
    public static void cliquerMenu(String... pChemin) {
        Menu vMenu = principale().getMenuBar();
        for (int i = 0; i < pChemin.length; i++) {
            vMenu.notifyListeners(SWT.Show, new Event());
            MenuItem vItem = null;
            for (MenuItem vCandidat : vMenu.getItems()) {
                if (pChemin[i].equals(vCandidat.getText().replace("&", "").split("\t")[0])) {
                    vItem = vCandidat;
                }
            }
            Assert.assertNotNull("menu " + pChemin[i], vItem);
            vMenu.notifyListeners(SWT.Hide, new Event());
            if (i == pChemin.length - 1) {
                vItem.notifyListeners(SWT.Selection, new Event());
            } else {
                vMenu = vItem.getMenu();
            }
        }
    }

    /**
     * Lance l'action de la barre d'outils de la vue qui porte cet id.
     */
    public static void cliquerOutil(IViewPart pVue, String pIdAction) {
        for (IContributionItem vItem : pVue.getViewSite().getActionBars().getToolBarManager().getItems()) {
            if (vItem instanceof ActionContributionItem && pIdAction.equals(((ActionContributionItem) vItem).getAction().getId())) {
                ((ActionContributionItem) vItem).getAction().run();
                return;
            }
        }
        Assert.fail("outil " + pIdAction);
    }

    public static Shell principale() {
        return PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell();
    }

    /**
     * @return les composants de ce type sous le parent, dans l'ordre de l'arbre
     */
    public static <T extends Control> List<T> composants(Composite pParent, Class<T> pType) {
        List<T> vListe = new ArrayList<>();
        for (Control vFils : pParent.getChildren()) {
            if (pType.isInstance(vFils)) {
                vListe.add(pType.cast(vFils));
            }
            if (vFils instanceof Composite) {
                vListe.addAll(composants((Composite) vFils, pType));
            }
        }
        return vListe;
    }

    /**
     * @return le bouton (ou la case) de ce libellé sous le parent
     */
    public static Button bouton(Composite pParent, String pTexte) {
        for (Button vBouton : composants(pParent, Button.class)) {
            if (pTexte.replace("&", "").equals(vBouton.getText().replace("&", ""))) {
                return vBouton;
            }
        }
        throw new AssertionError("bouton " + pTexte);
    }

    /**
     * Presse le bouton ; une case est d'abord mise dans l'état donné.
     */
    public static void presser(Button pBouton, boolean... pCoche) {
        if (pCoche.length > 0) {
            pBouton.setSelection(pCoche[0]);
        }
        pBouton.notifyListeners(SWT.Selection, new Event());
    }

    /**
     * @return vrai si un libellé sous le parent porte ce texte
     */
    public static boolean afficheTexte(Composite pParent, String pTexte) {
        return composants(pParent, Label.class).stream().anyMatch(vLabel -> pTexte.equals(vLabel.getText()));
    }

    /**
     * Garde contre une fenêtre d'erreur : tant qu'elle est armée, une fenêtre d'erreur qui paraît
     * est fermée (bouton OK) et comptée, au lieu de bloquer le test.
     */
    public static class Garde {
        public volatile int mErreurs;
        private volatile boolean mArmee = true;

        public Garde() {
            Display vDisplay = Display.getCurrent();
            Runnable[] vGuetteur = new Runnable[1];
            vGuetteur[0] = () -> {
                if (!mArmee) {
                    return;
                }
                for (Shell vShell : vDisplay.getShells()) {
                    if (vShell != principale() && vShell.isVisible() && vShell.getText().equals(Messages.getMessage("PopupFactory.erreurApplicative.titre"))) {
                        mErreurs++;
                        presser(bouton(vShell, IDialogConstants.OK_LABEL));
                    }
                }
                vDisplay.timerExec(50, vGuetteur[0]);
            };
            vDisplay.timerExec(50, vGuetteur[0]);
        }

        /**
         * Désarme la garde.
         * 
         * @return le nombre de fenêtres d'erreur fermées
         */
        public int desarmer() {
            mArmee = false;
            return mErreurs;
        }
    }
}
