/*
 * Tests the global chat and the private chat against the test server. The application side is
 * driven through its views and widgets, while an AutreJoueur client sends raw messages and
 * collects what it receives. The global chat lives in the view with id "e". Each private chat is a
 * view "g" with the chat id as its secondary id, and tests find it through the page. The helpers
 * envoyer and refuse type into the first Text of a view and press Send, then wait either for the
 * field to clear or for an error dialog. The two chat preferences the tests change are reset after
 * each test.
 */
package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;
import org.junit.After;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.comm.chat.global.ConnexionChatGlobalMessage;
import fr.valtetro.sudoku.comm.chat.global.DeconnexionChatGlobalMessage;
import fr.valtetro.sudoku.comm.chat.global.EnvoieChatGlobalMessage;
import fr.valtetro.sudoku.comm.chat.global.ListePseudosChatGlobalMessage;
import fr.valtetro.sudoku.comm.chat.joueur.EnvoieChatJoueurMessage;
import fr.valtetro.sudoku.common.bean.MessageChatBean;

/**
 * Le chat global et le chat privé, avec un autre joueur connecté au serveur de test.
 */
public class ChatTest {
    /**
     * The id of the private chat between a1 and a2. Messages in both directions carry it, and it
     * is the secondary id of the private chat view.
     */
    private static final String CHAT_ID = "CHAT_JOUEUR_a1_a2";
    /**
     * Shown between the sender's pseudo and the text in every displayed message.
     */
    private static final String SEPARATEUR = Messages.getMessage("ChatGlobal.separateur.message");

    /**
     * Restores the two preferences that boutonsDuChat changes, so later tests get the default
     * join-on-connect behaviour.
     */
    @After
    public void retourAccueil() {
        Preferences.getInstance().setToDefault("CLE_CHAT_GLOBAL_CONNEXION");
        Preferences.getInstance().setToDefault("CLE_CHAT_GLOBAL_CACHER_JOINT_QUITTE");
        EnLigne.retourAccueil();
    }

    /**
     * Rejoint à la connexion : la liste des pseudos, l'arrivée d'un autre joueur, l'envoi par Entrée, ses
     * messages et son départ.
     */
    @Test
    public void chatGlobal() {
        EnLigne.connecter("a1", "a1");
        AutreJoueur vAutre = AutreJoueur.connecter("a2", "a2");
        vAutre.envoyer(new ConnexionChatGlobalMessage());
        // Waiting for the pseudo list on the second client means a2 is in the chat before the view
        // is checked.
        vAutre.attendre(ListePseudosChatGlobalMessage.class);
        IViewPart vVue = Outils.getPage().findView("e");
        Composite vChat = EnLigne.getComposite(vVue);
        Outils.attendre("arrivée de a2", () -> pseudos(vChat).contains("a2"));
        // a1 is listed before a2.
        assertEquals(Arrays.asList("a1", "a2"), pseudos(vChat));
        // The view title shows the number of players in the chat, here 2.
        assertEquals(Messages.getMessage("ChatVue.titre.connecte", 2), vVue.getTitle());
        assertTrue(texte(vChat).endsWith(Messages.getMessage("ChatGlobal.joint.message", "a2")));

        // Ctrl+A (la sélection que le workbench envoie au champ) n'envoie rien ; Entrée envoie
        Text vSaisie = EnLigne.texte(vChat, 0);
        vSaisie.setText("bonjour a2");
        vSaisie.notifyListeners(SWT.Selection, null);
        assertEquals("bonjour a2", vSaisie.getText());
        // DefaultSelection, which Enter sends, is what actually sends the message.
        vSaisie.notifyListeners(SWT.DefaultSelection, null);
        MessageChatBean vRecu = vAutre.attendre(EnvoieChatGlobalMessage.class).getMessageChatBean();
        assertEquals("a1", vRecu.getPseudoEmetteur());
        assertEquals("bonjour a2", vRecu.getTexte());
        assertTrue(texte(vChat).endsWith("a1" + SEPARATEUR + "bonjour a2"));

        vAutre.envoyer(new EnvoieChatGlobalMessage(message("salut a1")));
        Outils.attendre("message de a2", () -> texte(vChat).endsWith("a2" + SEPARATEUR + "salut a1"));
        vAutre.envoyer(new DeconnexionChatGlobalMessage());
        Outils.attendre("départ de a2", () -> !pseudos(vChat).contains("a2"));
        // The client is closed only after its departure has shown in the list.
        vAutre.close();
        assertTrue(texte(vChat).endsWith(Messages.getMessage("ChatGlobal.quitte.message", "a2")));
    }

