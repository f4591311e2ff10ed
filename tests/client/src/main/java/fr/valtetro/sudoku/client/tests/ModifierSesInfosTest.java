package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.presentation.actionswt.ModifierSesInfosActionSwt;

/**
 * « Modifier ses infos » (assistant H) : le profil enregistré, affiché dans la vue f et repris à la
 * prochaine ouverture ; la date de naissance mal écrite refusée.
 */
public class ModifierSesInfosTest {

    @Before
    public void connecter() {
        EnLigne.connecter("a83", "a83");
    }

    @After
    public void retourAccueil() {
        EnLigne.retourAccueil();
    }

    /**
     * Nom, ville et date de naissance : enregistrés, montrés dans la vue f, repris par l'assistant.
     */
    @Test
    public void modifierSesInfos() {
        Shell vAssistant = ouvrir();
        OutilsJoueurs.champ(vAssistant, "InscriptionWizardPage.nom.label").setText("Martin");
        OutilsJoueurs.champ(vAssistant, "InscriptionWizardPage.ville.label").setText("Lyon");
        OutilsJoueurs.champ(vAssistant, "InscriptionWizardPage.dateNaissance.label").setText("14/07/1990");
        Outils.Reponse vInfo = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.cliquer(vAssistant, IDialogConstants.FINISH_LABEL);
        Outils.attendre("enregistré", () -> vInfo.mRepondu && vAssistant.isDisposed());
        assertTrue(vInfo.contient(Messages.getMessage("ModifierSesInfosWizard.sauvegarde.message")));
        IViewPart vVue = OutilsJoueurs.vue("f", "a83");
        assertEquals("Martin", OutilsJoueurs.valeur(vVue, "InfosJoueurVue.nom.label"));
        assertEquals("Lyon", OutilsJoueurs.valeur(vVue, "InfosJoueurVue.ville.label"));
        assertEquals("14/07/1990", OutilsJoueurs.valeur(vVue, "InfosJoueurVue.dateNaissance.label"));
        Shell vEncore = ouvrir();
        assertEquals("Martin", OutilsJoueurs.champ(vEncore, "InscriptionWizardPage.nom.label").getText());
        // la date effacée : la vue f ne montre plus l'ancienne
        OutilsJoueurs.champ(vEncore, "InscriptionWizardPage.dateNaissance.label").setText("");
        Outils.Reponse vEfface = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.cliquer(vEncore, IDialogConstants.FINISH_LABEL);
        Outils.attendre("enregistré sans date", () -> vEfface.mRepondu && vEncore.isDisposed());
        assertEquals("", OutilsJoueurs.valeur(vVue, "InfosJoueurVue.dateNaissance.label"));
    }

    /**
     * Une date de naissance mal écrite : l'erreur, l'assistant reste ouvert.
     */
    @Test
    public void dateIncorrecte() {
        Shell vAssistant = ouvrir();
        OutilsJoueurs.champ(vAssistant, "InscriptionWizardPage.dateNaissance.label").setText("31/02/abc");
        Outils.Reponse vErreur = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.cliquer(vAssistant, IDialogConstants.FINISH_LABEL);
        Outils.attendre("erreur", () -> vErreur.mRepondu);
        assertTrue(vErreur.contient(Messages.getMessage("FormAbstract.champDate.erreur", Messages.getMessage("InscriptionForm.dateNaissance"))));
        assertFalse(vAssistant.isDisposed());
        EnLigne.cliquer(vAssistant, IDialogConstants.CANCEL_LABEL);
    }

    /**
     * Ouvre l'assistant par le menu « Mon profil > Modifier ses infos » et attend le profil reçu.
     */
    private static Shell ouvrir() {
        OutilsJoueurs.action(ModifierSesInfosActionSwt.class).run();
        Shell vAssistant = EnLigne.attendreShell(Messages.getMessage("ModifierSesInfosWizard.titre"));
        String vProfil = Messages.getMessage("ModifierSesInfosWizardPage.pseudo.label", "a83");
        Outils.attendre("profil de a83", () -> EnLigne.chercher(vAssistant, org.eclipse.swt.widgets.Label.class, vL -> vL.getText().equals(vProfil)) != null);
        return vAssistant;
    }
}
