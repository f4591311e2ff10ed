/*
 * Exercises the registration wizard (titled by ASSISTANT_B) against the test server, both from its
 * own menu and from the connection wizard (ASSISTANT_A). Fields are reached by position through
 * EnLigne.texte: 0 identifier, 1 password, 2 confirmation, 3 email, 4 an optional text field, 7
 * birth date. Each dialog that a click will raise gets its answer registered first with
 * Outils.repondre, and the test then waits on mRepondu and, where relevant, for the wizard's shell
 * to disappear. Tests that stop or reconfigure the server restart it with default options in a
 * finally block, so later tests find it running.
 */
package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.presentation.ApplicationActionBarAdvisor;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.comm.infos.DemandeInfosJoueurMessage;
import fr.valtetro.sudoku.comm.infos.DetailsInfosBean;
import fr.valtetro.sudoku.comm.infos.ReponseInfosJoueurMessage;

/**
 * L'inscription (assistant B) : ses entrées, les réponses du serveur, les contrôles du formulaire.
 */
public class InscriptionTest {
    /**
     * Translated titles used both to find the wizards' shells and to check that they have closed.
     */
    private static final String ASSISTANT_A = Messages.getMessage("ConnexionWizard.titre");
    private static final String ASSISTANT_B = Messages.getMessage("InscriptionWizard.titre");

    @After
    public void retourAccueil() {
        EnLigne.retourAccueil();
    }

    /**
     * Le menu « S'inscrire » : le compte est créé avec les informations facultatives, sans
     * connexion ; il permet ensuite de se connecter.
     */
    @Test
    public void inscription() {
        // Registration from the menu, with no connection open beforehand.
        ApplicationActionBarAdvisor.getInstance().getSInscrire().run();
        Shell vB = EnLigne.attendreShell(ASSISTANT_B);
        remplir(vB, "inscrit", "secret1", "secret1", "inscrit@exemple.fr");
        // Position 4 holds a free text that is read back with getNom further down.
        EnLigne.texte(vB, 4).setText("Dupont");
        EnLigne.texte(vB, 7).setText("14/07/1990");
        choisir(vB, "Aisne");
        choisir(vB, "France");
        // Answers the confirmation dialog raised by Finish.
        Outils.Reponse vInfo = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.cliquer(vB, IDialogConstants.FINISH_LABEL);
        // Both conditions are needed: the dialog must be answered and the wizard must close on
        // success.
        Outils.attendre("compte créé", () -> vInfo.mRepondu && EnLigne.getShell(ASSISTANT_B) == null);
        assertTrue(vInfo.contient(Messages.getMessage("InscriptionWizard.enregistrement.message")));
        // Registering does not leave the program authenticated.
        assertFalse(Contexte.getInstance().isAuthentifieEtConnecte());
        // The saved data is checked through a separate client asking the server for this player's
        // details.
        AutreJoueur vInscrit = AutreJoueur.connecter("inscrit", "secret1");
        vInscrit.envoyer(new DemandeInfosJoueurMessage("inscrit"));
        DetailsInfosBean vDetails = vInscrit.attendre(ReponseInfosJoueurMessage.class).getDetails();
        vInscrit.close();
        assertEquals("Dupont", vDetails.getNom());
        // Messages.getDate must format the stored date in the same pattern as the typed text for
        // this to match.
        assertEquals("14/07/1990", Messages.getDate(vDetails.getDateNaissance()));
        // The department and country chosen by label are stored as codes.
        assertEquals("02", vDetails.getCodeDepartement());
        assertEquals("FR", vDetails.getCodePays());
    }

