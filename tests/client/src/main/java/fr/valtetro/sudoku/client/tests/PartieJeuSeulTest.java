/*
 * Drives the single-player game on the known 9x9 grid through its widgets, as a user would. Before
 * each test the grid is exported to a file and loaded through the import action, the page is
 * checked to show perspective "b", and the fillable cells are indexed into mCellules, which every
 * test and valeur read. Tests type keys, pick menu entries or press buttons through OutilsGrille
 * and EnLigne, and answer each confirmation dialog by arming Outils.repondre before the click that
 * opens it. After each test the two input preferences are reset and the game is stopped if view
 * "d" is still open.
 */
package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.coordination.modele.JeuSeulGrilleModele;
import fr.valtetro.sudoku.client.presentation.ApplicationActionBarAdvisor;
import fr.valtetro.sudoku.client.presentation.composite.CelluleVariable;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.common.bean.Difficulte;

/**
 * Le jeu sur une grille 9x9 connue, chargée comme par Fichier > Charger une grille : saisie des
 * valeurs et des mémos, menu des valeurs, déplacements au clavier, annuler/rétablir, réinitialiser,
 * chrono, validation et fin de partie, sortie par "Quitter".
 */
public class PartieJeuSeulTest {
    /**
     * Fillable cells by [row][column], null for fixed ones, so only empty cells of GRILLE can be
     * used: row 0 has columns 0, 5, 7 and 8, row 1 has columns 0, 1, 2, 3 and 7.
     */
    private CelluleVariable[][] mCellules;

    @Before
    public void charger() throws Exception {
        OutilsGrille.chargerGrilleConnue();
        assertEquals("b", Outils.getPage().getPerspective().getId());
        // Read after loading, because the cells are the widgets of the grid that was just loaded.
        mCellules = OutilsGrille.cellules();
    }

    @After
    public void fermer() {
        // valeursMemosEtMenuDesValeurs changes these two keys; resetting them here keeps later
        // tests on the defaults.
        Preferences.getInstance().setToDefault("CLE_GRILLE_AUTORISER_DOUBLONS");
        Preferences.getInstance().setToDefault("CLE_ORDONNER_VALEURS");
        // chronoValidationFinEtQuitter closes the view itself with "Quitter", so the stop action
        // runs only when the view is still there.
        if (Outils.getPage().findView("d") != null) {
            ApplicationActionBarAdvisor.getInstance().getArreterJeuSeul().run();
        }
    }

    private String valeur(int pLigne, int pColonne) {
        // The label shows what was committed by Enter or the menu, not what is still in the Text
        // field.
        return OutilsGrille.libelle(mCellules[pLigne][pColonne]).getText();
    }

    @Test
    public void valeursMemosEtMenuDesValeurs() {
        OutilsGrille.saisir(mCellules[0][0], "5");
        assertEquals("5", valeur(0, 0));
        // Une lettre n'est pas une valeur d'une grille 9x9
        OutilsGrille.saisir(mCellules[0][5], "a");
        assertEquals("", valeur(0, 5));
        // Mémo : par défaut sans doublon et trié
        OutilsGrille.saisir(mCellules[0][7], "3313");
        // Worked case: "3313" drops the repeated 3s to "31", then sorts to "13".
        assertEquals("13", valeur(0, 7));
        Preferences.getInstance().setValue("CLE_GRILLE_AUTORISER_DOUBLONS", true);
        Preferences.getInstance().setValue("CLE_ORDONNER_VALEURS", false);
        OutilsGrille.saisir(mCellules[0][8], "3313");
        // Duplicates allowed and no ordering: the memo stays exactly as typed.
        assertEquals("3313", valeur(0, 8));
        Preferences.getInstance().setValue("CLE_ORDONNER_VALEURS", true);
        OutilsGrille.saisir(mCellules[1][0], "3313");
        // Ordering back on with duplicates still allowed: "3313" sorts to "1333".
        assertEquals("1333", valeur(1, 0));

        // Menu du clic droit : chaque valeur choisie s'ajoute, la dernière entrée efface la case
        Menu vMenu = OutilsGrille.libelle(mCellules[1][1]).getMenu();
        choisir(vMenu, "4");
        assertEquals("4", valeur(1, 1));
        choisir(vMenu, "2");
        // "2" added to "4" gives "24" because ordering is on again at this point.
        assertEquals("24", valeur(1, 1));
        choisir(vMenu, Messages.getMessage("GrilleVue.reinitialier.popupMenu"));
        assertEquals("", valeur(1, 1));
    }