    /**
     * Sans la préférence, le chat n'est pas rejoint à la connexion ; ses boutons le rejoignent et
     * le quittent ; les arrivées cachées par la préférence ; les smileys ; « Vider ».
     */
    @Test
    public void boutonsDuChat() {
        Preferences.getInstance().setValue("CLE_CHAT_GLOBAL_CONNEXION", false);
        EnLigne.connecter("a1", "a1");
        IViewPart vVue = Outils.getPage().findView("e");
        // With the preference off, the chat object may not exist yet, or may exist without being
        // connected.
        assertTrue(EnLigne.getChat() == null || !EnLigne.getChat().isConnecte());
        EnLigne.lancerAction(vVue, "action.connexionChatGlobal");
        Composite vChat = EnLigne.getComposite(vVue);
        Outils.attendre("chat rejoint", () -> pseudos(vChat).contains("a1"));
        assertTrue(EnLigne.getChat().isConnecte());
        EnLigne.lancerAction(vVue, "action.viderChatGlobal");
        // "Vider" clears the message area completely, down to the empty string.
        assertEquals("", texte(vChat));

        // With this preference on, the arrival and departure of a2 add no text, so the area stays
        // empty.
        Preferences.getInstance().setValue("CLE_CHAT_GLOBAL_CACHER_JOINT_QUITTE", true);
        AutreJoueur vAutre = AutreJoueur.connecter("a2", "a2");
        vAutre.envoyer(new ConnexionChatGlobalMessage());
        Outils.attendre("arrivée de a2", () -> pseudos(vChat).contains("a2"));
        vAutre.close();
        assertEquals("", texte(vChat));

        // The smiley button is the only button of the view that has a drop-down menu.
        Button vSmiley = EnLigne.chercher(vChat, Button.class, vBouton -> vBouton.getMenu() != null);
        EnLigne.selectionner(Arrays.stream(vSmiley.getMenu().getItems()).filter(vItem -> ":-)".equals(vItem.getText())).findFirst().get());
        assertEquals(":-)", EnLigne.texte(vChat, 0).getText());
        envoyer(vChat, "ok :-)");
        StyledText vMessages = EnLigne.chercher(vChat, StyledText.class, vTexte -> true);
        // ":-)" is replaced by a single space, giving "ok" plus two spaces. That last character
        // carries GlyphMetrics, the room kept for the smiley image.
        assertEquals("a1" + SEPARATEUR + "ok  ", vMessages.getText());
        assertNotNull(vMessages.getStyleRangeAtOffset(vMessages.getCharCount() - 1).metrics);
        // un caractère plus long en majuscules (ß, SS) avant le smiley : le texte reste à sa place
        envoyer(vChat, "Straße :-) ok");
        // "Straße :-) ok" gives "Straße", a space, the smiley's space, then " ok": three spaces in
        // all.
        assertTrue(vMessages.getText().endsWith("a1" + SEPARATEUR + "Straße   ok"));

        EnLigne.lancerAction(vVue, "action.deconnexionChatGlobal");
        Outils.attendre("chat quitté", () -> !EnLigne.getChat().isConnecte());
        Outils.attendre("avis de départ", () -> texte(vChat).endsWith(Messages.getMessage("ChatGlobal.deconnexion.message")));
        assertEquals(Messages.getMessage("ChatVue.titre.deconnecte"), vVue.getTitle());
        // After leaving the chat, the input field is disabled.
        assertFalse(EnLigne.texte(vChat, 0).isEnabled());

        // « Rejoindre » puis la déconnexion avant la réponse (serveur suspendu) : à la connexion
        // suivante, le bouton sert encore
        ServeurDeTest.signaler("STOP");
        try {
            EnLigne.lancerAction(vVue, "action.connexionChatGlobal");
            EnLigne.deconnecter();
        } finally {
            ServeurDeTest.signaler("CONT");
        }
        EnLigne.connecter("a1", "a1");
        // After reconnecting, the join action must be enabled again, even though its last request
        // was never answered.
        assertTrue(EnLigne.action(vVue, "action.connexionChatGlobal").isEnabled());
    }

