/*
 * Tests the Help menu. They drive the real menus, wait for each dialog by its localized title, and
 * press its buttons. Every chapter dialog the tests open is closed again, so no shell is left for
 * later tests. The chapter list in the welcome chapter must replace its own dialog. The licence
 * dialog must show licence.txt exactly. The About window is found through the label of the
 * standard workbench About action, and must show the application title with its version.
 */
package fr.valtetro.sudoku.client.tests;

import static fr.valtetro.sudoku.client.tests.PreferencesTest.m;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.presentation.SudokuActivator;
import fr.valtetro.sudoku.client.presentation.dialog.LicenceDialog;

/**
 * Le menu Aide : les chapitres de l'aide, la licence et la fenêtre À propos.
 */
public class AideTest {

    /** Entrée du menu Aide à l'utilisation, titre du chapitre qu'elle ouvre. */
    private static final String[][] CHAPITRES = { { "AccueilAide.texte", "AccueilAideDialog.titre" },
                    { "ReglesSudokuAide.texte", "ReglesSudokuAideDialog.titre" },
                    { "JeuSurInternetAideDialog.texte", "JeuSurInternetAideDialog.titre" },
                    { "TournoiAideDialog.texte", "TournoiAideDialog.titre" }, { "DuelAideDialog.texte", "DuelAideDialog.titre" },
                    { "AmisIgnoresSudokuAideDialog.texte", "AmisIgnoresSudokuAideDialog.titre" } };

    /**
     * Chaque entrée d'Aide > Aide à l'utilisation ouvre son chapitre ; dans un chapitre, la liste
     * ouvre le chapitre choisi et ferme le premier.
     */
    @Test
    public void aideALUtilisation() {
        // Each pair gives the menu entry to click and the title of the shell that entry must open.
        // Closing each shell before the next click keeps only one chapter open at a time.
        for (String[] vChapitre : CHAPITRES) {
            Ihm.cliquerMenu(m("Menu.aide"), m("Menu.aide.utilisation"), m(vChapitre[0]));
            Shell vDialogue = EnLigne.attendreShell(m(vChapitre[1]));
            Ihm.presser(Ihm.bouton(vDialogue, m("AideDialog.fermer.bouton")));
            assertTrue(vDialogue.isDisposed());
        }
        // The welcome chapter is opened once more to test its chapter Combo rather than the menu.
        Ihm.cliquerMenu(m("Menu.aide"), m("Menu.aide.utilisation"), m("AccueilAide.texte"));
        Shell vAccueil = EnLigne.attendreShell(m("AccueilAideDialog.titre"));
        Combo vChapitres = Ihm.composants(vAccueil, Combo.class).get(0);
        // The entry is chosen by its text, so this does not depend on where the Duel chapter sits
        // in the Combo.
        vChapitres.select(vChapitres.indexOf(m("DuelAideDialog.titre")));
        Ihm.presser(Ihm.bouton(vAccueil, m("AideDialog.valider.bouton")));
        // Validating must dispose the welcome dialog before the Duel dialog is looked up.
        assertTrue(vAccueil.isDisposed());
        // Closes the Duel chapter that validation opened, so it does not stay open for the
        // following tests.
        Ihm.presser(Ihm.bouton(EnLigne.attendreShell(m("DuelAideDialog.titre")), m("AideDialog.fermer.bouton")));
    }

    /**
     * Aide > Licence montre le texte de licence.txt ; Aide > About ouvre la fenêtre À propos, qui
     * nomme le programme et sa version.
     */
    @Test
    public void licenceEtAPropos() throws Exception {
        Ihm.cliquerMenu(m("Menu.aide"), m("LicenceActionSwt.texte"));
        Shell vLicence = EnLigne.attendreShell(m("LicenceDialog.titre"));
        // The expected text is read from the same resource the dialog class can load, in UTF-8.
        // Try-with-resources closes the reader even if the assertion fails.
        try (BufferedReader vFichier = new BufferedReader(
                        new InputStreamReader(LicenceDialog.class.getResourceAsStream("/licence.txt"), StandardCharsets.UTF_8))) {
            // lines() drops each line ending, whether LF or CRLF, and "\r\n" is then added after
            // every line, the last one included. For example, the lines "a" and "b" give
            // "a\r\nb\r\n".
            assertEquals(vFichier.lines().map(vLigne -> vLigne + "\r\n").collect(Collectors.joining()),
                            Ihm.composants(vLicence, StyledText.class).get(0).getText());
        }
        Ihm.presser(Ihm.bouton(vLicence, m("LicenceDialog.fermer.button")));
        assertTrue(vLicence.isDisposed());

        // The About action is built only to read its label, which matches the menu item. It is
        // disposed right away because it is never run.
        IWorkbenchAction vAPropos = ActionFactory.ABOUT.create(PlatformUI.getWorkbench().getWorkbenchWindows()[0]);
        String vLibelle = vAPropos.getText().replace("&", "");
        vAPropos.dispose();
        // The automatic answer is prepared before the click that opens the window. Like the menu
        // label, the Close label has its "&" mnemonic marker removed.
        Outils.Reponse vFenetre = Outils.repondre(IDialogConstants.CLOSE_LABEL.replace("&", ""));
        Ihm.cliquerMenu(m("Menu.aide"), vLibelle);
        Outils.attendre("fenêtre À propos", () -> vFenetre.mRepondu);
        assertTrue(vFenetre.contient(Messages.getMessage("Application.titre", SudokuActivator.getVersion())));
    }
}
