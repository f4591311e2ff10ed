/*
 * Opens File > Preferences, changes widgets, closes with Valider or Annuler, then checks each
 * choice where other code reads it: the preference store, the cells' static auto-focus flag, the
 * online perspective's start actions and the window advisor. Reflection reaches the dialog's
 * private colour dialogs and the advisor's getter. Each test restores the keys it changed in a
 * finally block, so later tests find defaults.
 */
package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.coordination.action.ConnexionChatGlobalAction;
import fr.valtetro.sudoku.client.presentation.Application;
import fr.valtetro.sudoku.client.presentation.composite.CelluleCompositeAbstract;
import fr.valtetro.sudoku.client.presentation.dialog.pref.DialogAvecPreferencesAbstract;
import fr.valtetro.sudoku.client.presentation.perspective.JeuSurInternetPerspective;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.Preferences;

/**
 * Fichier > Préférences : ce que l'utilisateur choisit est enregistré, puis lu là où le programme
 * le lit.
 */
public class PreferencesTest {

    static String m(String pCle) {
        return Messages.getMessage(pCle);
    }

    /**
     * Returns the dialog shell once EnLigne.attendreShell finds it by its title.
     */
    private static Shell ouvrir() {
        Ihm.cliquerMenu(m("Menu.fichier"), m("PreferencesActionSwt.texte"));
        return EnLigne.attendreShell(m("PreferencesDialog.titre"));
    }

    private static void cocher(Shell pDialogue, String pCle, boolean pCoche) {
        // The check box is found by its label text and set to the wanted state.
        Ihm.presser(Ihm.bouton(pDialogue, m(pCle)), pCoche);
    }

    private static void choisir(Combo pCombo, String pCle) {
        // indexOf gives -1 for an absent text, and SWT's Combo.select ignores an out-of-range
        // index, leaving the selection unchanged.
        pCombo.select(pCombo.indexOf(m(pCle)));
    }

    /**
     * Le sélecteur de couleur est natif : la couleur que l'utilisateur y choisirait est posée dans
     * le ColorDialog que le bouton de cette préférence ouvre.
     */
    @SuppressWarnings("unchecked")
    private static void choisirCouleur(Shell pDialogue, String pCle, RGB pCouleur) throws Exception {
        // Looked up on the abstract class that declares it; the map goes from preference key to
        // its ColorDialog, and pDialogue must be an instance of that class.
        Field vChamp = DialogAvecPreferencesAbstract.class.getDeclaredField("mCouleurs");
        vChamp.setAccessible(true);
        ((Map<String, ColorDialog>) vChamp.get(pDialogue)).get(pCle).setRGB(pCouleur);
    }

    /**
     * @return le conseiller de la fenêtre que le workbench tient
     */
    static WorkbenchWindowAdvisor conseiller() throws Exception {
        IWorkbenchWindow vFenetre = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
        Method vMethode = vFenetre.getClass().getDeclaredMethod("getWindowAdvisor");
        vMethode.setAccessible(true);
        // getWindowAdvisor is not public, so it is called by reflection on the first workbench
        // window.
        return (WorkbenchWindowAdvisor) vMethode.invoke(vFenetre);
    }

    /**
     * Généralités : l'écran choisi est celui que postWindowOpen ouvre, la langue celle dont
     * Application.run charge les messages, et la fermeture ne pose plus de question.
     */
    @Test
    public void generalites() throws Exception {
        String vLangue = Preferences.getInstance().getString("CLE_LANGUE");
        // The other language is chosen so the change can be seen.
        String vAutre = "fr".equals(vLangue) ? "en" : "fr";
        String vTitre = m("PreferencesDialog.titre");
        Shell vDialogue = ouvrir();
        // Combos by position: the first is the opening screen, the second the language.
        List<Combo> vCombos = Ihm.composants(vDialogue, Combo.class);
        choisir(vCombos.get(0), "PreferencesDialog.generalites.ouverture.jeuSeul.combo");
        choisir(vCombos.get(1), "fr".equals(vAutre) ? "PreferencesDialog.generalites.langue.francais.combo"
                        : "PreferencesDialog.generalites.langue.anglais.combo");
        cocher(vDialogue, "PreferencesDialog.generalites.nePasDemanderConfirmationFermetureAppli.check", true);
        Ihm.presser(Ihm.bouton(vDialogue, m("PreferencesDialog.valider.bouton")));
        assertTrue(vDialogue.isDisposed());
        try {
            // The single-player wizard that postWindowOpen opens is answered with Cancel.
            Outils.Reponse vAssistant = Outils.repondre(IDialogConstants.CANCEL_LABEL);
            conseiller().postWindowOpen();
            Outils.attendre("assistant du jeu seul", () -> vAssistant.mRepondu);
            assertTrue(vAssistant.contient(m("JeuSeulWizard.titre")));

            assertEquals(vAutre, Preferences.getInstance().getString("CLE_LANGUE"));
            // Messages are loaded in the chosen language only to read the title, then reloaded
            // with the default locale so later lookups use it.
            Messages.initialiser(new Locale(vAutre), Application.class.getClassLoader());
            String vTitreAutre = m("PreferencesDialog.titre");
            Messages.initialiser(Locale.getDefault(), Application.class.getClassLoader());
            assertNotEquals(vTitre, vTitreAutre);

            // With the check box ticked, the close returns true without a question.
            assertTrue(conseiller().preWindowShellClose());
        } finally {
            Preferences.getInstance().setToDefault("CLE_A_L_OUVERTURE");
            Preferences.getInstance().setValue("CLE_LANGUE", vLangue);
            Preferences.getInstance().setValue("CLE_NE_PLUS_POSER_QUESTION_FERMETURE_APPLI", false);
            // The closing flag in Contexte is cleared so the application is not left in closing
            // state.
            Contexte.getInstance().setFermetureEnCours(false);
        }
    }