    /**
     * Le chat privé ouvert par le menu d'un joueur : les messages dans les deux sens, le départ de
     * l'autre joueur, puis un message à ce joueur qui n'est plus connecté.
     */
    @Test
    public void chatPrive() {
        EnLigne.connecter("a1", "a1");
        AutreJoueur vAutre = AutreJoueur.connecter("a2", "a2");
        vAutre.envoyer(new ConnexionChatGlobalMessage());
        Composite vChatGlobal = EnLigne.getComposite(Outils.getPage().findView("e"));
        Outils.attendre("arrivée de a2", () -> pseudos(vChatGlobal).contains("a2"));
        Table vPseudos = EnLigne.chercher(vChatGlobal, Table.class, vTable -> true);
        // Selects the row of a2 by its place in the table, so the menu acts on that player.
        vPseudos.setSelection(pseudos(vChatGlobal).indexOf("a2"));
        EnLigne.choisirDansLeMenu(vPseudos, Messages.getMessage("ChatVue.chat.menu"));
        // getView(false) does not restore the view: it must already have been created by the menu
        // choice.
        IViewPart vVue = Outils.getPage().findViewReference("g", CHAT_ID).getView(false);
        Composite vChat = EnLigne.getComposite(vVue);
        assertEquals(Messages.getMessage("ChatJoueurVue.titre", "a2"), vVue.getTitle());

        envoyer(vChat, "bonjour a2");
        EnvoieChatJoueurMessage vRecu = vAutre.attendre(EnvoieChatJoueurMessage.class);
        assertEquals(CHAT_ID, vRecu.getChatId());
        assertEquals("bonjour a2", vRecu.getMessageChatBean().getTexte());
        vAutre.envoyer(new EnvoieChatJoueurMessage(CHAT_ID, message("salut a1")));
        Outils.attendre("réponse de a2", () -> texte(vChat).endsWith("a2" + SEPARATEUR + "salut a1"));

        vAutre.close();
        // The departure of a2 shows as the private chat's input field being disabled.
        Outils.attendre("départ de a2", () -> !EnLigne.texte(vChat, 0).isEnabled());
        assertTrue(texte(vChat).endsWith(Messages.getMessage("ChatJoueurVue.deconnexion.message", "a2")));
        EnLigne.choisirDansLeMenu(EnLigne.chercher(vChat, org.eclipse.swt.widgets.List.class, vListe -> true),
                        Messages.getMessage("ChatVue.chat.menu"));
        // The answer is prepared before sending, because the send opens the not-connected error.
        Outils.Reponse vErreur = Outils.repondre(IDialogConstants.OK_LABEL);
        envoyer(vChat, "tu es là ?");
        // Both must happen: the error is answered and the private view is closed.
        Outils.attendre("joueur non connecté", () -> vErreur.mRepondu && Outils.getPage().findViewReference("g", CHAT_ID) == null);
        assertTrue(vErreur.contient(Messages.getMessage("ChatJoueurVue.nonConnecte.erreur", "a2")));
    }

