package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IViewPart;
import org.junit.After;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.comm.amiignore.AjoutJoueurDansListeMessage;
import fr.valtetro.sudoku.comm.amiignore.ReponseOuSontMesAmisMessage;
import fr.valtetro.sudoku.comm.amiignore.TypeListe;
import fr.valtetro.sudoku.comm.chat.global.ConnexionChatGlobalMessage;

/**
 * « Où sont mes amis ? » (vue p) : la liste reçue à la connexion, le rafraîchissement, le filtre des
 * amis non connectés et la liste vide.
 */
public class OuSontMesAmisTest {
    private AutreJoueur mAutre;

    @After
    public void retourAccueil() {
        Preferences.getInstance().setToDefault("CLE_FILTRER_AMIS_CONNECTES");
        if (mAutre != null) {
            mAutre.close();
        }
        EnLigne.retourAccueil();
    }

    /**
     * a76 a pour amis a77 (hors ligne) et a78 (sur le chat) : la vue les montre dès la connexion ;
     * a77 se connecte puis part, « Rafraîchir » le montre connecté puis non ; le filtre cache
     * ensuite les amis non connectés.
     */
    @Test
    public void ouSontMesAmis() {
        AutreJoueur vPreparation = AutreJoueur.connecter("a76", "a76");
        for (String vAmi : new String[] { "a77", "a78" }) {
            vPreparation.envoyer(new AjoutJoueurDansListeMessage(TypeListe.AMI, vAmi));
            vPreparation.attendre(ReponseOuSontMesAmisMessage.class);
        }
        vPreparation.close();
        mAutre = AutreJoueur.connecter("a78", "a78");
        mAutre.envoyer(new ConnexionChatGlobalMessage());
        EnLigne.connecter("a76", "a76");
        IViewPart vVue = OutilsJoueurs.vue("p", null);
        Table vTable = OutilsJoueurs.table(vVue);
        assertEquals(Arrays.asList(Messages.getMessage("OuSontMesAmisVue.nonConnecte.label"), ""), ligne(vTable, "a77"));
        assertEquals(Arrays.asList(Messages.getMessage("OuSontMesAmisVue.connecte.label"), Messages.getMessage("Location.chatGlobal")),
                        ligne(vTable, "a78"));

        AutreJoueur vA77 = AutreJoueur.connecter("a77", "a77");
        vA77.envoyer(new ConnexionChatGlobalMessage());
        Table vChat = OutilsJoueurs.table(OutilsJoueurs.vue("e", null));
        OutilsJoueurs.ligne(vChat, "a77");
        EnLigne.lancerAction(vVue, "action.rafraichirOuSontMesAmis");
        Outils.attendre("a77 connecté", () -> ligne(vTable, "a77").get(0).equals(Messages.getMessage("OuSontMesAmisVue.connecte.label")));
        vA77.close();
        Outils.attendre("a77 parti du chat", () -> !OutilsJoueurs.pseudos(vChat).contains("a77"));
        EnLigne.lancerAction(vVue, "action.rafraichirOuSontMesAmis");
        Outils.attendre("a77 déconnecté", () -> ligne(vTable, "a77").get(0).equals(Messages.getMessage("OuSontMesAmisVue.nonConnecte.label")));
        filtrer(vVue);
        assertEquals(Arrays.asList("a78"), OutilsJoueurs.pseudos(vTable));
    }

    /**
     * @return les colonnes « connecté » et « où » de la ligne du joueur
     */
    private static java.util.List<String> ligne(Table pTable, String pPseudo) {
        TableItem vLigne = OutilsJoueurs.ligne(pTable, pPseudo);
        return Arrays.asList(vLigne.getText(1), vLigne.getText(2));
    }

    /**
     * Coche « masquer les amis non connectés » dans le filtre de la vue et valide ; aucune erreur.
     */
    private static void filtrer(IViewPart pVue) {
        EnLigne.lancerAction(pVue, "action.filtrerOuSontMesAmis");
        Shell vDialogue = EnLigne.attendreShell(Messages.getMessage("OuSontMesAmisFiltreDialog.titre"));
        EnLigne.chercher(vDialogue, Button.class,
                        vB -> vB.getText().equals(Messages.getMessage("OuSontMesAmisFiltreDialog.cacherNonConnectes.check"))).setSelection(true);
        Outils.Reponse vErreur = OutilsJoueurs.repondreOk("PopupFactory.erreurApplicative.titre");
        try {
            EnLigne.cliquer(vDialogue, Messages.getMessage("PreferencesDialog.valider.bouton"));
            assertFalse("erreur à la validation du filtre", vErreur.mRepondu);
        } finally {
            vErreur.mRepondu = true;
        }
        assertTrue(Preferences.getInstance().getBoolean("CLE_FILTRER_AMIS_CONNECTES"));
    }

    /**
     * Sans ami, la vue montre son texte « liste vide », et son filtre se valide sans erreur.
     */
    @Test
    public void listeVide() {
        EnLigne.connecter("a79", "a79");
        IViewPart vVue = OutilsJoueurs.vue("p", null);
        Outils.attendre("texte de la liste vide", () -> EnLigne.chercher(EnLigne.getComposite(vVue), Label.class,
                        vL -> vL.getText().equals(Messages.getMessage("OuSontMesAmisVue.listeVide.label"))) != null);
        filtrer(vVue);
        assertNotNull(EnLigne.chercher(EnLigne.getComposite(vVue), Label.class,
                        vL -> vL.getText().equals(Messages.getMessage("OuSontMesAmisVue.listeVide.label"))));
    }
}
