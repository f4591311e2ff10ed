/*
 * Drives the ranking and statistics screens of a logged-in client through its real SWT widgets and
 * checks what they display. Each test logs in as a86 in the @Before method. It then opens a view
 * through a menu action or a podium label and polls with Outils.attendre, because the figures
 * arrive asynchronously from the test server. The private helpers find widgets by item count,
 * tooltip or exact label text, so a change to those texts or list sizes in the views breaks them.
 * The @After method hides the views the tests open before returning home.
 */
package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.presentation.actionswt.ConsulterClassementDuelsActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.ConsulterClassementPopulariteActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.ConsulterClassementTournoisActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.StatistiquesInternetActionSwt;
import fr.valtetro.sudoku.comm.amiignore.AjoutJoueurDansListeMessage;
import fr.valtetro.sudoku.comm.amiignore.ReponseOuSontMesAmisMessage;
import fr.valtetro.sudoku.comm.amiignore.SuppressionJoueurDansListeMessage;
import fr.valtetro.sudoku.comm.amiignore.TypeListe;

/**
 * Les classements (tournois, duels, popularité) par le menu et par les podiums de la vue f, et les
 * statistiques du serveur.
 */
public class ClassementsTest {

    @Before
    public void connecter() {
        EnLigne.connecter("a86", "a86");
    }

    @After
    public void retourAccueil() {
        for (IViewReference vVue : Outils.getPage().getViewReferences()) {
            // String.contains matches any id that is a substring of "lmno", which covers the
            // one-letter ids l, m, n and o of the views opened by these tests.
            if ("lmno".contains(vVue.getId())) {
                Outils.getPage().hideView(vVue);
            }
        }
        EnLigne.retourAccueil();
    }

    /**
     * Le menu ouvre le classement général ; « Afficher » celui des combos ; « Rafraîchir » reprend le
     * classement affiché, pas les combos changés depuis.
     */
    @Test
    public void classementTournois() {
        // The menu action opens view m on the overall ranking, so the title first carries both
        // "all" labels.
        OutilsJoueurs.action(ConsulterClassementTournoisActionSwt.class).run();
        IViewPart vVue = OutilsJoueurs.vue("m", null);
        Outils.attendre("Toutes, Toutes", () -> titreTournois(vVue, "taille.tous", "difficulte.tous"));
        choisir(vVue, "taille.9x9", "difficulte.facile");
        EnLigne.cliquer(EnLigne.getComposite(vVue), Messages.getMessage("ClassementTournoisVue.afficher.label"));
        Outils.attendre("9x9, Facile", () -> titreTournois(vVue, "taille.9x9", "difficulte.facile"));
        // The combos are switched to 16x16 / medium without pressing Display, then Refresh is run:
        // it must reload the ranking still shown (9x9, easy) and put the combos back to match it.
        choisir(vVue, "taille.16x16", "difficulte.moyen");
        EnLigne.lancerAction(vVue, "action.rafraichirClassement");
        // The wait is on the size combo rather than on the title, because the title already reads
        // 9x9, easy before the refresh and would pass at once.
        Outils.attendre("combos remis à 9x9, Facile", () -> combos(vVue)[0].getText().equals(Messages.getMessage("taille.9x9")));
        assertTrue(titreTournois(vVue, "taille.9x9", "difficulte.facile"));
    }

    /**
     * Toutes les tailles avec une seule difficulté : ce classement n'existe pas.
     */
    @Test
    public void classementInexistant() {
        OutilsJoueurs.action(ConsulterClassementTournoisActionSwt.class).run();
        IViewPart vVue = OutilsJoueurs.vue("m", null);
        Outils.attendre("Toutes, Toutes", () -> titreTournois(vVue, "taille.tous", "difficulte.tous"));
        // All sizes with a single difficulty has no ranking, so Display must raise an error dialog
        // and leave the previous title in place.
        choisir(vVue, "taille.tous", "difficulte.facile");
        // The OK answer is armed before the click that opens the modal dialog, so it is ready when
        // the dialog appears.
        Outils.Reponse vErreur = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.cliquer(EnLigne.getComposite(vVue), Messages.getMessage("ClassementTournoisVue.afficher.label"));
        assertTrue(vErreur.contient(Messages.getMessage("DemandeClassementTournoisForm.classementInexistant")));
        assertTrue(titreTournois(vVue, "taille.tous", "difficulte.tous"));
    }

