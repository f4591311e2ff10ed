/*
 * Drives the tournament-room screens against a test server that each test restarts with its own
 * room timings. A second player, mAutre, sends and awaits protocol messages directly instead of
 * using the screens. Models are read back from ModeleRegistry under the ids of their views, so
 * checks look at state rather than widgets: "h" holds the room list, "b" the room grid, and "i"
 * and "j" room player lists. Dialogs are answered through Outils.Reponse objects prepared before
 * the action that raises them.
 */
package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IViewPart;
import org.junit.After;
import org.junit.Test;

import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.coordination.modele.ListeJoueursSalleModele;
import fr.valtetro.sudoku.client.coordination.modele.ListeSallesModele;
import fr.valtetro.sudoku.client.coordination.modele.SalleGrilleModele;
import fr.valtetro.sudoku.client.presentation.composite.CelluleVariable;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.salle.DeconnexionSalleMessage;
import fr.valtetro.sudoku.comm.salle.DemandeAccesSalleMessage;
import fr.valtetro.sudoku.comm.salle.EtatGrilleSalleMessage;
import fr.valtetro.sudoku.comm.salle.JoueurSalleBean;
import fr.valtetro.sudoku.comm.salle.ReponseAccesSalleMessage;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.SalleBean;
import fr.valtetro.sudoku.common.bean.TailleGrille;

/**
 * Les salles de tournoi (O5, O6) : la liste, ses filtres et les joueurs d'une autre salle ; une
 * partie de bout en bout ; les vérifications et les réponses à une demande d'accès. Chaque test
 * redémarre le serveur de test avec les délais dont il a besoin ; l'autre joueur est un
 * {@link AutreJoueur}.
 */
public class SallesTest {
    /**
     * Set by connecter in each test and closed in remettre.
     */
    private AutreJoueur mAutre;

    @After
    public void remettre() {
        // Null when a test failed before connecter reached the second player.
        if (mAutre != null) {
            mAutre.close();
        }
        // A grid view still open is left through its Quit button so the room is exited before the
        // server restarts.
        if (vueGrille() != null) {
            quitter();
        }
        JeuEnLigne.patienter(500);
        EnLigne.retourAccueil();
        JeuEnLigne.appliquerRetours();
        JeuEnLigne.redemarrerServeur();
    }

    @Test
    public void listeDesSallesFiltresEtJoueursDUneAutreSalle() {
        // The long delay keeps every room not started for the whole test, which the filter checks
        // below rely on.
        JeuEnLigne.redemarrerServeur("serveur.salle.delai=60");
        connecter("a150", "a151");
        // One room is expected per pair of grid size and difficulty, leaving out the "all"
        // entries.
        assertEquals(TailleGrille.valuesSansTous().length * Difficulte.valuesSansTous().length, salles().getListeSalles().size());
        SalleBean vSalle = salle(Difficulte.MOYEN);
        mAutre.envoyer(new DemandeAccesSalleMessage(vSalle.getId()));
        // The second player must be in the room before the refresh, so the room's player count
        // reaches 1.
        mAutre.attendre(ReponseAccesSalleMessage.class);

        // rafraîchir : la salle compte son joueur
        EnLigne.lancerAction(vueSalles(), "action.rafraichirListeSalles");
        Outils.attendre("liste rafraîchie", () -> salle(Difficulte.MOYEN).getNbJoueurs() == 1);

        // filtres : masquer les salles non commencées (ici toutes), puis les remontrer
        filtrer("ListeSallesFiltreDialog.nonCommence.check", true);
        assertEquals(0, table().getItemCount());
        filtrer("ListeSallesFiltreDialog.nonCommence.check", false);
        // Unchecking the filter shows every room of the model again.
        assertEquals(salles().getListeSalles().size(), table().getItemCount());

        // les joueurs de cette salle, par le menu contextuel
        JeuEnLigne.choisir(table(), vSalle);
        EnLigne.choisirDansLeMenu(table(), Messages.getMessage("ListeSallesVue.listeJoueurs.menu"));
        Outils.attendre("vue j", () -> Outils.getPage().findView("j") != null);
        // The player list of the other room holds only the second player, who joined it above.
        assertEquals("a151", joueurs("j").getListeJoueurs().iterator().next().getPseudo());
        Outils.getPage().hideView(Outils.getPage().findView("j"));
    }

