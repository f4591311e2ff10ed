/*
 * Exercises connecting to and disconnecting from the test server through the client's menus,
 * connection wizard and start-up preferences. After each step it checks the state the client
 * keeps: the Contexte singleton, the enabled state of the connect and disconnect actions, and the
 * current perspective. Dialogs are answered by responders armed with Outils.repondre before the
 * step that opens them. Tests that stop the server restart it in a finally block, and tests that
 * change preferences reset them, so a failure does not carry into the next test.
 */
package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.comm.traitement.PopupTraitement;
import fr.valtetro.sudoku.client.presentation.ApplicationActionBarAdvisor;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.comm.PopupMessage;
import fr.valtetro.sudoku.comm.chat.global.ConnexionChatGlobalMessage;
import fr.valtetro.sudoku.comm.chat.global.JoueurChatGlobalBean;
import fr.valtetro.sudoku.comm.chat.global.ListePseudosChatGlobalMessage;
import fr.valtetro.sudoku.common.bean.TypeMessage;

/**
 * Connexion au serveur (assistant A), déconnexion, connexion rompue et popups du serveur.
 */
public class ConnexionTest {

    @After
    public void retourAccueil() {
        EnLigne.retourAccueil();
    }

    /**
     * Le bouton « Jeu sur Internet » de l'accueil : l'assistant A, puis la perspective c avec ses
     * vues (chat, amis, salles, ses informations) et l'aide de première utilisation.
     */
    @Test
    public void connexion() {
        // Clears the seen-help flag, so the first-use help dialog opens after this connection.
        Preferences.getInstance().setValue("CLE_VU_AIDE_JEU_SUR_INTERNET", false);
        // Armed before the click, because the help dialog opens during the connection.
        Outils.Reponse vAide = Outils.repondre(Messages.getMessage("AideDialog.fermer.bouton"));
        EnLigne.cliquer(PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell(),
                        Messages.getMessage("AccueilVue.jeuSurInternet.label"));
        EnLigne.valider("a1", "a1");
        EnLigne.attendreConnecte();
        Outils.attendre("aide de première utilisation", () -> vAide.mRepondu);
        assertTrue(vAide.contient(Messages.getMessage("JeuSurInternetAideDialog.titre")));
        // A successful login closes the connection wizard.
        assertNull(EnLigne.getShell(Messages.getMessage("ConnexionWizard.titre")));
        assertEquals("a1", Contexte.getInstance().getPseudo());
        // The player's own pseudo must appear in the player list of the chat.
        assertTrue(EnLigne.getChat().getListeJoueurs().stream().anyMatch(vJ -> "a1".equals(vJ.getPseudo())));
        assertTrue(ApplicationActionBarAdvisor.getInstance().getSeDeconnecter().isEnabled());
        assertFalse(ApplicationActionBarAdvisor.getInstance().getSeConnecter().isEnabled());
        EnLigne.deconnecter();
    }

    /**
     * Par le menu : mot de passe incorrect (l'assistant reste ouvert), identifiant inconnu (la
     * question de l'inscription, refusée), annulation, puis une nouvelle connexion qui aboutit.
     */
    @Test
    public void reponsesDuServeur() {
        // Running the action opens the wizard, which stays open across the two failed attempts
        // below; both reuse it.
        ApplicationActionBarAdvisor.getInstance().getSeConnecter().run();
        Outils.Reponse vErreur = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.valider("a1", "mauvais");
        Outils.attendre("erreur du mot de passe", () -> vErreur.mRepondu);
        assertTrue(vErreur.contient(Messages.getMessage("ConnexionWizard.erreurMotDePasseIncorrect.message")));
        // Answering no to the registration question must not open the registration wizard.
        Outils.Reponse vQuestion = Outils.repondre(EnLigne.NON);
        EnLigne.valider("personne", "secret");
        Outils.attendre("question de l'inscription", () -> vQuestion.mRepondu);
        assertTrue(vQuestion.contient(Messages.getMessage("ConnexionWizard.inscrire.question")));
        assertNull(EnLigne.getShell(Messages.getMessage("InscriptionWizard.titre")));
        // Cancel closes the wizard without connecting, and a fresh connection must still succeed
        // afterwards.
        EnLigne.cliquer(EnLigne.getShell(Messages.getMessage("ConnexionWizard.titre")), IDialogConstants.CANCEL_LABEL);
        Outils.attendre("assistant fermé", () -> EnLigne.getShell(Messages.getMessage("ConnexionWizard.titre")) == null);
        assertFalse(Contexte.getInstance().isAuthentifieEtConnecte());
        EnLigne.connecter("a1", "a1");
        EnLigne.deconnecter();
    }