    /**
     * Fires Selection on each item whose text matches; if none matches nothing happens and only
     * the following assertion notices.
     */
    private static void choisir(Menu pMenu, String pTexte) {
        for (MenuItem vItem : pMenu.getItems()) {
            if (pTexte.equals(vItem.getText())) {
                vItem.notifyListeners(SWT.Selection, new Event());
            }
        }
    }

    /**
     * Ligne 0 : cases à remplir en colonnes 0, 5, 7, 8 ; colonne 0 : lignes 0, 1, 2, 3, 7.
     */
    @Test
    public void deplacementsAuClavier() {
        // Typing nothing just clicks [0][0], making it the cell in input, the start of the moves
        // below.
        OutilsGrille.cliquerEtTaper(mCellules[0][0], "");
        // Each row is key, expected row, expected column; each key starts from the cell left by
        // the previous one, so the order matters. From [0][0], right goes to the next fillable
        // cell [0][5], End to [0][8], right from [0][8] wraps to [0][0], left wraps back to
        // [0][8], and up from row 0 wraps to [7][0], the last fillable cell of column 0.
        int[][] vDeplacements = {
            { SWT.ARROW_RIGHT, 0, 5 }, { SWT.END, 0, 8 }, { SWT.ARROW_RIGHT, 0, 0 }, { SWT.ARROW_LEFT, 0, 8 },
            { SWT.HOME, 0, 0 }, { SWT.ARROW_UP, 7, 0 }, { SWT.PAGE_UP, 0, 0 }, { SWT.PAGE_DOWN, 7, 0 },
            { SWT.ARROW_DOWN, 0, 0 } };
        for (int[] vDeplacement : vDeplacements) {
            // touche sends only KeyDown, which is enough for the moves.
            OutilsGrille.touche(OutilsGrille.enSaisie(), vDeplacement[0]);
            assertSame("touche " + vDeplacement[0], mCellules[vDeplacement[1]][vDeplacement[2]], OutilsGrille.enSaisie());
        }
        // Avec une valeur saisie, la flèche gauche déplace le curseur dans la case, la droite change de case
        OutilsGrille.cliquerEtTaper(mCellules[0][0], "4");
        OutilsGrille.touche(mCellules[0][0], SWT.ARROW_LEFT);
        assertSame(mCellules[0][0], OutilsGrille.enSaisie());
        OutilsGrille.touche(mCellules[0][0], SWT.ARROW_RIGHT);
        assertSame(mCellules[0][5], OutilsGrille.enSaisie());
        // Leaving the cell with the arrow keeps the typed value.
        assertEquals("4", valeur(0, 0));
    }

