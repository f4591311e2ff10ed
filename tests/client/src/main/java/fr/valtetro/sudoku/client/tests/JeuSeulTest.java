/*
 * Drives the solo-game wizard end to end on the live workbench. It opens the wizard from the
 * welcome button, from the Choisir les options action, and through the opening preference replayed
 * by the window advisor, then stops the game. Each opening is closed by terminerAssistant, which
 * picks a size and a level, presses Finish, waits for the shell to be disposed and checks the
 * grid, the level label, the model and the saved preferences. The single test depends on its own
 * order: the menu step expects the 9x9/easy choice saved by the first Finish.
 */
package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.junit.After;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.presentation.ApplicationActionBarAdvisor;
import fr.valtetro.sudoku.client.presentation.composite.CelluleVariable;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

/**
 * Le lancement d'une partie seule par l'assistant E : depuis le bouton "Jeu seul" de l'accueil,
 * le menu Jeu seul > Choisir les options et la préférence d'ouverture, pour chaque taille et chaque
 * niveau ; l'arrêt par Jeu seul > Arrêter le jeu.
 */
public class JeuSeulTest {

    /**
     * Runs even when the test fails. The opening preference set during the test goes back to its
     * default, and the stop action runs only while findView("d") still returns a part.
     */
    @After
    public void fermer() {
        Preferences.getInstance().setToDefault("CLE_A_L_OUVERTURE");
        if (Outils.getPage().findView("d") != null) {
            ApplicationActionBarAdvisor.getInstance().getArreterJeuSeul().run();
        }
    }

    @Test
    public void assistantDepuisAccueilMenuEtPreference() throws Exception {
        ApplicationActionBarAdvisor vMenus = ApplicationActionBarAdvisor.getInstance();

        // Bouton de l'accueil : sans taille ni niveau, l'assistant montre les deux erreurs et reste ouvert
        EnLigne.selectionner(OutilsGrille.bouton("AccueilVue.jeuSeul.label"));
        // Any radio already selected, such as a choice restored from earlier saved preferences, is
        // cleared so that size and level are both empty when Finish is pressed.
        Shell vAssistant = assistant();
        for (Button vBouton : OutilsGrille.controles(vAssistant, Button.class)) {
            if ((vBouton.getStyle() & SWT.RADIO) != 0) {
                vBouton.setSelection(false);
            }
        }
        // The answer is armed before the click. Outils.repondre polls every 50 ms through
        // timerExec, which keeps firing inside a modal dialog's event loop, so the error dialog is
        // read and closed with OK.
        Outils.Reponse vErreurs = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.selectionner(OutilsGrille.bouton(vAssistant, IDialogConstants.FINISH_LABEL));
        assertTrue(vErreurs.mRepondu);
        for (String vChamp : new String[] { "OptionsJeuForm.taille", "OptionsJeuForm.difficulte" }) {
            assertTrue(vErreurs.contient(Messages.getMessage("FormAbstract.champsRadioObligatoire.erreur", Messages.getMessage(vChamp))));
        }
        // Required-field errors keep the wizard open; the same shell is reused to finish.
        assertFalse(vAssistant.isDisposed());
        terminerAssistant(vAssistant, TailleGrille.GRILLE_9_9, Difficulte.FACILE);
        assertTrue(vMenus.getSauvegaderGrille().isEnabled());

        // Menu : l'assistant reprend les choix enregistrés
        vMenus.getChoisirLesOptions().run();
        // The reopened wizard must preselect 9x9 and easy, the ids stored in CLE_TAILLE_GRILLE and
        // CLE_DIFFICULTE_GRILLE by the previous Finish.
        vAssistant = assistant();
        assertTrue(OutilsGrille.bouton(vAssistant, Messages.getMessage("taille.9x9")).getSelection());
        assertTrue(OutilsGrille.bouton(vAssistant, Messages.getMessage("difficulte.facile")).getSelection());
        terminerAssistant(vAssistant, TailleGrille.GRILLE_16_16, Difficulte.MOYEN);
        // En 16x16, les lettres a à g sont acceptées et mises en majuscules
        CelluleVariable vCellule = OutilsGrille.controles(CelluleVariable.class).get(0);
        // For the input "gb" the cell's label must read "BG", so the assertion fixes the order of
        // the shown values as well as their case.
        OutilsGrille.saisir(vCellule, "gb");
        assertEquals("BG", OutilsGrille.libelle(vCellule).getText());

        // Préférence d'ouverture "jeuSeul" : le démarrage de la fenêtre ouvre l'assistant
        Preferences.getInstance().setValue("CLE_A_L_OUVERTURE", "jeuSeul");
        // getWindowAdvisor is not public on the window class, so it is reached by reflection;
        // calling postWindowOpen replays the startup hook with the preference now set, without
        // restarting the workbench.
        IWorkbenchWindow vFenetre = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
        Method vConseiller = vFenetre.getClass().getDeclaredMethod("getWindowAdvisor");
        vConseiller.setAccessible(true);
        ((WorkbenchWindowAdvisor) vConseiller.invoke(vFenetre)).postWindowOpen();
        terminerAssistant(assistant(), TailleGrille.GRILLE_9_9, Difficulte.DIFFICILE);

        vMenus.getChoisirLesOptions().run();
        terminerAssistant(assistant(), TailleGrille.GRILLE_16_16, Difficulte.DIABOLIQUE);

        // Jeu seul > Arrêter le jeu : retour à l'accueil, sans question
        vMenus.getArreterJeuSeul().run();
        assertNull(Outils.getPage().findView("d"));
        assertEquals("a", Outils.getPage().getPerspective().getId());
        assertFalse(Contexte.getInstance().isPartieEnCours());
        assertFalse(vMenus.getSauvegaderGrille().isEnabled());
    }

