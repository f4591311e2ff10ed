/*
 * Checks the client right after start-up: the first-use help of the home screen, the bundle
 * version in the window title, perspective a, and which menu actions are enabled before any
 * connection.
 */
package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import fr.valtetro.sudoku.client.presentation.ApplicationActionBarAdvisor;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.presentation.SudokuActivator;
import fr.valtetro.sudoku.client.presentation.util.Preferences;

/**
 * Le démarrage : la fenêtre titrée avec la version, la perspective d'accueil et ses menus.
 */
public class DemarrageTest {

    /**
     * Au premier démarrage, l'aide de l'accueil s'ouvre une fois ; elle est fermée par son bouton.
     */
    @Test
    public void aidePremiereUtilisation() {
        assertTrue(Preferences.getInstance().getBoolean("CLE_VU_AIDE_ACCUEIL"));
        Outils.Reponse vAide = Outils.repondre(Messages.getMessage("AideDialog.fermer.bouton"));
        Outils.attendre("fermeture de l'aide", () -> vAide.mRepondu);
        assertTrue(vAide.contient(Messages.getMessage("AccueilAideDialog.titre")));
        // Waits until no visible shell other than the main workbench window remains, so the help
        // dialog is really gone.
        Outils.attendre("plus de dialogue", () -> {
            for (Shell vShell : Display.getCurrent().getShells()) {
                if (vShell.isVisible() && vShell != PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell()) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void accueilAuDemarrage() {
        assertEquals("a", Outils.getPage().getPerspective().getId());
        assertNotNull(Outils.getPage().findView("a"));
        // The Bundle-Version header of the client bundle must appear in the title of the main
        // window.
        String vVersion = SudokuActivator.getDefault().getBundle().getHeaders().get("Bundle-Version");
        assertTrue(PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell().getText().contains(vVersion));
        ApplicationActionBarAdvisor vMenus = ApplicationActionBarAdvisor.getInstance();
        // Before any connection only connect and options are enabled; disconnect and grid saving
        // are not.
        assertTrue(vMenus.getSeConnecter().isEnabled());
        assertTrue(vMenus.getChoisirLesOptions().isEnabled());
        assertFalse(vMenus.getSeDeconnecter().isEnabled());
        assertFalse(vMenus.getSauvegaderGrille().isEnabled());
    }
}
