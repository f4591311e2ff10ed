package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import fr.valtetro.sudoku.client.presentation.ApplicationActionBarAdvisor;
import fr.valtetro.sudoku.client.presentation.SudokuActivator;

/**
 * Le démarrage : la fenêtre titrée avec la version, la perspective d'accueil et ses menus.
 */
public class DemarrageTest {

    @Test
    public void accueilAuDemarrage() {
        assertEquals("a", Outils.getPage().getPerspective().getId());
        assertNotNull(Outils.getPage().findView("a"));
        String vVersion = SudokuActivator.getDefault().getBundle().getHeaders().get("Bundle-Version");
        assertTrue(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getText().contains(vVersion));
        ApplicationActionBarAdvisor vMenus = ApplicationActionBarAdvisor.getInstance();
        assertTrue(vMenus.getSeConnecter().isEnabled());
        assertTrue(vMenus.getChoisirLesOptions().isEnabled());
        assertFalse(vMenus.getSeDeconnecter().isEnabled());
        assertFalse(vMenus.getSauvegaderGrille().isEnabled());
    }
}
