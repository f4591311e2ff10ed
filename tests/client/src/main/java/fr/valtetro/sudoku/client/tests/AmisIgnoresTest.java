/*
 * Tests the friends and ignored lists of a connected player. A second client (AutreJoueur) joins
 * the global chat, and the test acts on that player through the chat table's context menu or a
 * simulated drag and drop onto the friends view. After each action the test checks two things:
 * AmisIgnoresManager straight away, and the model or view, which may update later and is polled
 * with Outils.attendre. The preferences test registers an extra account, then adds and removes
 * players through the search dialog. After each test, the second client is closed and the
 * application goes back to the home screen.
 */
package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TabFolder;
import org.junit.After;
import org.junit.Test;

import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.sudoku.client.coordination.modele.OuSontMesAmisModele;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresManager;
import fr.valtetro.sudoku.client.presentation.actionswt.PreferencesActionSwt;
import fr.valtetro.sudoku.comm.DemandeInscriptionMessage;
import fr.valtetro.sudoku.comm.ReponseInscriptionMessage;
import fr.valtetro.sudoku.comm.chat.global.ConnexionChatGlobalMessage;
import fr.valtetro.sudoku.comm.chat.global.EnvoieChatGlobalMessage;
import fr.valtetro.sudoku.comm.duel.ProposeDuelMessage;
import fr.valtetro.sudoku.comm.duel.ReponseDuelMessage;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.MessageChatBean;
import fr.valtetro.sudoku.common.bean.TailleGrille;
import fr.valtetro.sudoku.common.bean.TypeRecherche;

/**
 * Les listes d'amis et d'ignorés : le menu contextuel d'un joueur, le glisser sur « Où sont mes
 * amis ? », l'onglet des préférences, et l'effet d'un joueur ignoré.
 */
public class AmisIgnoresTest {
    /**
     * Set only by connecter. JUnit 4 makes a new instance for each test, so it is null in tests
     * that never call connecter.
     */
    private AutreJoueur mAutre;

    /**
     * Closes the second client first, then goes back to the home screen, so the next test starts
     * with no extra player online.
     */
    @After
    public void retourAccueil() {
        if (mAutre != null) {
            mAutre.close();
        }
        EnLigne.retourAccueil();
    }

    /**
     * Connecte pPseudo par l'assistant et un autre joueur qui rejoint le chat global.
     * @return la table des joueurs du chat global
     */
    private Table connecter(String pPseudo, String pAutre) {
        // The pseudo is also used as the password, for both accounts.
        EnLigne.connecter(pPseudo, pPseudo);
        mAutre = AutreJoueur.connecter(pAutre, pAutre);
        // The second player must join the global chat to get a row in the table that the menus act
        // on.
        mAutre.envoyer(new ConnexionChatGlobalMessage());
        Table vChat = OutilsJoueurs.table(OutilsJoueurs.vue("e", null));
        // The returned row is not kept. The call only makes sure that the row of pAutre can be
        // found before the table is returned.
        OutilsJoueurs.ligne(vChat, pAutre);
        return vChat;
    }

    /**
     * « Ajouter aux amis » dans le menu d'un joueur : sa couleur, la vue des amis ; le même menu
     * devient « Retirer des amis » et l'en retire.
     */
    @Test
    public void ajouterRetirerAmi() {
        Table vChat = connecter("a60", "a61");
        OutilsJoueurs.menu(vChat, "a61", "ChatVue.ajouterAmi.menu");
        // The manager is checked without waiting, because the menu updates it before returning.
        // The friends view is polled, because it may update later.
        assertTrue(AmisIgnoresManager.getInstance().isAmi("a61"));
        assertEquals(SWTResourceManager.getCouleurAmi(), OutilsJoueurs.ligne(vChat, "a61").getBackground(0));
        Outils.attendre("a61 dans la vue des amis", () -> OutilsJoueurs.pseudos(OutilsJoueurs.table(OutilsJoueurs.vue("p", null))).contains("a61"));
        OutilsJoueurs.menu(vChat, "a61", "ChatVue.retirerAmi.menu");
        assertFalse(AmisIgnoresManager.getInstance().isAmi("a61"));
        Outils.attendre("liste d'amis vide", () -> amis().isEmpty());
    }

