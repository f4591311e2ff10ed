package fr.valtetro.sudoku.client.tests;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Assert;

import fr.valtetro.sudoku.client.presentation.util.Preferences;

/**
 * Outils des tests : attendre en laissant tourner la boucle d'événements, accéder à la page active,
 * fermer le workbench sans question.
 */
public class Outils {

    /**
     * Fait tourner la boucle d'événements jusqu'à ce que la condition soit vraie (10 s au plus).
     */
    public static void attendre(String pQuoi, BooleanSupplier pCondition) {
        attendre(pQuoi, 10, pCondition);
    }

    /**
     * Fait tourner la boucle d'événements jusqu'à ce que la condition soit vraie (ce délai en secondes au plus).
     */
    public static void attendre(String pQuoi, int pSecondes, BooleanSupplier pCondition) {
        Display vDisplay = Display.getCurrent();
        long vFin = System.currentTimeMillis() + pSecondes * 1000L;
        while (!pCondition.getAsBoolean()) {
            if (System.currentTimeMillis() > vFin) {
                Assert.fail("délai dépassé : " + pQuoi);
            }
            if (!vDisplay.readAndDispatch()) {
                vDisplay.timerExec(20, () -> { });
                vDisplay.sleep();
            }
        }
    }

    /**
     * Vide la file d'événements de l'interface.
     */
    public static void traiterEvenements() {
        Display vDisplay = Display.getCurrent();
        while (vDisplay.readAndDispatch()) {
            // rien
        }
    }

    /**
     * Les textes d'un dialogue modal auquel un test a répondu.
     */
    public static class Reponse {
        public final List<String> mTextes = new ArrayList<>();
        public volatile boolean mRepondu;

        /**
         * @return vrai si un texte du dialogue contient ce morceau
         */
        public boolean contient(String pMorceau) {
            return mTextes.stream().anyMatch(vTexte -> vTexte.contains(pMorceau));
        }
    }

    /**
     * Prépare la réponse au prochain dialogue modal (une fenêtre autre que la fenêtre principale) :
     * dès qu'il paraît, ses textes sont retenus et son bouton de ce libellé est pressé.
     */
    public static Reponse repondre(String pBouton) {
        Reponse vReponse = new Reponse();
        Display vDisplay = Display.getCurrent();
        Shell vPrincipale = PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell();
        Runnable[] vGuetteur = new Runnable[1];
        vGuetteur[0] = () -> {
            for (Shell vShell : vDisplay.getShells()) {
                if (vShell != vPrincipale && vShell.isVisible() && !vReponse.mRepondu) {
                    Button vBouton = OutilsGrille.bouton(vShell, pBouton);
                    if (vBouton != null && vBouton.isEnabled()) {
                        collecterTextes(vShell, vReponse.mTextes);
                        vReponse.mRepondu = true;
                        vBouton.notifyListeners(SWT.Selection, new Event());
                        return;
                    }
                }
            }
            vDisplay.timerExec(50, vGuetteur[0]);
        };
        vDisplay.timerExec(50, vGuetteur[0]);
        return vReponse;
    }

    private static void collecterTextes(Composite pParent, List<String> pTextes) {
        if (pParent instanceof Shell) {
            pTextes.add(((Shell) pParent).getText());
        }
        for (Control vFils : pParent.getChildren()) {
            if (vFils instanceof Label) {
                pTextes.add(((Label) vFils).getText());
            } else if (vFils instanceof Text) {
                pTextes.add(((Text) vFils).getText());
            } else if (vFils instanceof StyledText) {
                pTextes.add(((StyledText) vFils).getText());
            } else if (vFils instanceof Composite) {
                collecterTextes((Composite) vFils, pTextes);
            }
        }
    }

    public static IWorkbenchPage getPage() {
        return PlatformUI.getWorkbench().getWorkbenchWindows()[0].getActivePage();
    }

    /**
     * Ferme le workbench sans poser la question de fermeture.
     */
    public static void fermerWorkbench() {
        Preferences.getInstance().setValue("CLE_NE_PLUS_POSER_QUESTION_FERMETURE_APPLI", true);
        PlatformUI.getWorkbench().close();
    }
}
