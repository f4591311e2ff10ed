/*
 * Plays duels between the client under test and a second client, mAutre, which sends and receives
 * raw duel messages through the test server. The client side is driven through its wizards, chat
 * menu and grid views. It is checked through the models in ModeleRegistry (c for the duel grid, k
 * for the duel players, h for rooms) and through the duel id kept in Contexte. Each test starts
 * with connecter, which logs in both sides and waits until both are in the global chat. The @After
 * method closes the second client, quits any open grid, returns home and restarts the server if a
 * test changed its settings.
 */
package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IViewPart;
import org.junit.After;
import org.junit.Test;

import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.coordination.modele.DuelGrilleModele;
import fr.valtetro.sudoku.client.coordination.modele.ListeJoueursDuelModele;
import fr.valtetro.sudoku.client.coordination.modele.ListeSallesModele;
import fr.valtetro.sudoku.client.presentation.composite.CelluleVariable;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.chat.global.ConnexionChatGlobalMessage;
import fr.valtetro.sudoku.comm.duel.DeconnexionDuelMessage;
import fr.valtetro.sudoku.comm.duel.EtatGrilleDuelMessage;
import fr.valtetro.sudoku.comm.duel.JoueurDuelBean;
import fr.valtetro.sudoku.comm.duel.NouvellePartieDuelMessage;
import fr.valtetro.sudoku.comm.duel.PartieDuelMessage;
import fr.valtetro.sudoku.comm.duel.ProposeDuelMessage;
import fr.valtetro.sudoku.comm.duel.ReponseDuelMessage;
import fr.valtetro.sudoku.comm.salle.DemandeAccesSalleMessage;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

/**
 * Les duels (O7–O9) : proposer, répondre, jouer jusqu'à la nouvelle partie et au départ de
 * l'autre ; les réponses que reçoit celui qui propose et les refus automatiques. L'autre joueur
 * est un {@link AutreJoueur} ; le duel passe par le serveur de test.
 */
public class DuelsTest {
    private AutreJoueur mAutre;
    /**
     * Counter that makes each duel id sent by the second client unique within a test instance.
     */
    private int mNumero;
    private boolean mServeurRedemarre;

    @After
    public void remettre() {
        if (mAutre != null) {
            mAutre.close();
        }
        // Views b and c hold grids; each one still open is quit with its button, with the
        // confirmation answered yes.
        for (String vGrille : new String[] { "b", "c" }) {
            if (Outils.getPage().findView(vGrille) != null) {
                Outils.repondre(EnLigne.OUI);
                EnLigne.cliquer(EnLigne.getComposite(Outils.getPage().findView(vGrille)), Messages.getMessage("GrilleVue.quitter.bouton"));
                Outils.attendre("grille quittée", () -> Outils.getPage().findView(vGrille) == null);
            }
        }
        JeuEnLigne.patienter(500);
        EnLigne.retourAccueil();
        JeuEnLigne.appliquerRetours();
        if (mServeurRedemarre) {
            JeuEnLigne.redemarrerServeur();
        }
    }

    @Test
    public void proposerUnDuel() {
        connecter("a160", "a161");
        Shell vAssistant = proposer("a161");
        // The second client receives the proposal carrying the proposer's pseudo and the size and
        // difficulty picked in ouvrirProposition.
        ProposeDuelMessage vProposition = mAutre.attendre(ProposeDuelMessage.class);
        assertEquals("a160", vProposition.getPseudo());
        assertEquals(TailleGrille.GRILLE_9_9, vProposition.getTaille());
        assertEquals(Difficulte.MOYEN, vProposition.getDifficulte());
        // While the answer is pending, the wizard stays open and shows its request-in-progress
        // label.
        assertNotNull(EnLigne.chercher(vAssistant, Label.class,
                        vL -> vL.getText().equals(Messages.getMessage("OptionsJeuWizardPage.demandeEnCours.etat.label"))));

        // refus avec une raison : l'assistant se ferme et le dit
        Outils.Reponse vRefus = Outils.repondre(IDialogConstants.OK_LABEL);
        mAutre.envoyer(reponse(vProposition.getDuelId(), ReponseDuelMessage.CODE_KO, "Pas maintenant"));
        Outils.attendre("refus", () -> vRefus.mRepondu);
        assertTrue(vRefus.contient(Messages.getMessage("OptionsJeuWizardPage.refusRaison.reponse", "Pas maintenant")));
        assertTrue(vAssistant.isDisposed());
        assertNull(Contexte.getInstance().getDuelId());
    }