    /**
     * Un joueur ignoré : gris, ses messages cachés, ses duels refusés d'office ; « Ne plus ignorer »
     * rétablit ses messages.
     */
    @Test
    public void joueurIgnore() {
        Table vChat = connecter("a62", "a63");
        OutilsJoueurs.menu(vChat, "a63", "ChatVue.ajouterIgnore.menu");
        assertTrue(AmisIgnoresManager.getInstance().isIgnore("a63"));
        // Ignored players are drawn in the grey 140,140,140 as the foreground colour, while
        // friends get a background colour instead.
        assertEquals(SWTResourceManager.getColor(140, 140, 140), OutilsJoueurs.ligne(vChat, "a63").getForeground(0));
        // This message is sent while a63 is ignored. It must not appear later, even after the
        // player is no longer ignored.
        mAutre.envoyer(new EnvoieChatGlobalMessage(new MessageChatBean("a63", "caché")));
        // The duel is refused on the application's side without any dialog, so the answer reaches
        // the other client with the ignore code.
        assertEquals(ReponseDuelMessage.CODE_KO_IGNORE, proposerDuel().getCode());
        OutilsJoueurs.menu(vChat, "a63", "ChatVue.retirerIgnore.menu");
        mAutre.envoyer(new EnvoieChatGlobalMessage(new MessageChatBean("a63", "visible")));
        StyledText vMessages = EnLigne.chercher(EnLigne.getComposite(OutilsJoueurs.vue("e", null)), StyledText.class, vT -> true);
        // Waiting for the later message first means the absence of the earlier one is checked only
        // after messages from a63 are shown again.
        Outils.attendre("message affiché", () -> vMessages.getText().contains("visible"));
        assertFalse(vMessages.getText().contains("caché"));
    }

    /**
     * The second client proposes a 9x9 easy duel to a62 under a fixed duel id, then blocks until
     * that client receives the ReponseDuelMessage.
     */
    private ReponseDuelMessage proposerDuel() {
        ProposeDuelMessage vProposition = new ProposeDuelMessage();
        vProposition.setDuelId("duel-ignore");
        vProposition.setPseudo("a62");
        vProposition.setTaille(TailleGrille.GRILLE_9_9);
        vProposition.setDifficulte(Difficulte.FACILE);
        mAutre.envoyer(vProposition);
        return mAutre.attendre(ReponseDuelMessage.class);
    }

    /**
     * Glisser un pseudo sur « Où sont mes amis ? » l'ajoute aux amis ; la vue refuse son propre
     * pseudo et un ami.
     */
    @Test
    public void glisserSurLesAmis() {
        Table vChat = connecter("a64", "a65");
        Control vCible = cibleDesAmis(EnLigne.getComposite(OutilsJoueurs.vue("p", null)));
        // Dragging one's own pseudo is refused on entry (DROP_NONE), so no drop is attempted.
        assertEquals(DND.DROP_NONE, glisser(vChat, "a64", vCible, false));
        // A player who is not yet a friend is accepted with DROP_MOVE and dropped, which makes
        // them a friend.
        assertEquals(DND.DROP_MOVE, glisser(vChat, "a65", vCible, true));
        assertTrue(AmisIgnoresManager.getInstance().isAmi("a65"));
        Outils.attendre("a65 dans la vue des amis", () -> amis().contains("a65"));
        assertEquals(DND.DROP_NONE, glisser(vChat, "a65", vCible, false));
        // Takes a65 back out of the friends list that this test filled.
        OutilsJoueurs.menu(vChat, "a65", "ChatVue.retirerAmi.menu");
    }