    /**
     * Depuis l'assistant A : son bouton « S'inscrire » ; un identifiant inconnu (non mémorisé) que
     * l'assistant B reprend ; après l'inscription, l'assistant A est rempli et se connecte.
     */
    @Test
    public void inscriptionDepuisLaConnexion() {
        // Marks this help as already seen before the connection wizard is used.
        Preferences.getInstance().setValue("CLE_VU_AIDE_JEU_SUR_INTERNET", true);
        ApplicationActionBarAdvisor.getInstance().getSeConnecter().run();
        Shell vA = EnLigne.attendreShell(ASSISTANT_A);
        EnLigne.cliquer(vA, Messages.getMessage("ConnexionWizardPage.inscrire.bouton"));
        // Cancelling the registration wizard opened from A's button must leave A open, since A is
        // used again below.
        EnLigne.cliquer(EnLigne.attendreShell(ASSISTANT_B), IDialogConstants.CANCEL_LABEL);
        Outils.attendre("assistant B fermé", () -> EnLigne.getShell(ASSISTANT_B) == null);
        Button vMemoriser = EnLigne.chercher(vA, Button.class,
                        vBouton -> vBouton.getText().equals(Messages.getMessage("ConnexionWizardPage.sauvegarderIdentifiant.check")));
        // SWT's setSelection sends no event, so selectionner fires one for the wizard's listener
        // to see the box unchecked.
        vMemoriser.setSelection(false);
        EnLigne.selectionner(vMemoriser);
        // Answers yes when asked whether to register the unknown identifier.
        Outils.Reponse vQuestion = Outils.repondre(EnLigne.OUI);
        EnLigne.valider("nouveau", "secret2");
        Shell vB = EnLigne.attendreShell(ASSISTANT_B);
        assertTrue(vQuestion.contient(Messages.getMessage("ConnexionWizard.inscrire.question")));
        // B opens with the identifier typed into A already filled in.
        assertEquals("nouveau", EnLigne.texte(vB, 0).getText());
        remplir(vB, "nouveau", "secret2", "secret2", "nouveau@exemple.fr");
        Outils.Reponse vInfo = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.cliquer(vB, IDialogConstants.FINISH_LABEL);
        Outils.attendre("compte créé", () -> vInfo.mRepondu && EnLigne.getShell(ASSISTANT_B) == null);
        // Processes pending events first, so a question dialog reopening late would still be
        // caught by the assertion.
        Outils.traiterEvenements();
        assertNull(EnLigne.getShell(Messages.getMessage("PopupFactory.question.titre")));
        // After registration, A is filled with the new identifier and password and can finish the
        // connection.
        assertEquals("nouveau", EnLigne.texte(vA, 0).getText());
        assertEquals("secret2", EnLigne.texte(vA, 1).getText());
        EnLigne.cliquer(vA, IDialogConstants.FINISH_LABEL);
        EnLigne.attendreConnecte();
        // Resets the preference that was changed through the checkbox above.
        Preferences.getInstance().setToDefault("CLE_SAUVEGARDER_IDENTIFIANT");
    }

    /**
     * Identifiant déjà utilisé, puis refusé par le serveur : l'erreur, l'assistant reste ouvert.
     */
    @Test
    public void reponsesDuServeur() {
        ApplicationActionBarAdvisor.getInstance().getSInscrire().run();
        Shell vB = EnLigne.attendreShell(ASSISTANT_B);
        // This identifier already exists on the test server, so the server answers "already used".
        remplir(vB, "a1", "secret3", "secret3", "a1@exemple.fr");
        Outils.Reponse vDejaUtilise = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.cliquer(vB, IDialogConstants.FINISH_LABEL);
        Outils.attendre("identifiant déjà utilisé", () -> vDejaUtilise.mRepondu);
        assertTrue(vDejaUtilise.contient(Messages.getMessage("InscriptionWizard.identifiantDejaUtilise.message")));
        // A second identifier that the server refuses for another reason; both failures keep the
        // wizard open.
        EnLigne.texte(vB, 0).setText("a_1");
        Outils.Reponse vImpossible = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.cliquer(vB, IDialogConstants.FINISH_LABEL);
        Outils.attendre("identifiant refusé", () -> vImpossible.mRepondu);
        assertTrue(vImpossible.contient(Messages.getMessage("InscriptionWizard.identifiantImpossible.message")));
        // Closes the wizard left open by both refusals.
        EnLigne.cliquer(vB, IDialogConstants.CANCEL_LABEL);
    }

    /**
     * Serveur arrêté : l'erreur de connexion impossible ; le même assistant reçoit ensuite la
     * réponse du serveur relancé.
     */
    @Test
    public void serveurArrete() {
        ApplicationActionBarAdvisor.getInstance().getSInscrire().run();
        Shell vB = EnLigne.attendreShell(ASSISTANT_B);
        remplir(vB, "relance", "secret5", "secret5", "relance@exemple.fr");
        // Stopped after the form is filled, so only sending fails; finally restarts the server
        // even if the assertion fails.
        ServeurDeTest.arreter();
        try {
            Outils.Reponse vErreur = Outils.repondre(IDialogConstants.OK_LABEL);
            EnLigne.cliquer(vB, IDialogConstants.FINISH_LABEL);
            Outils.attendre("erreur de connexion", () -> vErreur.mRepondu);
            assertTrue(vErreur.contient(Messages.getMessage("ConnexionImpossibleManager.erreurConnexion.message")));
        } finally {
            ServeurDeTest.demarrer();
        }
        // The same wizard is reused after the restart and now succeeds.
        Outils.Reponse vInfo = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.cliquer(vB, IDialogConstants.FINISH_LABEL);
        Outils.attendre("compte créé", () -> vInfo.mRepondu && EnLigne.getShell(ASSISTANT_B) == null);
        assertTrue(vInfo.contient(Messages.getMessage("InscriptionWizard.enregistrement.message")));
    }

