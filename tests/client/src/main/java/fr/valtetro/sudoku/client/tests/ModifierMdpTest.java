/*
 * Drives the password-change wizard opened through ModifierSonMotDePasseActionSwt, using one
 * account per test. Each test logs in, fills the three fields by their label keys and presses
 * Finish through valider, with Outils.repondre armed beforehand to read and close the resulting
 * message. modifierMotDePasse proves the change by reconnecting with the new password. erreurs
 * covers a mismatched confirmation refused on the spot and a wrong current password rejected by
 * the server.
 */
package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.presentation.actionswt.ModifierSonMotDePasseActionSwt;

/**
 * « Modifier son mot de passe » (assistant I) : le bon mot de passe actuel, un mauvais, une
 * confirmation différente.
 */
public class ModifierMdpTest {

    @After
    public void retourAccueil() {
        EnLigne.retourAccueil();
    }

    /**
     * Le mot de passe changé : le message, l'assistant fermé ; la connexion suivante se fait avec le
     * nouveau.
     */
    @Test
    public void modifierMotDePasse() {
        EnLigne.connecter("a84", "a84");
        Shell vAssistant = ouvrir();
        // Armed before Finish, so the confirmation dialog is caught as soon as it becomes visible.
        Outils.Reponse vInfo = Outils.repondre(IDialogConstants.OK_LABEL);
        valider(vAssistant, "a84", "nouveau84", "nouveau84");
        // Both the answered dialog and the disposed wizard are needed before the test moves on.
        Outils.attendre("mot de passe modifié", () -> vInfo.mRepondu && vAssistant.isDisposed());
        // The message is formatted with the account name, here "a84".
        assertTrue(vInfo.contient(Messages.getMessage("ModifierMdpWizard.sauvegarde.message", "a84")));
        EnLigne.deconnecter();
        // Success of this login with the new password is the actual check.
        EnLigne.connecter("a84", "nouveau84");
    }

    /**
     * Une confirmation différente est refusée sur place ; un mauvais mot de passe actuel : l'erreur
     * du serveur, l'assistant reste ouvert et Finish redevient actif.
     */
    @Test
    public void erreurs() {
        EnLigne.connecter("a85", "a85");
        Shell vAssistant = ouvrir();
        Outils.Reponse vConfirmation = Outils.repondre(IDialogConstants.OK_LABEL);
        valider(vAssistant, "a85", "nouveau85", "autre85");
        Outils.attendre("confirmation refusée", () -> vConfirmation.mRepondu);
        assertTrue(vConfirmation.contient(Messages.getMessage("ModifierMdpForm.mauvaiseConfirmation.erreur")));
        // A fresh Reponse is needed because the poller of the first one stops rescheduling after
        // its single answer.
        Outils.Reponse vIncorrect = Outils.repondre(IDialogConstants.OK_LABEL);
        // The confirmation now matches, so only the wrong current password can trigger the
        // server's error.
        valider(vAssistant, "mauvais", "nouveau85", "nouveau85");
        Outils.attendre("mot de passe incorrect", () -> vIncorrect.mRepondu);
        assertTrue(vIncorrect.contient(Messages.getMessage("ModifierMdpWizard.mdpIncorrect.message")));
        assertFalse(vAssistant.isDisposed());
        // The button is matched with the '&' mnemonic markers removed from both its text and the
        // Finish label.
        Button vFinish = EnLigne.chercher(vAssistant, Button.class, vB -> vB.getText().replace("&", "").equals(IDialogConstants.FINISH_LABEL.replace("&", "")));
        // Finish is expected to be disabled while the request runs, so the test waits until it is
        // enabled again.
        Outils.attendre("Finish actif", vFinish::isEnabled);
        // Cancel closes the wizard that the errors left open.
        EnLigne.cliquer(vAssistant, IDialogConstants.CANCEL_LABEL);
    }

    private static Shell ouvrir() {
        OutilsJoueurs.action(ModifierSonMotDePasseActionSwt.class).run();
        return EnLigne.attendreShell(Messages.getMessage("ModifierMdpWizard.titre"));
    }

    /**
     * Fields are found by their label message keys; Finish is pressed only after all three are
     * set.
     */
    private static void valider(Shell pAssistant, String pAncien, String pNouveau, String pConfirmation) {
        OutilsJoueurs.champ(pAssistant, "ModifierMdpWizardPage.ancienMdp.label").setText(pAncien);
        OutilsJoueurs.champ(pAssistant, "ModifierMdpWizardPage.nouveauMdp.label").setText(pNouveau);
        OutilsJoueurs.champ(pAssistant, "ModifierMdpWizardPage.confirmationMdp.label").setText(pConfirmation);
        EnLigne.cliquer(pAssistant, IDialogConstants.FINISH_LABEL);
    }
}