    /**
     * Glisse la ligne du joueur vers la cible et la dépose si l'entrée est acceptée et pDeposer.
     * @return l'opération permise à l'entrée dans la cible
     */
    private static int glisser(Table pSource, String pPseudo, Control pCible, boolean pDeposer) {
        // The built events name only the widget, not a row, so the dragged player is set by
        // selecting its row first.
        pSource.setSelection(OutilsJoueurs.ligne(pSource, pPseudo));
        // SWT stores the DragSource and the DropTarget in the widget data under these keys. Only
        // the first listener of each is driven.
        DragSourceListener vSource = ((DragSource) pSource.getData(DND.DRAG_SOURCE_KEY)).getDragListeners()[0];
        DropTargetListener vCible = ((DropTarget) pCible.getData(DND.DROP_TARGET_KEY)).getDropListeners()[0];
        vSource.dragStart(OutilsJoueurs.evenementDnd(DragSourceEvent.class, pSource));
        DropTargetEvent vEntree = OutilsJoueurs.evenementDnd(DropTargetEvent.class, pCible);
        // dragEnter writes the allowed operation into detail, and that value is what the method
        // returns.
        vCible.dragEnter(vEntree);
        // The drop is sent only when asked for and allowed. For example, glisser(vChat, "a64",
        // vCible, true) would still skip it, because detail is DROP_NONE.
        if (pDeposer && vEntree.detail != DND.DROP_NONE) {
            vCible.drop(OutilsJoueurs.evenementDnd(DropTargetEvent.class, pCible));
        }
        // dragFinished is always sent, as at the end of a real drag, whether or not a drop
        // happened.
        vSource.dragFinished(OutilsJoueurs.evenementDnd(DragSourceEvent.class, pSource));
        return vEntree.detail;
    }

    /**
     * Depth-first search for the first control holding a drop target. Non-Composite controls have
     * no children to visit, and null is returned when none is found.
     */
    private static Control cibleDesAmis(Control pControle) {
        if (pControle.getData(DND.DROP_TARGET_KEY) != null) {
            return pControle;
        }
        for (Control vFils : pControle instanceof Composite ? ((Composite) pControle).getChildren() : new Control[0]) {
            Control vCible = cibleDesAmis(vFils);
            if (vCible != null) {
                return vCible;
            }
        }
        return null;
    }

    /**
     * Reads the friends from the model registered as "p" and keeps only their pseudos, in the
     * model's order.
     */
    private static List<String> amis() {
        return ((OuSontMesAmisModele) ModeleRegistry.getInstance().getModele("p")).getListeAmis().stream().map(vA -> vA.getPseudo())
                        .collect(java.util.stream.Collectors.toList());
    }

    /**
     * L'onglet « Amis et ignorés » des préférences : ajout par la recherche, refus de son propre
     * pseudo et d'un ami déjà présent (quelle que soit la casse), retrait, Valider.
     */
    @Test
    public void ongletPreferences() {
        // Zoe is registered by a separate client, so the exact search can find that account.
        inscrire("Zoe");
        EnLigne.connecter("a66", "a66");
        preferences(vDialogue -> {
            ajouter(vDialogue, 0, "Zoe", null);
            // List 1 is the ignored list. Adding one's own pseudo there must be refused, which is
            // why the ignored list is still empty afterwards.
            ajouter(vDialogue, 1, "a66", "PreferencesDialog.amisIgnores.cestVous.message");
            EnLigne.cliquer(vDialogue, Messages.getMessage("PreferencesDialog.valider.bouton"));
        });
        assertTrue(AmisIgnoresManager.getInstance().isAmi("Zoe"));
        assertTrue(AmisIgnoresManager.getInstance().getIgnoreListe().isEmpty());
        Outils.attendre("Zoe dans la vue des amis", () -> amis().contains("Zoe"));
        preferences(vDialogue -> {
            // "Zoe" is already a friend, so adding it again must give the already-present error.
            ajouter(vDialogue, 0, "Zoe", "PreferencesDialog.amisIgnores.joueurDejaPresent.message");
            org.eclipse.swt.widgets.List vAmis = EnLigne.chercher(vDialogue, org.eclipse.swt.widgets.List.class, vL -> true);
            // Only one item must be in the first List found: the first addition was kept and the
            // refused one was not.
            assertEquals(1, vAmis.getItemCount());
            vAmis.select(0);
            EnLigne.cliquer(vDialogue, Messages.getMessage("PreferencesDialog.amisIgnores.enlever.bouton"));
            EnLigne.cliquer(vDialogue, Messages.getMessage("PreferencesDialog.valider.bouton"));
        });
        assertFalse(AmisIgnoresManager.getInstance().isAmi("Zoe"));
        Outils.attendre("liste d'amis vide", () -> amis().isEmpty());
    }