    /**
     * Un compte banni : la connexion est refusée et l'assistant A se ferme ; une inscription sur la
     * même connexion est refusée et l'assistant B se ferme.
     */
    @Test
    public void banni() throws Exception {
        // A temporary accounts file with one semicolon-separated line; the server is restarted
        // with an option pointing at it.
        File vComptes = File.createTempFile("comptes", ".txt");
        Files.write(vComptes.toPath(), "banni;secret;banni".getBytes(StandardCharsets.UTF_8));
        ServeurDeTest.arreter();
        ServeurDeTest.demarrer("serveur.comptes=" + vComptes);
        try {
            ApplicationActionBarAdvisor.getInstance().getSeConnecter().run();
            Outils.Reponse vConnexion = Outils.repondre(IDialogConstants.OK_LABEL);
            EnLigne.valider("banni", "secret");
            // On this refusal, wizard A closes instead of staying open.
            Outils.attendre("connexion refusée", () -> vConnexion.mRepondu && EnLigne.getShell(ASSISTANT_A) == null);
            assertTrue(vConnexion.contient(Messages.getMessage("ConnexionWizard.banni.message")));
            ApplicationActionBarAdvisor.getInstance().getSInscrire().run();
            Shell vB = EnLigne.attendreShell(ASSISTANT_B);
            remplir(vB, "autre", "secret4", "secret4", "autre@exemple.fr");
            Outils.Reponse vInscription = Outils.repondre(IDialogConstants.OK_LABEL);
            EnLigne.cliquer(vB, IDialogConstants.FINISH_LABEL);
            Outils.attendre("inscription refusée", () -> vInscription.mRepondu && EnLigne.getShell(ASSISTANT_B) == null);
            // The refusal holds even for a new identifier on this same connection.
            assertTrue(vInscription.contient(Messages.getMessage("InscriptionWizard.banni.message")));
        } finally {
            // Restarts with default options so later tests get the usual accounts, then removes
            // the file.
            ServeurDeTest.arreter();
            ServeurDeTest.demarrer();
            vComptes.delete();
        }
    }

