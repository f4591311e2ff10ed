/*
 * Drives the player-information views against the test server, with a second client (AutreJoueur)
 * acting for the other account. Views are opened by id "f" plus a pseudo, and their values are
 * read by label key through OutilsJoueurs. A refresh is detected by waiting until ModeleRegistry
 * holds a different model object for that view and pseudo. tempsResolution works inside one tab
 * and checks the form's required-field messages before the server's answer. Each test ends by
 * closing the second client and returning the GUI to its home state.
 */
package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IViewPart;
import org.junit.After;
import org.junit.Test;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.comm.chat.global.ConnexionChatGlobalMessage;

/**
 * Les informations d'un joueur (vue f) : les siennes à la connexion, celles d'un autre par le menu
 * contextuel, le rafraîchissement, les onglets et les temps de résolution.
 */
public class InfosJoueurTest {
    /**
     * Kept in a field so the teardown closes it even when an assertion fails midway; it is
     * replaced when the two accounts swap roles.
     */
    private AutreJoueur mAutre;

    @After
    public void retourAccueil() {
        // Stays null in tempsResolution, which never opens a second client.
        if (mAutre != null) {
            mAutre.close();
        }
        EnLigne.retourAccueil();
    }

    /**
     * Ses informations à la connexion (cinq onglets, pas de « duels contre moi ») ; celles de a81
     * par « Informations » (avec « duels contre moi ») ; a81 devient un ami, « Rafraîchir » montre
     * sa popularité ; connecté en a81, la vue de a80 restée ouverte montre ses « duels contre moi ».
     */
    @Test
    public void informations() {
        EnLigne.connecter("a80", "a80");
        mAutre = AutreJoueur.connecter("a81", "a81");
        // The second account announces itself on the global chat so that its row exists in the
        // table of view "e", where the context menus below are opened.
        mAutre.envoyer(new ConnexionChatGlobalMessage());
        IViewPart vMoi = OutilsJoueurs.vue("f", "a80");
        assertEquals("a80", OutilsJoueurs.valeur(vMoi, "InfosJoueurVue.pseudo.label"));
        // The list comparison checks count and order of the tab titles, each built from its
        // message key.
        assertEquals(Arrays.asList("details", "connexion", "tournois", "tempsResolution", "duels").stream()
                        .map(vCle -> Messages.getMessage("InfosJoueurVue." + vCle + ".tab")).toList(), onglets(vMoi));
        assertFalse(OutilsJoueurs.valeur(vMoi, "InfosJoueurVue.dateDerniereConnexion.label").isEmpty());
        assertEquals(Messages.getMessage("InfosJoueurVue.nonClasse.label"), OutilsJoueurs.valeur(vMoi, "InfosJoueurVue.classementGeneral.label"));
        assertFalse(groupe(vMoi, "InfosJoueurVue.duelAvecMoi.group").getVisible());

        Table vChat = OutilsJoueurs.table(OutilsJoueurs.vue("e", null));
        OutilsJoueurs.menu(vChat, "a81", "ChatVue.informations.menu");
        IViewPart vAutre = OutilsJoueurs.vue("f", "a81");
        assertEquals("a81", OutilsJoueurs.valeur(vAutre, "InfosJoueurVue.pseudo.label"));
        assertEquals("0", OutilsJoueurs.valeur(vAutre, "InfosJoueurVue.popularite.estAmiDe.label"));
        assertTrue(groupe(vAutre, "InfosJoueurVue.duelAvecMoi.group").getVisible());
        OutilsJoueurs.menu(vChat, "a81", "ChatVue.ajouterAmi.menu");
        // The refresh installs a new model object, so comparing references shows when the answer
        // has arrived.
        ModeleInterface vAvant = ModeleRegistry.getInstance().getModele("f", "a81");
        EnLigne.lancerAction(vAutre, "action.rafraichirInfosJoueur");
        Outils.attendre("informations rafraîchies", () -> ModeleRegistry.getInstance().getModele("f", "a81") != vAvant);
        assertEquals("1", OutilsJoueurs.valeur(vAutre, "InfosJoueurVue.popularite.estAmiDe.label"));
        // Undoes the friendship added above, so the account ends the test as it started.
        OutilsJoueurs.menu(vChat, "a81", "ChatVue.retirerAmi.menu");
        Outils.getPage().hideView(vAutre);

        // la vue de a80, restée ouverte, montre a80 à a81 : « duels contre moi » revient
        mAutre.close();
        EnLigne.deconnecter();
        EnLigne.connecter("a81", "a81");
        mAutre = AutreJoueur.connecter("a80", "a80");
        mAutre.envoyer(new ConnexionChatGlobalMessage());
        // Same reference check as for the refresh: the menu entry replaces this model once the
        // information arrives.
        ModeleInterface vAncien = ModeleRegistry.getInstance().getModele("f", "a80");
        OutilsJoueurs.menu(OutilsJoueurs.table(OutilsJoueurs.vue("e", null)), "a80", "ChatVue.informations.menu");
        Outils.attendre("informations de a80", () -> ModeleRegistry.getInstance().getModele("f", "a80") != vAncien);
        // The model changes on the connection thread; this waits until the UI thread has applied
        // it before checking visibility.
        JeuEnLigne.appliquerRetours();
        assertTrue(groupe(OutilsJoueurs.vue("f", "a80"), "InfosJoueurVue.duelAvecMoi.group").getVisible());
    }