    /**
     * Creates an account with the password pPseudo+"123" and waits for the registration answer
     * without checking its code. The client is closed again at once.
     */
    private static void inscrire(String pPseudo) {
        AutreJoueur vNouveau = new AutreJoueur();
        vNouveau.etablirConnexion();
        vNouveau.start();
        DemandeInscriptionMessage vDemande = new DemandeInscriptionMessage();
        vDemande.setIdentifiant(pPseudo);
        vDemande.setMotDePasse(pPseudo + "123");
        vNouveau.envoyer(vDemande);
        vNouveau.attendre(ReponseInscriptionMessage.class);
        vNouveau.close();
    }

    /**
     * Ouvre les préférences par le menu, sur l'onglet « Amis et ignorés ».
     */
    private static void preferences(java.util.function.Consumer<Shell> pDansDialogue) {
        // Runs the preferences action directly, then waits for its dialog by its localized title.
        OutilsJoueurs.action(PreferencesActionSwt.class).run();
        Shell vDialogue = EnLigne.attendreShell(Messages.getMessage("PreferencesDialog.titre"));
        try {
            TabFolder vOnglets = EnLigne.chercher(vDialogue, TabFolder.class, vT -> true);
            // The friends and ignored tab is taken to be the last tab.
            vOnglets.setSelection(vOnglets.getItemCount() - 1);
            pDansDialogue.accept(vDialogue);
        } finally {
            if (!vDialogue.isDisposed()) {
                vDialogue.close();
            }
        }
    }

    /**
     * « Ajouter » dans la liste n° pListe (0 amis, 1 ignorés) : la recherche exacte du pseudo, puis
     * Finish ; avec une clé d'erreur, l'erreur attendue.
     */
    private static void ajouter(Shell pDialogue, int pListe, String pPseudo, String pCleErreur) {
        // A one-cell array lets the lambda count down. Because of &&, only buttons with the
        // Ajouter text decrement it. With pListe 1, the first such button sees 1 and is skipped,
        // and the second sees 0 and is returned.
        int[] vRang = { pListe };
        Button vAjouter = EnLigne.chercher(pDialogue, Button.class,
                        vB -> vB.getText().equals(Messages.getMessage("PreferencesDialog.amisIgnores.ajouter.bouton")) && vRang[0]-- == 0);
        EnLigne.selectionner(vAjouter);
        Shell vRecherche = RechercheJoueurTest.rechercher(pPseudo, TypeRecherche.EXACTE);
        // The error title key comes from the message key. For example,
        // "PreferencesDialog.amisIgnores.cestVous.message" gives "...cestVous.titre". The answer
        // is prepared before Finish, which triggers the error.
        Outils.Reponse vErreur = pCleErreur == null ? null : OutilsJoueurs.repondreOk(pCleErreur.replace(".message", ".titre"));
        EnLigne.cliquer(vRecherche, IDialogConstants.FINISH_LABEL);
        // The search dialog must close in both cases: when the player is added and when it is
        // refused.
        Outils.attendre("recherche fermée", () -> vRecherche.isDisposed());
        if (vErreur != null) {
            Outils.attendre("erreur", () -> vErreur.mRepondu);
            assertTrue(vErreur.contient(Messages.getMessage(pCleErreur)));
        }
    }
}