    /**
     * Les contrôles du formulaire (champs obligatoires, identifiant filtré, confirmation, courriel,
     * règles du mot de passe, date), le calendrier, les listes des départements et des pays.
     */
    @Test
    public void controlesDuFormulaire() {
        ApplicationActionBarAdvisor.getInstance().getSInscrire().run();
        Shell vB = EnLigne.attendreShell(ASSISTANT_B);
        // All four required fields empty: valider must report each one.
        remplir(vB, "", "", "", "");
        Outils.Reponse vVide = valider(vB);
        for (String vChamp : new String[] { "identifiant", "motDePasse", "confirmationMotDePasse", "courriel" }) {
            assertTrue(vChamp, vVide.contient(Messages.getMessage("FormAbstract.champObligatoire.erreur",
                            Messages.getMessage("InscriptionForm." + vChamp))));
        }
        // Each entry breaks a different rule: characters outside the identifier filter, a
        // three-character password, a confirmation that differs, an address the form rejects, and
        // a date text the form rejects.
        remplir(vB, "j o!e", "abc", "abd", "joe@exemple");
        EnLigne.texte(vB, 7).setText("31/02/2000");
        Outils.Reponse vErreurs = valider(vB);
        // The field drops the space and the "!" as they are typed, leaving "joe".
        assertEquals("joe", EnLigne.texte(vB, 0).getText());
        assertTrue(vErreurs.contient(Messages.getMessage("InscriptionForm.mauvaiseConfirmation.erreur")));
        assertTrue(vErreurs.contient(Messages.getMessage("FormAbstract.champCourriel.erreur", Messages.getMessage("InscriptionForm.courriel"))));
        // The password length error carries the minimum, 4, so "abc" fails.
        assertTrue(vErreurs.contient(Messages.getMessage("FormAbstract.champMotDePasse.longueur.erreur", 4)));
        assertTrue(vErreurs.contient(Messages.getMessage("FormAbstract.champDate.erreur", Messages.getMessage("InscriptionForm.dateNaissance"))));
        // The password equals the identifier apart from case, and the form still rejects it.
        remplir(vB, "joey", "JOEY", "JOEY", "joe@exemple.fr");
        // Cleared so that no date error appears beside the password error.
        EnLigne.texte(vB, 7).setText("");
        Outils.Reponse vPseudo = valider(vB);
        assertTrue(vPseudo.contient(Messages.getMessage("FormAbstract.champMotDePasse.pseudo.erreur")));

        // le calendrier : l'année précédente choisie remplit la date de naissance
        Text vDate = EnLigne.texte(vB, 7);
        // The calendar opener is the Label with an image in the date field's parent.
        Label vCalendrier = EnLigne.chercher(vDate.getParent(), Label.class, vLabel -> vLabel.getImage() != null);
        // Scheduled before the click because the calendar dialog runs its own event loop. After
        // 200 ms it finds the visible shell holding a Spinner, moves the year back one, fires the
        // selection event (setSelection sends none), and presses OK.
        Display.getCurrent().timerExec(200, () -> {
            Shell vShell = Arrays.stream(Display.getCurrent().getShells())
                            .filter(vS -> vS.isVisible() && EnLigne.chercher(vS, Spinner.class, vSp -> true) != null).findFirst().get();
            Spinner vAnnee = EnLigne.chercher(vShell, Spinner.class, vSp -> true);
            vAnnee.setSelection(vAnnee.getSelection() - 1);
            EnLigne.selectionner(vAnnee);
            EnLigne.cliquer(vShell, IDialogConstants.OK_LABEL);
        });
        // MouseUp on the icon opens the calendar; this call returns once the timer above has
        // closed it.
        vCalendrier.notifyListeners(SWT.MouseUp, new Event());
        // The expected text is today moved back one year, formatted by Messages.getDate.
        Calendar vAnDernier = Calendar.getInstance();
        vAnDernier.add(Calendar.YEAR, -1);
        assertEquals(Messages.getDate(vAnDernier.getTime()), vDate.getText());

        // Each combo is located by an entry known to belong to it.
        Combo vDepartements = EnLigne.chercher(vB, Combo.class, vCombo -> vCombo.indexOf("Ain") >= 0);
        Combo vPays = EnLigne.chercher(vB, Combo.class, vCombo -> vCombo.indexOf("France") >= 0);
        assertEquals("", vDepartements.getItem(0));
        // The 102 entries include the blank first one.
        assertEquals(102, vDepartements.getItemCount());
        assertEquals("", vPays.getItem(0));
        assertTrue(vPays.getItemCount() > 200);
        EnLigne.cliquer(vB, IDialogConstants.CANCEL_LABEL);
    }

    /**
     * Remplit les champs obligatoires de l'assistant B.
     */
    private static void remplir(Shell pB, String pIdentifiant, String pMotDePasse, String pConfirmation, String pCourriel) {
        // Positions 0 to 3 are the four required fields, in form order.
        EnLigne.texte(pB, 0).setText(pIdentifiant);
        EnLigne.texte(pB, 1).setText(pMotDePasse);
        EnLigne.texte(pB, 2).setText(pConfirmation);
        EnLigne.texte(pB, 3).setText(pCourriel);
    }

    /**
     * Choisit cet élément dans la liste qui le contient.
     */
    private static void choisir(Shell pB, String pElement) {
        // Takes the first combo containing the entry; selectionner then fires the selection event,
        // which select alone does not send.
        Combo vCombo = EnLigne.chercher(pB, Combo.class, vC -> vC.indexOf(pElement) >= 0);
        vCombo.select(vCombo.indexOf(pElement));
        EnLigne.selectionner(vCombo);
    }

    /**
     * Presse « Finish » sur un formulaire invalide et rend les textes de l'erreur affichée.
     */
    private static Outils.Reponse valider(Shell pB) {
        // Registered before the click because the error dialog blocks; the wait ensures its text
        // has been captured before the caller checks it.
        Outils.Reponse vReponse = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.cliquer(pB, IDialogConstants.FINISH_LABEL);
        Outils.attendre("erreurs de saisie", () -> vReponse.mRepondu);
        return vReponse;
    }
}