    @Test
    public void rejoindreJouerFinirEtQuitterUneSalle() {
        // With delai=8 the rooms have not begun at connection, so the access answer is
        // CODE_OK_BIENTOT.
        JeuEnLigne.redemarrerServeur("serveur.salle.delai=8", "serveur.salle.duree=60");
        connecter("a152", "a153");
        SalleBean vSalle = salle(Difficulte.FACILE);
        mAutre.envoyer(new DemandeAccesSalleMessage(vSalle.getId()));
        assertEquals(ReponseAccesSalleMessage.CODE_OK_BIENTOT, mAutre.attendre(ReponseAccesSalleMessage.class).getCode());

        // rejoindre par double-clic : compte à rebours
        rejoindre(vSalle);
        Outils.attendre("vue b", () -> vueGrille() != null && grille() != null);
        assertEquals(SalleGrilleModele.CODE_OK_BIENTOT, grille().getCode());
        assertTrue(JeuEnLigne.montre(vueGrille(), Messages.getMessage("GrilleVue.information.bientot.label", "")));

        // début de la partie
        Outils.attendre("début", 15, () -> grille().getEtat() == SalleGrilleModele.ETAT_DEBUT);
        char[][] vGrille = grille().getGrilleInitiale().getValeurs();
        char[][] vSolution = JeuEnLigne.resoudre(vGrille);
        List<int[]> vVides = JeuEnLigne.vides(vGrille);
        Predicate<JoueurSalleBean> vMoi = vJ -> "a152".equals(vJ.getPseudo());
        // The player's own row in model "i" starts with every empty cell still to fill.
        Outils.attendre("joueurs de la salle", () -> ligne(vMoi).getNbCellulesARemplir() == vVides.size());

        // l'avancement de l'autre joueur est montré (vue i)
        JoueurSalleBean vAvancement = new JoueurSalleBean();
        vAvancement.setNbCellulesARemplir(vVides.size() - 3);
        EtatGrilleSalleMessage vEtat = new EtatGrilleSalleMessage(vAvancement);
        vEtat.setSalleId(vSalle.getId());
        mAutre.envoyer(vEtat);
        Outils.attendre("avancement de l'autre",
                        () -> ligne(vJ -> "a153".equals(vJ.getPseudo())).getNbCellulesARemplir() == vVides.size() - 3);

        // le sien est envoyé (toutes les 10 s) tant que la grille se remplit
        Iterator<int[]> vCases = vVides.iterator();
        // Each evaluation of the condition fills one more cell and sleeps 1000 ms, so the grid
        // fills about one cell per second until the model shows a lower count for this player.
        Outils.attendre("avancement envoyé", 30, () -> {
            int[] vCase = vCases.next();
            JeuEnLigne.saisir(vueGrille(), vCase[0], vCase[1], vSolution[vCase[0]][vCase[1]]);
            JeuEnLigne.patienter(1000);
            return ligne(vMoi).getNbCellulesARemplir() < vVides.size();
        });
        assertEquals("a152", mAutre.attendre(EtatGrilleSalleMessage.class).getJoueurs().iterator().next().getPseudo());

        // une grille fausse est refusée, puis la bonne est classée
        vCases.forEachRemaining(vCase -> JeuEnLigne.saisir(vueGrille(), vCase[0], vCase[1], vSolution[vCase[0]][vCase[1]]));
        int[] vDerniere = vVides.get(vVides.size() - 1);
        // la grille pleine est envoyée, puis une case vidée l'est aussi
        Outils.attendre("grille pleine envoyée", 25, () -> ligne(vMoi).getNbCellulesARemplir() == 0);
        CelluleVariable vVidee = EnLigne.chercher(EnLigne.getComposite(vueGrille()), CelluleVariable.class,
                        vC -> vC.getX() == vDerniere[0] && vC.getY() == vDerniere[1]);
        // Empties the last cell through its context menu, bringing the count back to 1.
        EnLigne.selectionner(JeuEnLigne.menu(OutilsGrille.libelle(vVidee), Messages.getMessage("GrilleVue.reinitialier.popupMenu")));
        Outils.attendre("case vidée envoyée", 25, () -> ligne(vMoi).getNbCellulesARemplir() == 1);
        // Writes the solution value of the next column in the same row, which differs from the
        // right value because a Sudoku row holds distinct digits; for example, column 8 wraps to
        // column 0.
        JeuEnLigne.saisir(vueGrille(), vDerniere[0], vDerniere[1], vSolution[vDerniere[0]][(vDerniere[1] + 1) % 9]);
        Outils.Reponse vErreur = valider();
        assertTrue(vErreur.contient(Messages.getMessage("GrilleVue.incorrecte.erreur")));
        JeuEnLigne.saisir(vueGrille(), vDerniere[0], vDerniere[1], vSolution[vDerniere[0]][vDerniere[1]]);
        Outils.Reponse vFinie = valider();
        // Only the corrected grid moves the model to ETAT_FINI.
        assertEquals(SalleGrilleModele.ETAT_FINI, grille().getEtat());
        assertTrue(vFinie.contient(Messages.getMessage("GrilleVue.finie", Messages.getMinuteSeconde(grille().getTempsResolution()), 1, 2)));

        // fin de la salle
        Outils.Reponse vFin = Outils.repondre(IDialogConstants.OK_LABEL);
        // The end-of-room message comes once the 60-unit room duration has run out, hence the long
        // timeout.
        Outils.attendre("fin de la salle", 45, () -> vFin.mRepondu);
        assertTrue(vFin.contient(Messages.getMessage("SalleGrilleVue.fin.label")));
        // The context no longer names a room once it has ended.
        assertNull(Contexte.getInstance().getSalleId());

        // quitter : retour à la liste des salles et au chat
        Outils.Reponse vQuestion = Outils.repondre(EnLigne.OUI);
        EnLigne.cliquer(EnLigne.getComposite(vueGrille()), Messages.getMessage("GrilleVue.quitter.bouton"));
        // Waits for both view "b" and view "i" to close before checking the question and the
        // reopened view "e".
        Outils.attendre("vues b et i fermées", () -> vueGrille() == null && Outils.getPage().findView("i") == null);
        assertTrue(vQuestion.contient(Messages.getMessage("GrilleVue.quitter.confirmation")));
        Outils.attendre("chat rouvert", () -> Outils.getPage().findView("e") != null);
    }