    /**
     * Serveur arrêté : l'erreur de connexion impossible ; le même assistant se connecte une fois le
     * serveur relancé.
     */
    @Test
    public void serveurArrete() {
        // With the server stopped, the attempt must fail before any client object is stored in
        // Contexte.
        ServeurDeTest.arreter();
        try {
            ApplicationActionBarAdvisor.getInstance().getSeConnecter().run();
            Outils.Reponse vErreur = Outils.repondre(IDialogConstants.OK_LABEL);
            EnLigne.valider("a1", "a1");
            Outils.attendre("erreur de connexion", () -> vErreur.mRepondu);
            assertTrue(vErreur.contient(Messages.getMessage("ConnexionImpossibleManager.erreurConnexion.message")));
            assertNull(Contexte.getInstance().getClient());
        } finally {
            // The server is restarted even if an assertion fails, so later tests can connect.
            ServeurDeTest.demarrer();
        }
        // The error left the same wizard open, so submitting it again connects once the server is
        // back.
        EnLigne.valider("a1", "a1");
        EnLigne.attendreConnecte();
        EnLigne.deconnecter();
    }

    /**
     * Au démarrage, la préférence « jeu sur Internet » ouvre l'assistant A, qui se connecte seul
     * avec l'identifiant et le mot de passe mémorisés.
     */
    @Test
    public void connexionAuDemarrage() {
        Preferences vPreferences = Preferences.getInstance();
        // Together these preferences make start-up open the connection wizard and submit the
        // stored identifier and password on their own.
        vPreferences.setValue("CLE_A_L_OUVERTURE", "jeuSurInternet");
        vPreferences.setValue("CLE_SAUVEGARDER_MOT_DE_PASSE", true);
        vPreferences.setValue("CLE_CONNEXION_AUTOMATIQUE", true);
        vPreferences.setValue("CLE_IDENTIFIANT", "a2");
        vPreferences.setValue("CLE_MOT_DE_PASSE", "a2");
        try {
            EnLigne.demarrer();
            EnLigne.attendreConnecte();
            assertEquals("a2", Contexte.getInstance().getPseudo());
        } finally {
            // Every changed key is reset to default, even on failure, so later starts of the
            // client do not connect by themselves.
            for (String vCle : new String[] { "CLE_A_L_OUVERTURE", "CLE_SAUVEGARDER_MOT_DE_PASSE", "CLE_CONNEXION_AUTOMATIQUE",
                            "CLE_IDENTIFIANT", "CLE_MOT_DE_PASSE" }) {
                vPreferences.setToDefault(vCle);
            }
        }
        EnLigne.deconnecter();
    }

    /**
     * Le menu « Se déconnecter » depuis une salle : sa question, la perspective d'accueil, la salle
     * oubliée ; une nouvelle connexion rejoint le chat global ; la case « ne plus poser la
     * question » la supprime ensuite.
     */
    @Test
    public void deconnexion() {
        EnLigne.connecter("a1", "a1");
        // Joins the first room of the table in view h, so the disconnect must also forget the
        // room.
        Table vSalles = EnLigne.chercher(EnLigne.getComposite(Outils.getPage().findView("h")), Table.class, vTable -> true);
        vSalles.setSelection(0);
        EnLigne.choisirDansLeMenu(vSalles, Messages.getMessage("ListeSallesVue.rejoindre.menu"));
        Outils.attendre("salle rejointe", () -> Outils.getPage().findView("b") != null);
        // Yes to the confirmation question that the disconnect asks.
        Outils.Reponse vQuestion = Outils.repondre(EnLigne.OUI);
        ApplicationActionBarAdvisor.getInstance().getSeDeconnecter().run();
        // Disconnecting brings back perspective a, clears the client, authentication and room in
        // Contexte, and swaps which of the two menu actions is enabled.
        Outils.attendre("perspective a", () -> "a".equals(Outils.getPage().getPerspective().getId()));
        assertTrue(vQuestion.contient(Messages.getMessage("SeDeconnecterActionSwt.confirmation")));
        assertNull(Contexte.getInstance().getClient());
        assertFalse(Contexte.getInstance().isAuthentifieEtConnecte());
        assertNull(Contexte.getInstance().getSalleId());
        assertNull(Outils.getPage().findView("b"));
        assertTrue(ApplicationActionBarAdvisor.getInstance().getSeConnecter().isEnabled());
        assertFalse(ApplicationActionBarAdvisor.getInstance().getSeDeconnecter().isEnabled());

        EnLigne.connecter("a1", "a1");
        // A second client joins the global chat only to read the pseudo list the server returns,
        // which proves the new a1 connection is in the chat.
        AutreJoueur vAutre = AutreJoueur.connecter("a2", "a2");
        vAutre.envoyer(new ConnexionChatGlobalMessage());
        ListePseudosChatGlobalMessage vListe = vAutre.attendre(ListePseudosChatGlobalMessage.class);
        vAutre.close();
        assertTrue(vListe.getListePseudos().stream().map(JoueurChatGlobalBean::getPseudo).anyMatch("a1"::equals));
        // Armed before run(), because the question dialog blocks inside that call; the timer
        // answers it from within the dialog's event loop.
        repondreOuiEtNePlusDemander();
        ApplicationActionBarAdvisor.getInstance().getSeDeconnecter().run();
        Outils.attendre("perspective a", () -> "a".equals(Outils.getPage().getPerspective().getId()));
        assertTrue(Preferences.getInstance().getBoolean("CLE_NE_PLUS_POSER_QUESTION_DECONNEXION"));

        EnLigne.connecter("a1", "a1");
        // With the preference set, no question is asked, so the perspective is already a when
        // run() returns and no wait is needed.
        ApplicationActionBarAdvisor.getInstance().getSeDeconnecter().run();
        assertEquals("a", Outils.getPage().getPerspective().getId());
        // Reset so that later tests are asked the question again.
        Preferences.getInstance().setToDefault("CLE_NE_PLUS_POSER_QUESTION_DECONNEXION");
    }