    @Test
    public void repondreAUnDuel() {
        connecter("a162", "a163");
        // refuser avec une raison
        Shell vAssistant = recevoirProposition("a162");
        // The wizard text names the proposer a163 with the easy difficulty and 9x9 size set in
        // proposition().
        assertNotNull(EnLigne.chercher(vAssistant, Label.class, vL -> vL.getText().equals(
                        Messages.getMessage("ReponseDuelWizardPage.propositionDuel.label", "a163",
                                        Messages.getMessage(Difficulte.FACILE.getCleLibelle()),
                                        Messages.getMessage(TailleGrille.GRILLE_9_9.getCleLibelle())))));
        cocher(vAssistant, "ReponseDuelWizardPage.refuser.radio");
        // The first text field of the wizard holds the refusal reason, which must reach the other
        // side unchanged.
        EnLigne.texte(vAssistant, 0).setText("Occupé");
        EnLigne.cliquer(vAssistant, IDialogConstants.FINISH_LABEL);
        ReponseDuelMessage vRefus = mAutre.attendre(ReponseDuelMessage.class);
        assertEquals(ReponseDuelMessage.CODE_KO, vRefus.getCode());
        assertEquals("Occupé", vRefus.getRaison());
        assertTrue(vAssistant.isDisposed());

        // Annuler, puis Échap (fermeture de la fenêtre) : le refus, sans erreur (une exception de
        // l'interface remonte ici au lieu d'ouvrir le dialogue d'erreur)
        Consumer<RuntimeException> vGestionnaire = Display.getCurrent().getRuntimeExceptionHandler();
        Display.getCurrent().setRuntimeExceptionHandler(vEx -> {
            throw vEx;
        });
        try {
            vAssistant = recevoirProposition("a162");
            EnLigne.cliquer(vAssistant, IDialogConstants.CANCEL_LABEL);
            assertEquals(ReponseDuelMessage.CODE_KO, mAutre.attendre(ReponseDuelMessage.class).getCode());
            assertTrue(vAssistant.isDisposed());
            vAssistant = recevoirProposition("a162");
            vAssistant.close();
            assertEquals(ReponseDuelMessage.CODE_KO, mAutre.attendre(ReponseDuelMessage.class).getCode());
            assertTrue(vAssistant.isDisposed());
        } finally {
            Display.getCurrent().setRuntimeExceptionHandler(vGestionnaire);
        }

        // accepter : la partie commence chez les deux
        accepter(recevoirProposition("a162"));
        // Waiting for the game message on the other side confirms that the game started for both
        // players.
        mAutre.attendre(PartieDuelMessage.class);

        // pendant le duel, pas de salle
        IViewPart vSalles = Outils.getPage().findView("h");
        Table vTable = OutilsJoueurs.table(vSalles);
        // A double-click on the first room is simulated by a DefaultSelection event carrying that
        // row; during a duel it must show an error instead of joining.
        Event vDoubleClic = new Event();
        vDoubleClic.item = vTable.getItem(0);
        vTable.setSelection(0);
        Outils.Reponse vPasDeSalle = Outils.repondre(IDialogConstants.OK_LABEL);
        vTable.notifyListeners(SWT.DefaultSelection, vDoubleClic);
        assertTrue(vPasDeSalle.contient(Messages.getMessage("PasDePartieEnCoursForm.duel.erreur")));

        // quitter : l'autre est prévenu
        quitter();
        // The second client learns who left from the player carried in the disconnection message.
        assertEquals("a162", mAutre.attendre(DeconnexionDuelMessage.class).getJoueur().getPseudo());
    }