    @Test
    public void verificationsEtReponsesALaDemandeDAcces() {
        JeuEnLigne.redemarrerServeur("serveur.salle.delai=2", "serveur.salle.duree=10");
        // Taken as the time the rooms begin: 2000 ms after the restart, to match delai=2.
        long vDebut = System.currentTimeMillis() + 2000;
        connecter("a154", "a155");
        SalleBean vSalle = salle(Difficulte.FACILE);

        // aucune salle choisie
        table().deselectAll();
        Outils.Reponse vAucune = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.choisirDansLeMenu(table(), Messages.getMessage("ListeSallesVue.rejoindre.menu"));
        assertTrue(vAucune.contient(Messages.getMessage("ListeSallesVue.aucuneSelection.erreur")));

        // partie en cours : la grille arrive avec la réponse
        Outils.attendre("début des salles", 5, () -> System.currentTimeMillis() > vDebut + 500);
        mAutre.envoyer(new DemandeAccesSalleMessage(vSalle.getId()));
        assertEquals(ReponseAccesSalleMessage.CODE_OK_EN_COURS, mAutre.attendre(ReponseAccesSalleMessage.class).getCode());
        rejoindre(vSalle);
        Outils.attendre("grille", () -> vueGrille() != null && grille() != null && grille().getEtat() == SalleGrilleModele.ETAT_DEBUT);
        JeuEnLigne.appliquerRetours();
        assertEquals(SalleGrilleModele.CODE_OK_EN_COURS, grille().getCode());

        // déjà dans une salle
        Outils.Reponse vDejaDedans = Outils.repondre(IDialogConstants.OK_LABEL);
        // Joining another room while already in one is refused.
        rejoindre(salle(Difficulte.MOYEN));
        assertTrue(vDejaDedans.contient(Messages.getMessage("PasDePartieEnCoursForm.salle.erreur")));

        // quitter prévient les autres joueurs ; revenir : déjà jouée
        quitter();
        // Leaving the room sends the other player a disconnection naming this player.
        assertEquals("a154", mAutre.attendre(DeconnexionSalleMessage.class).getJoueur().getPseudo());
        rejoindre(vSalle);
        // The constant is compared first, so a code not yet set simply fails the check until it
        // arrives.
        Outils.attendre("déjà jouée", () -> vueGrille() != null && grille() != null
                        && SalleGrilleModele.CODE_DEJA_JOUE.equals(grille().getCode()));
        JeuEnLigne.appliquerRetours();
        assertTrue(JeuEnLigne.montre(vueGrille(), Messages.getMessage("GrilleVue.information.dejaJoue.label")));
        quitter();

        // une autre salle, laissée en cours jusqu'à sa fin : la grille s'arrête
        rejoindre(salle(Difficulte.MOYEN));
        Outils.attendre("grille", () -> vueGrille() != null && grille() != null && grille().getEtat() == SalleGrilleModele.ETAT_DEBUT);
        JeuEnLigne.appliquerRetours();
        Outils.Reponse vFin = Outils.repondre(IDialogConstants.OK_LABEL);
        // With duree=10 the room ends within the 15-unit wait, after which Validate is disabled
        // and no game is in progress.
        Outils.attendre("fin de la salle", 15, () -> vFin.mRepondu);
        assertEquals(SalleGrilleModele.ETAT_FINI, grille().getEtat());
        assertFalse(Contexte.getInstance().isPartieEnCours());
        assertFalse(EnLigne.chercher(EnLigne.getComposite(vueGrille()), Button.class,
                        vB -> vB.getText().equals(Messages.getMessage("GrilleVue.valider.bouton"))).isEnabled());
        quitter();

        // trop tard passé la moitié de la partie suivante : refus et liste rafraîchie
        Outils.attendre("moitié de la partie suivante", 15, () -> System.currentTimeMillis() > vDebut + 17500);
        // The refusal must replace the list model, which the identity check at the end detects.
        ListeSallesModele vAvant = salles();
        Outils.Reponse vTropTard = Outils.repondre(IDialogConstants.OK_LABEL);
        rejoindre(salle(Difficulte.DIFFICILE));
        Outils.attendre("refus", () -> vTropTard.mRepondu);
        assertTrue(vTropTard.contient(Messages.getMessage("AccesSalle.nonAccessible.erreur")));
        assertNull(Contexte.getInstance().getSalleId());
        assertNull(vueGrille());
        Outils.attendre("liste rafraîchie", () -> salles() != vAvant);
    }

