/*
 * Checks the two printing entries by watching what the Browser logger records rather than any
 * opened window. Before each test, an appender collects the rendered messages of that logger.
 * pageOuverte takes the only message, cuts the file URI out of it and reads that HTML page.
 * nbGrilles counts the grids of one difficulty by their caption. The teardown detaches the
 * appender, puts both print preferences back to default and, while view "d" is still shown, runs
 * the action from getArreterJeuSeul so the next test starts without it.
 */
package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.util.Browser;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.coordination.action.JeuSeulAction;
import fr.valtetro.sudoku.client.coordination.formbean.OptionsJeuFormBean;
import fr.valtetro.sudoku.client.presentation.ApplicationActionBarAdvisor;
import fr.valtetro.sudoku.client.presentation.actionswt.ImprimerGrillesActionSwt;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

/**
 * L'impression : l'assistant G (Fichier > Imprimer des grilles) et le bouton "Imprimer" d'une
 * grille écrivent la page HTML et la passent à Browser.ouvrir, vu par son journal.
 */
public class ImpressionTest {
    /**
     * Rendered messages of the Browser logger for the current test; JUnit 4 builds a new instance
     * for each test method, so the list starts empty every time.
     */
    private final List<String> mJournal = new ArrayList<>();
    /**
     * Only stores the rendered text, so it needs no layout and close has nothing to release.
     */
    private final AppenderSkeleton mAppender = new AppenderSkeleton() {
        @Override
        protected void append(LoggingEvent pEvent) {
            mJournal.add(pEvent.getRenderedMessage());
        }

        public void close() {
        }

        public boolean requiresLayout() {
            return false;
        }
    };

    @Before
    public void ecouter() {
        // Attached before any action runs, so the message about the opened page cannot be missed.
        Logger.getLogger(Browser.class).addAppender(mAppender);
    }

    @After
    public void fermer() {
        Logger.getLogger(Browser.class).removeAppender(mAppender);
        // assistantImpression leaves both counts at 2; resetting them keeps that choice from
        // reaching later tests.
        Preferences.getInstance().setToDefault("CLE_IMPRESSION_NB_GRILLES");
        Preferences.getInstance().setToDefault("CLE_IMPRESSION_NB_COPIES");
        if (Outils.getPage().findView("d") != null) {
            ApplicationActionBarAdvisor.getInstance().getArreterJeuSeul().run();
        }
    }

    /**
     * @return le contenu de la page passée au navigateur
     */
    private String pageOuverte() throws Exception {
        // Exactly one page must have been handed to the browser; none, or a second one, fails
        // here.
        assertEquals(1, mJournal.size());
        String vMessage = mJournal.get(0);
        // Takes everything from "file:" to the end, so the URI must close the message; if "file:"
        // is absent, indexOf gives -1 and substring throws.
        File vPage = new File(new URI(vMessage.substring(vMessage.indexOf("file:"))));
        assertTrue(vPage.getName().matches("SudokuFever.*grille\\.html"));
        return new String(Files.readAllBytes(vPage.toPath()), StandardCharsets.UTF_8);
    }

    private static int nbGrilles(String pPage, Difficulte pNiveau) {
        // N captions split the page into N+1 pieces, hence the minus one; limit -1 keeps a
        // trailing empty piece, so a caption ending the page still counts (two captions give three
        // pieces, so 2).
        return pPage.split("<caption>" + Messages.getMessage(pNiveau.getCleLibelle()) + "</caption>", -1).length - 1;
    }

    @Test
    public void assistantImpression() throws Exception {
        new ImprimerGrillesActionSwt().run();
        Shell vAssistant = EnLigne.attendreShell(Messages.getMessage("ImprimerGrillesWizard.titre"));
        for (Combo vCombo : OutilsGrille.controles(vAssistant, Combo.class)) {
            // Every combo of the wizard is set to "2", which covers both the number of grids and
            // the number of copies checked below.
            vCombo.select(vCombo.indexOf("2"));
        }
        OutilsGrille.choisir(vAssistant, Messages.getMessage(TailleGrille.GRILLE_16_16.getCleLibelle()));
        OutilsGrille.choisir(vAssistant, Messages.getMessage(Difficulte.DIFFICILE.getCleLibelle()));
        EnLigne.selectionner(OutilsGrille.bouton(vAssistant, IDialogConstants.FINISH_LABEL));
        // The journal is read only once the wizard is gone, after Finish has done its work.
        Outils.attendre("fermeture de l'assistant", vAssistant::isDisposed);
        // 2 grilles en 2 exemplaires
        assertEquals(4, nbGrilles(pageOuverte(), Difficulte.DIFFICILE));
        // The wizard keeps the chosen counts as preferences, which the teardown resets.
        assertEquals(2, Preferences.getInstance().getInt("CLE_IMPRESSION_NB_GRILLES"));
        assertEquals(2, Preferences.getInstance().getInt("CLE_IMPRESSION_NB_COPIES"));
    }

    @Test
    public void boutonImprimerDeLaGrille() throws Exception {
        Coordinateur.getInstance().executerAction(JeuSeulAction.class,
                        new OptionsJeuFormBean(TailleGrille.GRILLE_9_9, Difficulte.FACILE));
        EnLigne.selectionner(OutilsGrille.bouton("GrilleVue.imprimer.bouton"));
        // The grid's own button prints only the grid being played, so a single caption is
        // expected.
        assertEquals(1, nbGrilles(pageOuverte(), Difficulte.FACILE));
    }
}