    @Test
    public void jouerUnDuel() {
        connecter("a164", "a165");
        accepter(recevoirProposition("a164"));
        String vDuelId = mAutre.attendre(PartieDuelMessage.class).getDuelId();
        // Reads the starting grid from the duel model, solves it locally and lists its empty
        // cells; the test needs at least three of them.
        char[][] vGrille = grille().getGrilleInitiale().getValeurs();
        char[][] vSolution = JeuEnLigne.resoudre(vGrille);
        List<int[]> vVides = JeuEnLigne.vides(vGrille);

        // une cellule gagnée, une erreur, une cellule prise par l'autre
        int[] vGagnee = vVides.get(0);
        int[] vErreur = vVides.get(1);
        int[] vPrise = vVides.get(2);
        JeuEnLigne.saisir(vueDuel(), vGagnee[0], vGagnee[1], vSolution[vGagnee[0]][vGagnee[1]]);
        attendreCellule(vGagnee, DuelGrilleModele.ETAT_CELLULE_OK, vSolution[vGagnee[0]][vGagnee[1]]);
        // A wrong digit: the solution value from another column of the same row, which a solved
        // row never repeats. Column 8 wraps to column 0, and the modulo assumes a 9x9 grid.
        char vFausse = vSolution[vErreur[0]][(vErreur[1] + 1) % 9];
        JeuEnLigne.saisir(vueDuel(), vErreur[0], vErreur[1], vFausse);
        // A wrong entry is marked KO and keeps no value.
        attendreCellule(vErreur, DuelGrilleModele.ETAT_CELLULE_KO, '\0');
        // un mémo annulé sur la cellule que l'autre prend ensuite : plus rien à rétablir
        OutilsGrille.saisir(EnLigne.chercher(EnLigne.getComposite(vueDuel()), CelluleVariable.class,
                        vC -> vC.getX() == vPrise[0] && vC.getY() == vPrise[1]), "12");
        EnLigne.selectionner(OutilsGrille.bouton("GrilleVue.precedent.tooltip"));
        mAutre.envoyer(cellule(vDuelId, vPrise, vSolution));
        // A cell taken by the other player shows KO on this side, but holds the right value.
        attendreCellule(vPrise, DuelGrilleModele.ETAT_CELLULE_KO, vSolution[vPrise[0]][vPrise[1]]);
        JeuEnLigne.appliquerRetours();
        // Once the other player has taken the cell, the redo button must stay disabled.
        assertFalse(OutilsGrille.bouton("GrilleVue.suivant.tooltip").isEnabled());

        // vue k : points, cellules, erreurs
        Outils.attendre("vue k", () -> joueur("a165").getCellules() == 1 && joueur("a164").getErreurs() == 1);
        assertEquals(0, joueur("a164").getPoints());
        assertEquals(1, joueur("a164").getCellules());
        assertEquals(1, joueur("a165").getPoints());

        // l'autre prend le reste : fin et résultat
        for (int[] vCase : vVides.subList(3, vVides.size())) {
            mAutre.envoyer(cellule(vDuelId, vCase, vSolution));
        }
        mAutre.envoyer(cellule(vDuelId, vErreur, vSolution));
        Outils.attendre("fin du duel", () -> grille().getEtat() == DuelGrilleModele.ETAT_FINI);
        JeuEnLigne.appliquerRetours();
        // The other player ends with every empty cell except the one won here: with 40 empty cells
        // the result reads 0 against 39.
        assertTrue(JeuEnLigne.montre(vueDuel(), Messages.getMessage("DuelGrilleVue.resultatPerdu.label", 0, vVides.size() - 1)));

        // nouvelle partie : l'autre la souhaite, puis le programme
        mAutre.envoyer(avecId(new NouvellePartieDuelMessage(), vDuelId));
        Outils.attendre("souhait de l'autre", () -> JeuEnLigne.montre(vueDuel(), Messages.getMessage("DuelGrilleVue.autreJoueurSouhaiteContinuer.label")));
        EnLigne.cliquer(EnLigne.getComposite(vueDuel()), Messages.getMessage("DuelGrilleVue.nouvellePartie.bouton"));
        // Clicking New game after the other player's wish restarts the grid and resets the other
        // player's points to 0.
        Outils.attendre("nouvelle partie", () -> grille().getEtat() == DuelGrilleModele.ETAT_DEBUT);
        assertEquals(0, joueur("a165").getPoints());

        // l'autre quitte
        Outils.Reponse vDepart = Outils.repondre(IDialogConstants.OK_LABEL);
        mAutre.envoyer(avecId(new DeconnexionDuelMessage(), vDuelId));
        Outils.attendre("départ de l'autre", () -> vDepart.mRepondu);
        // The departure message names a165; both duel views must close and the duel id must be
        // cleared.
        assertTrue(vDepart.contient(Messages.getMessage("DuelGrilleVue.deconnexion", "a165")));
        Outils.attendre("vues c et k fermées", () -> vueDuel() == null && Outils.getPage().findView("k") == null);
        assertNull(Contexte.getInstance().getDuelId());
    }