    /**
     * Connecte le programme et l'autre joueur ; attend la liste des salles de cette connexion.
     */
    private void connecter(String pMoi, String pAutre) {
        // The previous model is kept so the wait below requires a new list from this connection,
        // not one left over from an earlier test.
        ListeSallesModele vAvant = salles();
        JeuEnLigne.connecter(pMoi);
        Outils.attendre("liste des salles", () -> salles() != null && salles() != vAvant);
        // The second player connects only once the list has arrived.
        mAutre = AutreJoueur.connecter(pAutre, pAutre);
    }

    private static ListeSallesModele salles() {
        return (ListeSallesModele) ModeleRegistry.getInstance().getModele("h");
    }

    private static SalleBean salle(Difficulte pDifficulte) {
        // Takes the first 9x9 room of that difficulty; get() throws NoSuchElementException if
        // there is none.
        return salles().getListeSalles().stream()
                        .filter(vS -> vS.getTailleGrille() == TailleGrille.GRILLE_9_9 && vS.getDifficulte() == pDifficulte)
                        .findFirst().get();
    }

    private static IViewPart vueSalles() {
        return Outils.getPage().findView("h");
    }

    private static Table table() {
        return OutilsJoueurs.table(vueSalles());
    }

    private static IViewPart vueGrille() {
        return Outils.getPage().findView("b");
    }