    /**
     * « Afficher » des temps de résolution : la taille puis la difficulté sont exigées ; avec les
     * deux, la réponse (ici sans donnée) s'affiche dans l'onglet.
     */
    @Test
    public void tempsResolution() {
        EnLigne.connecter("a82", "a82");
        IViewPart vMoi = OutilsJoueurs.vue("f", "a82");
        Composite vOnglet = onglet(vMoi, "InfosJoueurVue.tempsResolution.tab");
        String vAfficher = Messages.getMessage("InfosJoueurVue.afficher.button");
        // Registered before the click, since the click raises the error dialog; the returned
        // object is then searched with contient.
        Outils.Reponse vRien = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.cliquer(vOnglet, vAfficher);
        assertTrue(vRien.contient(obligatoire("DemandeTempsResolutionForm.tailleGrille")));
        assertTrue(vRien.contient(obligatoire("DemandeTempsResolutionForm.difficulte")));
        // The first combo found is the grid size: after it is chosen, only the difficulty message
        // remains.
        EnLigne.chercher(vOnglet, Combo.class, vC -> true).select(0);
        Outils.Reponse vSansDifficulte = Outils.repondre(IDialogConstants.OK_LABEL);
        EnLigne.cliquer(vOnglet, vAfficher);
        assertFalse(vSansDifficulte.contient(obligatoire("DemandeTempsResolutionForm.tailleGrille")));
        assertTrue(vSansDifficulte.contient(obligatoire("DemandeTempsResolutionForm.difficulte")));
        // The counter lives in an array so the lambda can change it: the first combo tested sees 1
        // (false, then 0), the second sees 0 (true), so the second combo is picked.
        int[] vRang = { 1 };
        EnLigne.chercher(vOnglet, Combo.class, vC -> vRang[0]-- == 0).select(0);
        EnLigne.cliquer(vOnglet, vAfficher);
        // Three clicks in all: the first two fail the form check, and this last one reaches the
        // server and shows its "no data" label.
        Outils.attendre("aucune donnée", () -> EnLigne.chercher(vOnglet, Label.class,
                        vL -> vL.getText().equals(Messages.getMessage("TempsResolutionTabItem.aucuneDonnee.label"))) != null);
    }

    /**
     * Expected text of the required-field error, with the field's own label inserted.
     */
    static String obligatoire(String pCleChamp) {
        return Messages.getMessage("FormAbstract.champObligatoire.erreur", Messages.getMessage(pCleChamp));
    }

    private static java.util.List<String> onglets(IViewPart pVue) {
        return Arrays.stream(EnLigne.chercher(EnLigne.getComposite(pVue), TabFolder.class, vT -> true).getItems()).map(TabItem::getText).toList();
    }

    /**
     * @return le contenu de l'onglet de ce titre
     */
    static Composite onglet(IViewPart pVue, String pCleTitre) {
        // Looks only in the first TabFolder found; a missing title ends in an AssertionError
        // rather than a null.
        for (TabItem vOnglet : EnLigne.chercher(EnLigne.getComposite(pVue), TabFolder.class, vT -> true).getItems()) {
            if (vOnglet.getText().equals(Messages.getMessage(pCleTitre))) {
                return (Composite) vOnglet.getControl();
            }
        }
        throw new AssertionError("onglet absent : " + pCleTitre);
    }

    private static Group groupe(IViewPart pVue, String pCleTitre) {
        // Finds the group by its translated title; visibility is then tested on the returned
        // widget.
        return EnLigne.chercher(EnLigne.getComposite(pVue), Group.class, vG -> vG.getText().equals(Messages.getMessage(pCleTitre)));
    }
}
