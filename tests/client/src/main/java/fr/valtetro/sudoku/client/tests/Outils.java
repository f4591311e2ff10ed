package fr.valtetro.sudoku.client.tests;

import java.util.function.BooleanSupplier;

import org.eclipse.swt.widgets.Display;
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
        Display vDisplay = Display.getCurrent();
        long vFin = System.currentTimeMillis() + 10000;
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

    public static IWorkbenchPage getPage() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    }

    /**
     * Ferme le workbench sans poser la question de fermeture.
     */
    public static void fermerWorkbench() {
        Preferences.getInstance().setValue("CLE_NE_PLUS_POSER_QUESTION_FERMETURE_APPLI", true);
        PlatformUI.getWorkbench().close();
    }
}