    @Test
    public void annulerRetablirEtReinitialiser() {
        // Both buttons are found by their tooltip message.
        Button vPrecedent = OutilsGrille.bouton("GrilleVue.precedent.tooltip");
        Button vSuivant = OutilsGrille.bouton("GrilleVue.suivant.tooltip");
        // Nothing can be undone right after loading.
        assertFalse(vPrecedent.isEnabled());
        OutilsGrille.saisir(mCellules[0][0], "4");
        OutilsGrille.saisir(mCellules[0][5], "9");
        EnLigne.selectionner(vPrecedent);
        assertEquals("", valeur(0, 5));
        EnLigne.selectionner(vPrecedent);
        // Undo goes back in reverse order of entry: [0][5] first, then [0][0].
        assertEquals("", valeur(0, 0));
        assertFalse(vPrecedent.isEnabled());
        EnLigne.selectionner(vSuivant);
        assertEquals("4", valeur(0, 0));
        // After one redo the second entry can still be redone.
        assertTrue(vSuivant.isEnabled());
        // Une nouvelle saisie efface ce qui pouvait être rétabli
        OutilsGrille.saisir(mCellules[0][7], "5");
        assertFalse(vSuivant.isEnabled());

        Button vReinitialiser = OutilsGrille.bouton("GrilleVue.reinitialiser.bouton");
        // Armed before the click because the dialog opens during the selection; the reply records
        // the dialog's texts for the next assertion.
        Outils.Reponse vNon = Outils.repondre(IDialogConstants.NO_LABEL);
        EnLigne.selectionner(vReinitialiser);
        assertTrue(vNon.contient(Messages.getMessage("GrilleVue.reinitialiser.confirmation")));
        // "No" leaves the entries in place.
        assertEquals("4", valeur(0, 0));
        Outils.repondre(IDialogConstants.YES_LABEL);
        EnLigne.selectionner(vReinitialiser);
        assertEquals("", valeur(0, 0));
        assertEquals("", valeur(0, 7));
        // "Yes" clears the entries and also empties both undo and redo.
        assertFalse(vPrecedent.isEnabled());
        assertFalse(vSuivant.isEnabled());

        // Arrêter le jeu juste après "annuler" : le clignotement de la case ne touche pas la grille fermée
        OutilsGrille.saisir(mCellules[0][0], "4");
        EnLigne.selectionner(vPrecedent);
        ApplicationActionBarAdvisor.getInstance().getArreterJeuSeul().run();
        // One second is left for any delayed work after the undo to reach the closed grid.
        assertEquals(0, erreursPendant(1000));
    }

    /**
     * Laisse tourner l'interface ; ferme et compte les fenêtres d'erreur inattendue qui s'ouvrent.
     */
    private static int erreursPendant(long pMillis) {
        String vTitre = Messages.getMessage("PopupFactory.erreurApplicative.titre");
        Display vDisplay = Display.getCurrent();
        long vFin = System.currentTimeMillis() + pMillis;
        // Arrays because the lambda can only capture effectively final locals; the runnable array
        // also lets the watcher reschedule itself.
        int[] vErreurs = { 0 };
        Runnable[] vGuetteur = new Runnable[1];
        vGuetteur[0] = () -> {
            // Past the deadline the watcher stops rescheduling.
            if (System.currentTimeMillis() > vFin) {
                return;
            }
            for (Shell vShell : vDisplay.getShells()) {
                if (vShell.isVisible() && vTitre.equals(vShell.getText())) {
                    vErreurs[0]++;
                    // Closed so that a later pass does not count the same window again.
                    vShell.close();
                }
            }
            vDisplay.timerExec(20, vGuetteur[0]);
        };
        vDisplay.timerExec(20, vGuetteur[0]);
        Outils.attendre("fin de l'attente", () -> System.currentTimeMillis() > vFin);
        return vErreurs[0];
    }

