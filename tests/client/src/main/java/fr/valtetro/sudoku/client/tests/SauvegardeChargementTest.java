/*
 * Saves the current single-player grid to a file and loads it back through the same actions the
 * File dialogs call with the chosen path. It checks that the loaded grid matches the saved one,
 * and that a path in a directory that does not exist makes both actions report a file-not-found
 * error. Any single-player game left running is stopped after each test.
 */
package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.junit.After;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.coordination.action.ExporterGrilleAction;
import fr.valtetro.sudoku.client.coordination.action.ImporterGrilleAction;
import fr.valtetro.sudoku.client.coordination.action.JeuSeulAction;
import fr.valtetro.sudoku.client.coordination.formbean.OptionsJeuFormBean;
import fr.valtetro.sudoku.client.presentation.ApplicationActionBarAdvisor;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.Grille;
import fr.valtetro.sudoku.common.bean.TailleGrille;

/**
 * Fichier > Sauvegarder et Fichier > Charger une grille, par les actions auxquelles leur dialogue
 * de fichier passe le nom choisi.
 */
public class SauvegardeChargementTest {

    @After
    public void fermer() {
        // Stops the single-player game only when view "d" is still open, so a test that never
        // started one, or that failed, leaves nothing behind.
        if (Outils.getPage().findView("d") != null) {
            ApplicationActionBarAdvisor.getInstance().getArreterJeuSeul().run();
        }
    }

    private static void nouvellePartie() {
        // Both tests use a 9x9 grid at medium difficulty, which the checks after loading rely on.
        Coordinateur.getInstance().executerAction(JeuSeulAction.class,
                        new OptionsJeuFormBean(TailleGrille.GRILLE_9_9, Difficulte.MOYEN));
    }

    @Test
    public void sauvegarderPuisCharger() throws Exception {
        nouvellePartie();
        Grille vJouee = OutilsGrille.modele().getGrilleInitiale();
        File vFichier = File.createTempFile("sauvegarde", ".xml");
        // The temporary file is removed when the JVM exits.
        vFichier.deleteOnExit();
        Outils.Reponse vInfo = Outils.repondre(IDialogConstants.OK_LABEL);
        Coordinateur.getInstance().executerAction(ExporterGrilleAction.class, vFichier.getPath());
        assertTrue(vInfo.contient(Messages.getMessage("ExporterGrilleAction.grilleSauvegardee")));
        // The game is stopped before loading, so the grid read next comes from the file rather
        // than the game still on screen.
        ApplicationActionBarAdvisor.getInstance().getArreterJeuSeul().run();

        Coordinateur.getInstance().executerAction(ImporterGrilleAction.class, vFichier.getPath());
        assertEquals("b", Outils.getPage().getPerspective().getId());
        Grille vChargee = OutilsGrille.modele().getGrilleInitiale();
        assertArrayEquals(vJouee.getValeurs(), vChargee.getValeurs());
        assertEquals(Difficulte.MOYEN, vChargee.getDifficulte());
        // A 9x9 grid has 81 cells.
        assertEquals(81, OutilsGrille.nbCases());
    }

    @Test
    public void fichiersIntrouvables() {
        // The nanoTime suffix names a directory that does not exist, so the path can be neither
        // read nor written.
        File vAbsent = new File(System.getProperty("java.io.tmpdir"), "absent-" + System.nanoTime() + "/grille.xml");
        Outils.Reponse vErreur = Outils.repondre(IDialogConstants.OK_LABEL);
        Coordinateur.getInstance().executerAction(ImporterGrilleAction.class, vAbsent.getPath());
        assertTrue(vErreur.contient(Messages.getMessage("ImporterGrilleAction.erreurFichierIntrouvable")));
        // A failed load opens no game view.
        assertNull(Outils.getPage().findView("d"));

        // A game is started so that saving has a grid to write, which makes the write itself fail.
        nouvellePartie();
        vErreur = Outils.repondre(IDialogConstants.OK_LABEL);
        Coordinateur.getInstance().executerAction(ExporterGrilleAction.class, vAbsent.getPath());
        assertTrue(vErreur.contient(Messages.getMessage("ExporterGrilleAction.erreurFichierIntrouvable")));
    }
}