    @Test
    public void reponsesRecuesParCeluiQuiPropose() {
        connecter("a166", "a167");
        // refus sans raison, joueur occupé, joueur qui ignore
        String[][] vCas = { { ReponseDuelMessage.CODE_KO, "OptionsJeuWizardPage.refus.reponse" },
            { ReponseDuelMessage.CODE_KO_PARTIE_EN_COURS, "OptionsJeuWizardPage.partieEnCours.reponse" },
            { ReponseDuelMessage.CODE_KO_IGNORE, "OptionsJeuWizardPage.ignore.reponse" } };
        // Each case proposes again and answers with a code and no reason; the dialog text must
        // match the message key paired with that code.
        for (String[] vReponse : vCas) {
            proposer("a167");
            String vDuelId = mAutre.attendre(ProposeDuelMessage.class).getDuelId();
            Outils.Reponse vMessage = Outils.repondre(IDialogConstants.OK_LABEL);
            mAutre.envoyer(reponse(vDuelId, vReponse[0], null));
            Outils.attendre("réponse " + vReponse[0], () -> vMessage.mRepondu);
            assertTrue(vReponse[0], vMessage.contient(Messages.getMessage(vReponse[1])));
        }
        // le joueur part avant que la proposition n'arrive
        Shell vAssistant = ouvrirProposition("a167");
        // The second client leaves while the wizard is still open; mAutre is set to null so @After
        // skips it.
        mAutre.close();
        mAutre = null;
        // A single row left in the chat means only this client remains.
        Outils.attendre("départ de l'autre", () -> chat().getItemCount() == 1);
        Outils.Reponse vAbsent = Outils.repondre(IDialogConstants.OK_LABEL);
        // Finishing now makes the server answer that the player does not exist.
        EnLigne.cliquer(vAssistant, IDialogConstants.FINISH_LABEL);
        Outils.attendre("réponse du serveur", () -> vAbsent.mRepondu);
        assertTrue(vAbsent.contient(Messages.getMessage("OptionsJeuWizardPage.joueurInexistant.reponse")));
        assertNull(Contexte.getInstance().getDuelId());
    }

    @Test
    public void refusAutomatiques() {
        // Set before the restart, so @After restores the server even if the test fails here.
        mServeurRedemarre = true;
        JeuEnLigne.redemarrerServeur("serveur.salle.delai=60");
        connecter("a168", "a169");
        // en attente dans une salle : le duel ne se propose pas et se refuse
        ListeSallesModele vSalles = (ListeSallesModele) ModeleRegistry.getInstance().getModele("h");
        Table vTable = OutilsJoueurs.table(Outils.getPage().findView("h"));
        Event vDoubleClic = new Event();
        // The first room of the model is chosen in the table and entered by a simulated
        // double-click.
        vDoubleClic.item = JeuEnLigne.choisir(vTable, vSalles.getListeSalles().get(0));
        vTable.notifyListeners(SWT.DefaultSelection, vDoubleClic);
        Outils.attendre("dans la salle", () -> Outils.getPage().findView("b") != null && Contexte.getInstance().getSalleId() != null);
        // The second client asks to join the same room by its id, so both players appear in view
        // i.
        mAutre.envoyer(new DemandeAccesSalleMessage(vSalles.getListeSalles().get(0).getId()));
        Outils.attendre("l'autre dans la salle", () -> Outils.getPage().findView("i") != null
                        && OutilsJoueurs.table(Outils.getPage().findView("i")).getItemCount() == 2);
        Table vJoueurs = OutilsJoueurs.table(Outils.getPage().findView("i"));
        JeuEnLigne.choisir(vJoueurs, "a169");
        // The duel entry of the menu is disabled for a player in the same room.
        assertFalse(JeuEnLigne.menu(vJoueurs, Messages.getMessage("ChatVue.duel.menu")).isEnabled());
        mAutre.envoyer(proposition("a168"));
        // While this client is in a room, a proposal from the other player is refused
        // automatically as a game in progress.
        assertEquals(ReponseDuelMessage.CODE_KO_PARTIE_EN_COURS, mAutre.attendre(ReponseDuelMessage.class).getCode());
        // Yes to leaving the room, armed before the quit click.
        Outils.repondre(EnLigne.OUI);
        EnLigne.cliquer(EnLigne.getComposite(Outils.getPage().findView("b")), Messages.getMessage("GrilleVue.quitter.bouton"));
        Outils.attendre("salle quittée", () -> Contexte.getInstance().getSalleId() == null);

        // un joueur ignoré
        mAutre.envoyer(new ConnexionChatGlobalMessage());
        Outils.attendre("l'autre dans le chat", () -> chat() != null && chat().getItemCount() == 2);
        JeuEnLigne.choisir(chat(), "a169");
        // Once a169 is on the ignore list, its proposal is refused automatically and no duel id is
        // set.
        EnLigne.choisirDansLeMenu(chat(), Messages.getMessage("ChatVue.ajouterIgnore.menu"));
        mAutre.envoyer(proposition("a168"));
        assertEquals(ReponseDuelMessage.CODE_KO_IGNORE, mAutre.attendre(ReponseDuelMessage.class).getCode());
        assertNull(Contexte.getInstance().getDuelId());
    }