    private static SalleGrilleModele grille() {
        return (SalleGrilleModele) ModeleRegistry.getInstance().getModele("b");
    }

    private static ListeJoueursSalleModele joueurs(String pVue) {
        return (ListeJoueursSalleModele) ModeleRegistry.getInstance().getModele(pVue);
    }

    private static JoueurSalleBean ligne(Predicate<JoueurSalleBean> pJoueur) {
        // Reads the player list of model "i"; get() throws if no row matches.
        return joueurs("i").getListeJoueurs().stream().filter(pJoueur).findFirst().get();
    }

    /**
     * Double-clic sur la salle dans la liste.
     */
    private static void rejoindre(SalleBean pSalle) {
        // A DefaultSelection event carrying the row's item is what the table sends on a
        // double-click, so the view's listeners open that room.
        Event vEvent = new Event();
        vEvent.item = JeuEnLigne.choisir(table(), pSalle);
        table().notifyListeners(SWT.DefaultSelection, vEvent);
    }

    /**
     * Bouton Valider de la grille ; rend le message qui répond.
     */
    private static Outils.Reponse valider() {
        // The answer is prepared before the click that leads to the dialog; the result is returned
        // so callers can check its text.
        Outils.Reponse vReponse = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.cliquer(EnLigne.getComposite(vueGrille()), Messages.getMessage("GrilleVue.valider.bouton"));
        Outils.attendre("réponse à Valider", () -> vReponse.mRepondu);
        return vReponse;
    }

    /**
     * Bouton Quitter de la grille, question acceptée.
     */
    private static void quitter() {
        // Yes is prepared before clicking Quit, because the click asks for confirmation.
        Outils.repondre(EnLigne.OUI);
        EnLigne.cliquer(EnLigne.getComposite(vueGrille()), Messages.getMessage("GrilleVue.quitter.bouton"));
        Outils.attendre("vue b fermée", () -> vueGrille() == null);
        // Done only after view "b" has closed.
        JeuEnLigne.appliquerRetours();
    }

    /**
     * Ouvre le filtre de la liste des salles, coche ou décoche cette case et valide.
     */
    private static void filtrer(String pCleCase, boolean pCochee) {
        EnLigne.lancerAction(vueSalles(), "action.filtrerListeSalles");
        Shell vFiltre = EnLigne.attendreShell(Messages.getMessage("ListeSallesFiltreDialog.titre"));
        // Only the named box is changed; the dialog's other settings stay as they were.
        EnLigne.chercher(vFiltre, Button.class, vB -> vB.getText().equals(Messages.getMessage(pCleCase))).setSelection(pCochee);
        EnLigne.cliquer(vFiltre, Messages.getMessage("PreferencesDialog.valider.bouton"));
        // Waiting for the dialog to be disposed ensures the filter is applied before the table is
        // read.
        Outils.attendre("filtre fermé", () -> vFiltre.isDisposed());
    }
}