    /**
     * Waits for a shell whose title is the JeuSeulWizard.titre message.
     */
    private static Shell assistant() {
        return EnLigne.attendreShell(Messages.getMessage("JeuSeulWizard.titre"));
    }

    /**
     * Choisit la taille et le niveau, termine l'assistant et vérifie la grille affichée.
     */
    private static void terminerAssistant(Shell pAssistant, TailleGrille pTaille, Difficulte pNiveau) {
        // The level text is computed once, both to click its radio and to find the same text among
        // the grid's labels.
        String vNiveau = Messages.getMessage(pNiveau.getCleLibelle());
        OutilsGrille.choisir(pAssistant, Messages.getMessage(pTaille.getCleLibelle()));
        OutilsGrille.choisir(pAssistant, vNiveau);
        EnLigne.selectionner(OutilsGrille.bouton(pAssistant, IDialogConstants.FINISH_LABEL));
        // The checks below wait, up to 10 s with the event loop running, for the wizard shell to
        // be disposed.
        Outils.attendre("fermeture de l'assistant", pAssistant::isDisposed);
        assertEquals("b", Outils.getPage().getPerspective().getId());
        // The cell count is the square of getNbPossibilites; a size offering 9 values must show 81
        // cells.
        assertEquals(pTaille.getNbPossibilites() * pTaille.getNbPossibilites(), OutilsGrille.nbCases());
        assertTrue(OutilsGrille.controles(Label.class).stream().anyMatch(vLabel -> vNiveau.equals(vLabel.getText())));
        assertEquals(pNiveau, OutilsGrille.modele().getGrilleInitiale().getDifficulte());
        // The preferences hold getIdBdd ids, not labels; the menu step relies on them.
        assertEquals(pTaille.getIdBdd(), Preferences.getInstance().getInt("CLE_TAILLE_GRILLE"));
        assertEquals(pNiveau.getIdBdd(), Preferences.getInstance().getInt("CLE_DIFFICULTE_GRILLE"));
    }
}