    /**
     * Connecte le programme et l'autre joueur, qui rejoint le chat global.
     */
    private void connecter(String pMoi, String pAutre) {
        JeuEnLigne.connecter(pMoi);
        mAutre = AutreJoueur.connecter(pAutre, pAutre);
        mAutre.envoyer(new ConnexionChatGlobalMessage());
        // chat() is null until view e opens, hence the null check; two rows mean both players are
        // in the chat.
        Outils.attendre("l'autre dans le chat", () -> chat() != null && chat().getItemCount() == 2);
    }

    /**
     * Returns the table of view e, or null when that view is not open.
     */
    private static Table chat() {
        IViewPart vChat = Outils.getPage().findView("e");
        return vChat == null ? null : OutilsJoueurs.table(vChat);
    }

    /**
     * Ouvre l'assistant C par le menu « Duel » du chat sur ce joueur.
     */
    private static Shell ouvrirProposition(String pAutre) {
        JeuEnLigne.choisir(chat(), pAutre);
        EnLigne.choisirDansLeMenu(chat(), Messages.getMessage("ChatVue.duel.menu"));
        Shell vAssistant = EnLigne.attendreShell(Messages.getMessage("ProposeDuelWizard.titre"));
        // Picks 9x9 and medium, the values proposerUnDuel checks in the received message.
        cocher(vAssistant, TailleGrille.GRILLE_9_9.getCleLibelle());
        cocher(vAssistant, Difficulte.MOYEN.getCleLibelle());
        return vAssistant;
    }

    /**
     * Propose un duel (9x9, moyen) à ce joueur par l'assistant C.
     */
    private static Shell proposer(String pAutre) {
        Shell vAssistant = ouvrirProposition(pAutre);
        EnLigne.cliquer(vAssistant, IDialogConstants.FINISH_LABEL);
        return vAssistant;
    }

    /**
     * L'autre joueur propose un duel (9x9, facile) au programme ; rend l'assistant D ouvert.
     */
    private Shell recevoirProposition(String pMoi) {
        mAutre.envoyer(proposition(pMoi));
        return EnLigne.attendreShell(Messages.getMessage("ReponseDuelWizard.titre"));
    }

    /**
     * Builds the proposal that the second client sends. Its pseudo field names the recipient,
     * while the proposal received in proposerUnDuel carries the proposer. The id differs on each
     * call: DUEL_AUTRE_a162_0, then DUEL_AUTRE_a162_1.
     */
    private ProposeDuelMessage proposition(String pMoi) {
        ProposeDuelMessage vProposition = new ProposeDuelMessage();
        vProposition.setDuelId("DUEL_AUTRE_" + pMoi + "_" + mNumero++);
        vProposition.setPseudo(pMoi);
        vProposition.setTaille(TailleGrille.GRILLE_9_9);
        vProposition.setDifficulte(Difficulte.FACILE);
        return vProposition;
    }