    @Test
    public void chronoValidationFinEtQuitter() throws Exception {
        // The timer message with an empty argument gives the fixed start of the chrono label, used
        // to recognise it among all labels.
        String vPrefixe = Messages.getMessage("GrilleVue.timer.label", "");
        Label[] vTemps = new Label[1];
        Outils.attendre("chrono", () -> {
            // Searched again on each check, since the label may not exist yet.
            vTemps[0] = OutilsGrille.controles(Label.class).stream().filter(vL -> vL.getText().startsWith(vPrefixe)).findFirst().orElse(null);
            return vTemps[0] != null;
        });
        String vAvant = vTemps[0].getText();
        // The text must change at least once, showing the chrono runs.
        Outils.attendre("le chrono avance", () -> !vAvant.equals(vTemps[0].getText()));

        Button vValider = OutilsGrille.bouton("GrilleVue.valider.bouton");
        Outils.Reponse vErreur = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.selectionner(vValider);
        // Validating with empty cells shows the "not filled" error.
        assertTrue(vErreur.contient(Messages.getMessage("GrilleVue.nonRemplie.erreur")));
        // Grille pleine avec un 1 en double sur la dernière ligne
        OutilsGrille.remplir(OutilsGrille.SOLUTION.substring(0, 80) + "1");
        vErreur = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.selectionner(vValider);
        assertTrue(vErreur.contient(Messages.getMessage("GrilleVue.incorrecte.erreur")));
        EnLigne.selectionner(OutilsGrille.bouton("GrilleVue.precedent.tooltip"));
        // Undo removes the wrong 1, then the right 8 completes the solution.
        OutilsGrille.saisir(mCellules[8][8], "8");

        // Bonne grille : partie finie, temps affiché, question "nouvelle partie ?" (non)
        Outils.Reponse vNouvelle = Outils.repondre(IDialogConstants.NO_LABEL);
        EnLigne.selectionner(vValider);
        JeuSeulGrilleModele vModele = OutilsGrille.modele();
        // Validation of the correct grid moves the model to state 3.
        assertEquals(3, vModele.getEtat());
        // The expected message is built from the model's own solving time, so the dialog must show
        // exactly that duration.
        String vDuree = Messages.getMinuteSeconde(vModele.getTempsResolution());
        assertTrue(vNouvelle.contient(Messages.getMessage("JeuSeulGrilleVue.nouvellePartie.confirmation", vDuree)));
        assertTrue(mCellules[0][0].isBloquee());
        // une case bloquée garde sa valeur : le menu du clic droit n'y ajoute rien
        choisir(OutilsGrille.libelle(mCellules[0][0]).getMenu(), "1");
        assertEquals("4", valeur(0, 0));
        assertFalse(vValider.isEnabled());
        assertFalse(Contexte.getInstance().isPartieEnCours());
        String vFin = vTemps[0].getText();
        assertTrue(vFin.startsWith(vPrefixe));
        long vAttente = System.currentTimeMillis() + 1500;
        Outils.attendre("1,5 s", () -> System.currentTimeMillis() > vAttente);
        // Same text after 1.5 s: the chrono stopped at the end of the game.
        assertEquals("le chrono est arrêté", vFin, vTemps[0].getText());

        // Oui à "nouvelle partie ?" : une nouvelle grille de même taille et niveau
        OutilsGrille.chargerGrilleConnue();
        OutilsGrille.remplir(OutilsGrille.SOLUTION);
        Outils.repondre(IDialogConstants.YES_LABEL);
        EnLigne.selectionner(OutilsGrille.bouton("GrilleVue.valider.bouton"));
        JeuSeulGrilleModele vNouveau = OutilsGrille.modele();
        assertNotSame(vModele, vNouveau);
        assertEquals(1, vNouveau.getEtat());
        // FACILE is the difficulty chargerGrilleConnue sets, so the new grid keeps the level of
        // the loaded one.
        assertEquals(Difficulte.FACILE, vNouveau.getGrilleInitiale().getDifficulte());
        // 81 = 9 x 9, the same size as before.
        assertEquals(81, OutilsGrille.nbCases());
        assertTrue(Contexte.getInstance().isPartieEnCours());

        // "Quitter" : non garde la partie, oui revient à l'accueil
        Button vQuitter = OutilsGrille.bouton("GrilleVue.quitter.bouton");
        Outils.Reponse vQuestion = Outils.repondre(IDialogConstants.NO_LABEL);
        EnLigne.selectionner(vQuitter);
        assertTrue(vQuestion.contient(Messages.getMessage("GrilleVue.quitter.confirmation")));
        assertNotNull(Outils.getPage().findView("d"));
        Outils.repondre(IDialogConstants.YES_LABEL);
        EnLigne.selectionner(vQuitter);
        assertNull(Outils.getPage().findView("d"));
        // After "Yes" to "Quitter" the page switches to perspective "a".
        assertEquals("a", Outils.getPage().getPerspective().getId());
        assertFalse(Contexte.getInstance().isPartieEnCours());
    }
}