    /**
     * Le classement des duels, et celui de popularité où les ex aequo partagent la place : a87 est
     * l'ami de a86 (1 point), a88 son ignoré (-2 points).
     */
    @Test
    public void classementsDuelsEtPopularite() {
        // The duel ranking is opened first and is only checked to show a table in view o.
        OutilsJoueurs.action(ConsulterClassementDuelsActionSwt.class).run();
        OutilsJoueurs.table(OutilsJoueurs.vue("o", null));
        // A second client, a89, changes the popularity scores by ignoring a88 and befriending a87.
        // The finally block removes both entries and waits for the server's reply, so later tests
        // see the scores unchanged.
        AutreJoueur vAutre = AutreJoueur.connecter("a89", "a89");
        try {
            vAutre.envoyer(new AjoutJoueurDansListeMessage(TypeListe.IGNORE, "a88"));
            vAutre.envoyer(new AjoutJoueurDansListeMessage(TypeListe.AMI, "a87"));
            vAutre.attendre(ReponseOuSontMesAmisMessage.class); // l'ami ajouté après l'ignoré : les deux sont pris
            OutilsJoueurs.action(ConsulterClassementPopulariteActionSwt.class).run();
            Table vTable = OutilsJoueurs.table(OutilsJoueurs.vue("n", null));
            OutilsJoueurs.ligne(vTable, "a87");
            assertEquals("1", OutilsJoueurs.ligne(vTable, "a87").getText(2));
            assertEquals("-2", OutilsJoueurs.ligne(vTable, "a88").getText(2));
            // The place in each row must equal one plus the number of rows with strictly more
            // points, so ties share a place and the next place is skipped: points 3, 1, 1, -2 give
            // places 1, 2, 2, 4.
            for (TableItem vLigne : vTable.getItems()) {
                int vDevant = 0;
                for (TableItem vAutreLigne : vTable.getItems()) {
                    vDevant += Integer.parseInt(vAutreLigne.getText(2)) > Integer.parseInt(vLigne.getText(2)) ? 1 : 0;
                }
                // Column 0 must hold the computed place; the text of column 1 only serves as the
                // failure message.
                assertEquals(vLigne.getText(1), Integer.toString(vDevant + 1), vLigne.getText(0));
            }
        } finally {
            vAutre.envoyer(new SuppressionJoueurDansListeMessage(TypeListe.IGNORE, "a88"));
            vAutre.envoyer(new SuppressionJoueurDansListeMessage(TypeListe.AMI, "a87"));
            // Waiting for the reply before closing makes sure both removals reached the server.
            vAutre.attendre(ReponseOuSontMesAmisMessage.class);
            vAutre.close();
        }
    }

    /**
     * Les podiums de la vue f ouvrent les classements : popularité, tournois (général et 16x16
     * difficile), duels.
     */
    @Test
    public void podiums() {
        // The podium labels of view f are told apart only by their tooltips, which cliquerPodium
        // matches.
        IViewPart vMoi = OutilsJoueurs.vue("f", "a86");
        cliquerPodium(vMoi, Messages.getMessage("InfosJoueurVue.popularite.classement.tooltip"));
        OutilsJoueurs.vue("n", null);
        cliquerPodium(vMoi, Messages.getMessage("InfosJoueurVue.tournois.classementGeneral.tooltip"));
        IViewPart vTournois = OutilsJoueurs.vue("m", null);
        Outils.attendre("Toutes, Toutes", () -> titreTournois(vTournois, "taille.tous", "difficulte.tous"));
        // This podium reopens the same view m but switches its ranking to 16x16, hard, so the
        // title is polled again on vTournois.
        cliquerPodium(vMoi, Messages.getMessage("InfosJoueurVue.tournois.classement.tooltip", Messages.getMessage("taille.16x16"),
                        Messages.getMessage("difficulte.difficile")));
        Outils.attendre("16x16, Difficile", () -> titreTournois(vTournois, "taille.16x16", "difficulte.difficile"));
        cliquerPodium(vMoi, Messages.getMessage("InfosJoueurVue.duel.classement.tooltip"));
        OutilsJoueurs.vue("o", null);
    }