    /**
     * Un message privé reçu ouvre la vue ; les règles d'envoi : message vide, message répété, trop
     * de messages à la suite (le quatrième en moins de cinq secondes).
     */
    @Test
    public void reglesDuChat() {
        EnLigne.connecter("a1", "a1");
        AutreJoueur vAutre = AutreJoueur.connecter("a2", "a2");
        // A private message received from a2 must open the private chat view on a1's side by
        // itself.
        vAutre.envoyer(new EnvoieChatJoueurMessage(CHAT_ID, message("salut a1")));
        Outils.attendre("vue du chat privé", () -> Outils.getPage().findViewReference("g", CHAT_ID) != null);
        // getView(true) restores the view if the page holds only its reference.
        IViewPart vVue = Outils.getPage().findViewReference("g", CHAT_ID).getView(true);
        Composite vChat = EnLigne.getComposite(vVue);
        assertTrue(texte(vChat).endsWith("a2" + SEPARATEUR + "salut a1"));

        // A message made only of a space counts as empty and is refused.
        assertTrue(refuse(vChat, " ").contient(Messages.getMessage("ChatForm.message.erreur")));
        envoyer(vChat, "m1");
        assertTrue(refuse(vChat, "m1").contient(Messages.getMessage("ChatForm.messageDuplique.erreur")));
        envoyer(vChat, "m2");
        envoyer(vChat, "m3");
        // After m1, m2 and m3, the fourth message in a row is refused as flooding.
        assertTrue(refuse(vChat, "m4").contient(Messages.getMessage("ChatForm.flood.erreur")));
        List<String> vRecus = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            vRecus.add(vAutre.attendre(EnvoieChatJoueurMessage.class).getMessageChatBean().getTexte());
        }
        // Only the accepted messages reach a2, in the order they were sent. None of the refused
        // ones are sent.
        assertEquals(Arrays.asList("m1", "m2", "m3"), vRecus);
        vAutre.close();
        // Hiding the view removes its reference from the page.
        Outils.getPage().hideView(vVue);
        assertNull(Outils.getPage().findViewReference("g", CHAT_ID));
    }

    /**
     * Écrit le message dans la zone de saisie de la vue et presse « Envoyer » ; attend que la zone
     * soit vidée.
     */
    private static void envoyer(Composite pVue, String pMessage) {
        EnLigne.texte(pVue, 0).setText(pMessage);
        EnLigne.cliquer(pVue, Messages.getMessage("ChatVue.valider.button"));
        // A cleared field is the sign that the form accepted and sent the message.
        Outils.attendre("message envoyé", () -> EnLigne.texte(pVue, 0).getText().isEmpty());
    }

    /**
     * Envoie un message que le formulaire refuse et rend les textes de l'erreur.
     */
    private static Outils.Reponse refuse(Composite pVue, String pMessage) {
        Outils.Reponse vErreur = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.texte(pVue, 0).setText(pMessage);
        EnLigne.cliquer(pVue, Messages.getMessage("ChatVue.valider.button"));
        // Waits until the error dialog has been answered. The returned Reponse holds its texts.
        Outils.attendre("message refusé", () -> vErreur.mRepondu);
        return vErreur;
    }

    private static String texte(Composite pVue) {
        // Uses the first StyledText of the view, which is the message area.
        return EnLigne.chercher(pVue, StyledText.class, vTexte -> true).getText();
    }

    /**
     * Collects the pseudos in the order of the table's rows.
     */
    private static List<String> pseudos(Composite pVue) {
        List<String> vPseudos = new ArrayList<String>();
        for (TableItem vItem : EnLigne.chercher(pVue, Table.class, vTable -> true).getItems()) {
            vPseudos.add(vItem.getText());
        }
        return vPseudos;
    }

    /**
     * Only the text is set. The tests still expect the message to be shown as coming from a2.
     */
    private static MessageChatBean message(String pTexte) {
        MessageChatBean vMessage = new MessageChatBean();
        vMessage.setTexte(pTexte);
        return vMessage;
    }
}