    /**
     * Interface et Jeu sur Internet : Annuler n'enregistre rien ; Valider enregistre les cases et
     * les couleurs choisies sous les clés que la grille, la perspective et le chat lisent, et ne
     * touche pas aux couleurs non choisies. Amis et ignorés : hors connexion, l'onglet le dit.
     */
    @Test
    public void interfaceEtJeuSurInternet() throws Exception {
        Shell vDialogue = ouvrir();
        // While offline, the friends and ignored tab shows the "not connected" label.
        assertTrue(Ihm.afficheTexte(vDialogue, m("PreferencesDialog.amisIgnores.nonConnecte.label")));
        cocher(vDialogue, "PreferencesDialog.interface.autoFocus", true);
        Ihm.presser(Ihm.bouton(vDialogue, m("PreferencesDialog.annuler.bouton")));
        assertTrue(vDialogue.isDisposed());
        // Annuler keeps the earlier value: auto-focus stays off.
        assertFalse(CelluleCompositeAbstract.isAutoFocus());

        vDialogue = ouvrir();
        cocher(vDialogue, "PreferencesDialog.interface.autoFocus", true);
        cocher(vDialogue, "PreferencesDialog.interface.ordonnerValeurs", false);
        cocher(vDialogue, "PreferencesDialog.interface.autoriserDoublons", true);
        cocher(vDialogue, "PreferencesDialog.jeuSurInternet.chatGlobal.connexion.check", false);
        cocher(vDialogue, "PreferencesDialog.jeuSurInternet.chatGlobal.cacherJointQuitte.check", true);
        // The colours are set straight into the dialogs the buttons open.
        choisirCouleur(vDialogue, "CLE_GRILLE_COULEUR_FOND_MEMO", new RGB(1, 2, 3));
        choisirCouleur(vDialogue, "CLE_CHAT_GLOBAL_COULEUR", new RGB(4, 5, 6));
        Ihm.presser(Ihm.bouton(vDialogue, m("PreferencesDialog.valider.bouton")));
        Preferences vPreferences = Preferences.getInstance();
        try {
            assertTrue(CelluleCompositeAbstract.isAutoFocus());
            assertFalse(vPreferences.getBoolean("CLE_ORDONNER_VALEURS"));
            assertTrue(vPreferences.getBoolean("CLE_GRILLE_AUTORISER_DOUBLONS"));
            assertEquals(new RGB(1, 2, 3), vPreferences.getRGB("CLE_GRILLE_COULEUR_FOND_MEMO"));
            // The memo font colour was not chosen, so it stays at its default.
            assertTrue(vPreferences.isDefault("CLE_GRILLE_COULEUR_POLICE_MEMO"));
            // With chat connection unchecked, the perspective no longer starts the chat connection
            // action.
            assertFalse(new JeuSurInternetPerspective().getActionsInitialisation().contains(ConnexionChatGlobalAction.class));
            assertTrue(vPreferences.getBoolean("CLE_CHAT_GLOBAL_CACHER_JOINT_QUITTE"));
            assertEquals(new RGB(4, 5, 6), vPreferences.getRGB("CLE_CHAT_GLOBAL_COULEUR"));
        } finally {
            for (String vCle : new String[] { "CLE_AUTO_FOCUS", "CLE_ORDONNER_VALEURS", "CLE_GRILLE_AUTORISER_DOUBLONS",
                            "CLE_GRILLE_COULEUR_FOND_MEMO", "CLE_CHAT_GLOBAL_CONNEXION", "CLE_CHAT_GLOBAL_CACHER_JOINT_QUITTE",
                            "CLE_CHAT_GLOBAL_COULEUR" }) {
                // Each key Valider may have written is reset, auto-focus included.
                vPreferences.setToDefault(vCle);
            }
        }
    }
}