    /**
     * Le menu « Statistiques » : les nombres du serveur, puis les temps de résolution de tous les
     * joueurs (ici sans donnée).
     */
    @Test
    public void statistiques() {
        OutilsJoueurs.action(StatistiquesInternetActionSwt.class).run();
        IViewPart vVue = OutilsJoueurs.vue("l", null);
        // Polls until the connected-count value is non-empty, so the parseInt below never reads
        // the label before the server's figures arrive.
        Outils.attendre("statistiques reçues", () -> !OutilsJoueurs.valeur(vVue, "StatistiquesInternetVue.nbConnectes.label").isEmpty());
        // At least one player must be counted as connected, since a86 itself is logged in.
        assertTrue(Integer.parseInt(OutilsJoueurs.valeur(vVue, "StatistiquesInternetVue.nbConnectes.label")) >= 1);
        assertTrue(Integer.parseInt(OutilsJoueurs.valeur(vVue, "StatistiquesInternetVue.nbJoueursTotal.label")) >= 200);
        Composite vOnglet = InfosJoueurTest.onglet(vVue, "InfosJoueurVue.tempsResolution.tab");
        // Sets the first combo of the tab, and the one with four entries, to their first item
        // before asking for times; the lookup by item count ties the test to that list length.
        for (Combo vCombo : new Combo[] { EnLigne.chercher(vOnglet, Combo.class, vC -> true),
                        EnLigne.chercher(vOnglet, Combo.class, vC -> vC.getItemCount() == 4) }) {
            vCombo.select(0);
        }
        EnLigne.cliquer(vOnglet, Messages.getMessage("InfosJoueurVue.afficher.button"));
        // The test server holds no solve times, so the tab must end up showing its no-data label.
        Outils.attendre("aucune donnée", () -> EnLigne.chercher(vOnglet, Label.class,
                        vL -> vL.getText().equals(Messages.getMessage("TempsResolutionTabItem.aucuneDonnee.label"))) != null);
    }

    /**
     * Simulates a click on the podium label whose tooltip equals pInfobulle by sending it a bare
     * MouseDown event; only MouseDown listeners run, and no MouseUp follows.
     */
    private static void cliquerPodium(IViewPart pVue, String pInfobulle) {
        Label vPodium = EnLigne.chercher(EnLigne.getComposite(pVue), Label.class, vL -> pInfobulle.equals(vL.getToolTipText()));
        vPodium.notifyListeners(SWT.MouseDown, new Event());
    }

    /**
     * Returns the size combo at index 0 and the difficulty combo at index 1, told apart by their
     * item counts of 3 and 5; changing the length of either list breaks the lookup.
     */
    private static Combo[] combos(IViewPart pVue) {
        Composite vVue = EnLigne.getComposite(pVue);
        return new Combo[] { EnLigne.chercher(vVue, Combo.class, vC -> vC.getItemCount() == 3),
                        EnLigne.chercher(vVue, Combo.class, vC -> vC.getItemCount() == 5) };
    }

    /**
     * Choisit une taille et une difficulté dans les combos de la vue m.
     */
    private static void choisir(IViewPart pVue, String pCleTaille, String pCleDifficulte) {
        Combo[] vCombos = combos(pVue);
        // If the label is not in the combo, indexOf returns -1 and SWT's select ignores
        // out-of-range indices, so the old choice stays; select also sends no selection event.
        vCombos[0].select(vCombos[0].indexOf(Messages.getMessage(pCleTaille)));
        vCombos[1].select(vCombos[1].indexOf(Messages.getMessage(pCleDifficulte)));
    }

    /**
     * Builds the expected title from the format key with the size and difficulty labels, then
     * reports whether a label with exactly that text exists. It does not wait, so callers poll it
     * through Outils.attendre.
     */
    private static boolean titreTournois(IViewPart pVue, String pCleTaille, String pCleDifficulte) {
        String vTitre = Messages.getMessage("ClassementTournoisVue.titre.label", Messages.getMessage(pCleTaille),
                        Messages.getMessage(pCleDifficulte));
        return EnLigne.chercher(EnLigne.getComposite(pVue), Label.class, vL -> vL.getText().equals(vTitre)) != null;
    }
}
