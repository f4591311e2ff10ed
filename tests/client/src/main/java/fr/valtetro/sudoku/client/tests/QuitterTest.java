/*
 * Checks that a quit confirmation answered No leaves the application running, whether the quit
 * comes from File > Quit or from closing the main window. It also checks that Yes with the "don't
 * ask again" box checked stores that choice, so the next close asks nothing.
 */
package fr.valtetro.sudoku.client.tests;

import static fr.valtetro.sudoku.client.tests.PreferencesTest.m;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.Preferences;

/**
 * Quitter : par Fichier > Quitter et par la case de fermeture de la fenêtre, toujours en répondant
 * non (les autres tests suivent), puis la case "ne plus poser la question".
 */
public class QuitterTest {

    /**
     * Waits for the prepared answer to be used and checks the question's text. It then lets
     * pending events run, so any close the answer started has happened before the main shell, the
     * workbench and the closing flag are checked.
     */
    private static void resterOuvert(Outils.Reponse pQuestion, String pCleQuestion) {
        Outils.attendre("question", () -> pQuestion.mRepondu);
        assertTrue(pQuestion.contient(m(pCleQuestion)));
        Outils.traiterEvenements();
        assertFalse(Ihm.principale().isDisposed());
        assertTrue(PlatformUI.isWorkbenchRunning());
        assertFalse(Contexte.getInstance().isFermetureEnCours());
    }

    @Test
    public void nonALaQuestion() {
        // JFace labels mark their mnemonic with "&", which is dropped so the label matches the
        // button text.
        Outils.Reponse vQuestion = Outils.repondre(IDialogConstants.NO_LABEL.replace("&", ""));
        Ihm.cliquerMenu(m("Menu.fichier"), m("QuitterActionSwt.texte"));
        resterOuvert(vQuestion, "QuitterActionSwt.confirmation");

        vQuestion = Outils.repondre(IDialogConstants.NO_LABEL.replace("&", ""));
        Ihm.principale().close();
        resterOuvert(vQuestion, "ConfirmationFermetureDialog.fermetureAppli.label");
    }

    /**
     * Oui avec la case cochée : le choix est enregistré et la fermeture suivante ne demande rien.
     */
    @Test
    public void nePlusPoserLaQuestion() throws Exception {
        Display vDisplay = Display.getCurrent();
        // One-element arrays let the lambda set the flag and reschedule itself, because a captured
        // local must be effectively final.
        boolean[] vRepondu = new boolean[1];
        Runnable[] vGuetteur = new Runnable[1];
        vGuetteur[0] = () -> {
            for (Shell vShell : vDisplay.getShells()) {
                if (vShell != Ihm.principale() && vShell.isVisible()) {
                    Ihm.presser(Ihm.bouton(vShell, m("PopupFactory.nePlusPoserQuestion.label")), true);
                    Ihm.presser(Ihm.bouton(vShell, IDialogConstants.YES_LABEL));
                    vRepondu[0] = true;
                    return;
                }
            }
            // No other visible shell yet, so the poller looks again in 50 ms.
            vDisplay.timerExec(50, vGuetteur[0]);
        };
        vDisplay.timerExec(50, vGuetteur[0]);
        try {
            // The poller only runs while this call spins the event loop, as a dialog opened on the
            // UI thread does.
            assertTrue(PreferencesTest.conseiller().preWindowShellClose());
            assertTrue(vRepondu[0]);
            assertTrue(Preferences.getInstance().getBoolean("CLE_NE_PLUS_POSER_QUESTION_FERMETURE_APPLI"));
            // une question posée encore recevrait non
            Outils.Reponse vQuestion = Outils.repondre(IDialogConstants.NO_LABEL.replace("&", ""));
            assertTrue(PreferencesTest.conseiller().preWindowShellClose());
            vQuestion.mRepondu = true;
        } finally {
            // Restored even on failure, so later tests are asked the question again and see no
            // close in progress.
            Preferences.getInstance().setValue("CLE_NE_PLUS_POSER_QUESTION_FERMETURE_APPLI", false);
            Contexte.getInstance().setFermetureEnCours(false);
        }
    }
}