    /**
     * Accepte dans l'assistant D et attend la grille du duel.
     */
    private static void accepter(Shell pAssistant) {
        cocher(pAssistant, "ReponseDuelWizardPage.accepter.radio");
        EnLigne.cliquer(pAssistant, IDialogConstants.FINISH_LABEL);
        // Accepting is complete only when the duel view and model exist and the wizard has been
        // disposed.
        Outils.attendre("grille du duel", () -> vueDuel() != null && grille() != null && pAssistant.isDisposed());
    }

    /**
     * Bouton Quitter de la grille, question acceptée.
     */
    private static void quitter() {
        Outils.repondre(EnLigne.OUI);
        EnLigne.cliquer(EnLigne.getComposite(vueDuel()), Messages.getMessage("GrilleVue.quitter.bouton"));
        Outils.attendre("vues c et k fermées", () -> vueDuel() == null && Outils.getPage().findView("k") == null);
    }

    /**
     * Coche le bouton radio de ce libellé (clé) et décoche ses voisins, comme un clic.
     */
    private static void cocher(Shell pAssistant, String pCle) {
        // Setting selection on a radio by code neither deselects its siblings nor sends events. So
        // every radio in the same parent is set by hand, and then selectionner notifies the chosen
        // one.
        Button vRadio = EnLigne.chercher(pAssistant, Button.class, vB -> vB.getText().equals(Messages.getMessage(pCle)));
        for (Control vVoisin : vRadio.getParent().getChildren()) {
            if (vVoisin instanceof Button && (vVoisin.getStyle() & SWT.RADIO) != 0) {
                ((Button) vVoisin).setSelection(vVoisin == vRadio);
            }
        }
        EnLigne.selectionner(vRadio);
    }

    private static IViewPart vueDuel() {
        return Outils.getPage().findView("c");
    }

    /**
     * Model of the duel grid; accepter waits for it because it can be null before the duel starts.
     */
    private static DuelGrilleModele grille() {
        return (DuelGrilleModele) ModeleRegistry.getInstance().getModele("c");
    }

    /**
     * Looks up a player in the model of view k; get() throws if the pseudo is not in the list.
     */
    private static JoueurDuelBean joueur(String pPseudo) {
        ListeJoueursDuelModele vModele = (ListeJoueursDuelModele) ModeleRegistry.getInstance().getModele("k");
        return vModele.getListeJoueurs().stream().filter(vJ -> vJ.getPseudo().equals(pPseudo)).findFirst().get();
    }

    /**
     * Waits until the cell has a state with the expected code, then checks its value; the KO check
     * after a wrong entry passes '\0'.
     */
    private static void attendreCellule(int[] pCase, int pCode, char pValeur) {
        Outils.attendre("cellule " + pCase[0] + "," + pCase[1], () -> grille().getEtat(pCase[0], pCase[1]) != null
                        && grille().getEtat(pCase[0], pCase[1]).getCode() == pCode);
        assertEquals(pValeur, grille().getEtat(pCase[0], pCase[1]).getValeur());
    }

    /**
     * Message from the second client filling one cell with its solution value; pCase[0] goes to x
     * and picks the row of pSolution.
     */
    private static EtatGrilleDuelMessage cellule(String pDuelId, int[] pCase, char[][] pSolution) {
        EtatGrilleDuelMessage vMessage = avecId(new EtatGrilleDuelMessage(), pDuelId);
        vMessage.setX(pCase[0]);
        vMessage.setY(pCase[1]);
        vMessage.setValeur(pSolution[pCase[0]][pCase[1]]);
        return vMessage;
    }

    /**
     * Answer to a duel with a code and an optional reason; callers pass null for none.
     */
    private static ReponseDuelMessage reponse(String pDuelId, String pCode, String pRaison) {
        ReponseDuelMessage vReponse = avecId(new ReponseDuelMessage(pCode), pDuelId);
        vReponse.setRaison(pRaison);
        return vReponse;
    }

    /**
     * Sets the duel id and returns the same message with its own type, so callers can keep using
     * the subtype's setters.
     */
    private static <T extends fr.valtetro.sudoku.comm.duel.DuelMessageAbstract> T avecId(T pMessage, String pDuelId) {
        pMessage.setDuelId(pDuelId);
        return pMessage;
    }
}