    /**
     * Le serveur s'arrête pendant la connexion : le message de connexion rompue, puis l'accueil.
     */
    @Test
    public void connexionRompue() {
        EnLigne.connecter("a1", "a1");
        // Armed before the server stops, since the broken-connection dialog can open at any moment
        // afterwards.
        Outils.Reponse vErreur = Outils.repondre(IDialogConstants.OK_LABEL);
        ServeurDeTest.arreter();
        try {
            Outils.attendre("perspective a", () -> "a".equals(Outils.getPage().getPerspective().getId()));
            assertTrue(vErreur.contient(Messages.getMessage("ConnexionRompue.message")));
            assertFalse(Contexte.getInstance().isAuthentifieEtConnecte());
            assertTrue(ApplicationActionBarAdvisor.getInstance().getSeConnecter().isEnabled());
        } finally {
            ServeurDeTest.demarrer();
        }
    }

    /**
     * Les popups du serveur : le texte qu'il envoie quand le même joueur se connecte ailleurs (puis
     * la connexion rompue), et un message par sa clé, en erreur.
     */
    @Test
    public void popupsDuServeur() {
        EnLigne.connecter("a1", "a1");
        // Two OK answers are armed, for the server's popup and the broken-connection message,
        // whichever comes first.
        Outils.Reponse vPopup = Outils.repondre(IDialogConstants.OK_LABEL);
        Outils.Reponse vRompue = Outils.repondre(IDialogConstants.OK_LABEL);
        // Another client logging in with the same account makes the server drop this one.
        AutreJoueur vAutre = AutreJoueur.connecter("a1", "a1");
        Outils.attendre("perspective a", () -> "a".equals(Outils.getPage().getPerspective().getId()) && vPopup.mRepondu);
        vAutre.close();
        // Merging the texts of both responders lets the checks pass whichever dialog each one
        // answered.
        vPopup.mTextes.addAll(vRompue.mTextes);
        assertTrue(vPopup.contient(Messages.getMessage("Coordinateur.information.titre")));
        assertTrue(vPopup.contient("a1 s'est connecté depuis un autre poste"));
        assertTrue(vPopup.contient(Messages.getMessage("ConnexionRompue.message")));

        // A popup message built locally and run through the Coordinateur, with no server involved:
        // an error type, a message key, and the parameter a9 that fills the formatted text.
        PopupMessage vMessage = new PopupMessage(TypeMessage.ERREUR);
        vMessage.setCleMessage("ChatJoueurVue.nonConnecte.erreur");
        vMessage.setParametres(new String[] { "a9" });
        Outils.Reponse vErreur = Outils.repondre(IDialogConstants.OK_LABEL);
        Coordinateur.getInstance().executerAction(PopupTraitement.class, vMessage);
        Outils.attendre("popup d'erreur", () -> vErreur.mRepondu);
        assertTrue(vErreur.contient(Messages.getMessage("Coordinateur.erreur.titre")));
        assertTrue(vErreur.contient(Messages.getMessage("ChatJoueurVue.nonConnecte.erreur", "a9")));
    }

    /**
     * Répond oui à la prochaine question, la case « ne plus poser la question » cochée.
     */
    private static void repondreOuiEtNePlusDemander() {
        // Polls every 50 ms on the UI thread until the question shell exists, then ticks its
        // checkbox and clicks Yes. It must be called before the action that opens the question,
        // because timerExec runnables still run inside the dialog's modal event loop.
        Display vDisplay = Display.getCurrent();
        // The one-element array lets the lambda reschedule itself, since a lambda cannot name
        // itself while it is being assigned.
        Runnable[] vGuetteur = new Runnable[1];
        vGuetteur[0] = () -> {
            Shell vQuestion = EnLigne.getShell(Messages.getMessage("PopupFactory.question.titre"));
            if (vQuestion == null) {
                vDisplay.timerExec(50, vGuetteur[0]);
                return;
            }
            // The checkbox is found by its SWT.CHECK style bit; setSelection sends no event, so
            // selectionner follows to let the dialog see the change.
            Button vCase = EnLigne.chercher(vQuestion, Button.class, vB -> (vB.getStyle() & SWT.CHECK) != 0);
            assertNotNull(vCase);
            vCase.setSelection(true);
            EnLigne.selectionner(vCase);
            EnLigne.cliquer(vQuestion, IDialogConstants.YES_LABEL);
        };
        vDisplay.timerExec(50, vGuetteur[0]);
    }
}
