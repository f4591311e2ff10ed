package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.presentation.actionswt.AfficherInfosJoueurActionSwt;
import fr.valtetro.sudoku.common.bean.TypeRecherche;

/**
 * La recherche d'un joueur (assistant F) depuis le menu « Afficher infos joueur » : chaque type de
 * recherche, aucun résultat, plusieurs résultats, le joueur choisi rendu à l'appelant.
 */
public class RechercheJoueurTest {

    @Before
    public void connecter() {
        EnLigne.connecter("a68", "a68");
    }

    @After
    public void retourAccueil() {
        EnLigne.retourAccueil();
    }

    /**
     * Le pseudo exact, recherché par la touche Entrée dans le champ : un résultat, déjà choisi ;
     * Finish affiche ses informations.
     */
    @Test
    public void afficherInfosJoueur() {
        OutilsJoueurs.action(AfficherInfosJoueurActionSwt.class).run();
        Shell vAssistant = saisir("A72", TypeRecherche.EXACTE);
        entree(EnLigne.texte(vAssistant, 0));
        resultats(vAssistant);
        assertEquals(Messages.getMessage("ResultatRechercheJoueurWizardPage.resultat.label", 1), resultat(vAssistant));
        EnLigne.cliquer(vAssistant, IDialogConstants.FINISH_LABEL);
        assertEquals("a72", OutilsJoueurs.valeur(OutilsJoueurs.vue("f", "a72"), "InfosJoueurVue.pseudo.label"));
        assertTrue(vAssistant.isDisposed());
        Outils.getPage().hideView(Outils.getPage().findViewReference("f", "a72"));
    }

    /**
     * Pseudo vide (la saisie est refusée), aucun résultat (l'erreur, la première page reste),
     * « Commence par » (plusieurs résultats, aucun choisi), « Contient » au-delà du maximum.
     */
    @Test
    public void typesEtResultats() {
        OutilsJoueurs.action(AfficherInfosJoueurActionSwt.class).run();
        Outils.Reponse vVide = Outils.repondre(IDialogConstants.OK_LABEL);
        lancer("", TypeRecherche.CONTIENT);
        Outils.attendre("saisie refusée", () -> vVide.mRepondu);
        assertTrue(vVide.contient(Messages.getMessage("FormAbstract.champObligatoire.erreur",
                        Messages.getMessage("RechercheParIdentifiantForm.identifiant"))));
        Outils.Reponse vAucun = Outils.repondre(IDialogConstants.OK_LABEL);
        Shell vAssistant = lancer("zzz", TypeRecherche.CONTIENT);
        Outils.attendre("aucun résultat", () -> vAucun.mRepondu);
        assertTrue(vAucun.contient(Messages.getMessage("RechercheJoueurWizardPage.resultatVide.message")));
        assertNotNull(EnLigne.chercher(vAssistant, Button.class,
                        vB -> vB.isVisible() && vB.getText().equals(Messages.getMessage("RechercheJoueurWizardPage.rechercher.button"))));

        rechercher("a7", TypeRecherche.COMMENCE_PAR);
        assertEquals(Messages.getMessage("ResultatRechercheJoueurWizardPage.resultat.label", 11), resultat(vAssistant));
        assertEquals(0, EnLigne.chercher(vAssistant, Table.class, vT -> vT.isVisible()).getSelectionCount());
        EnLigne.cliquer(vAssistant, IDialogConstants.BACK_LABEL);
        rechercher("a1", TypeRecherche.CONTIENT);
        assertEquals(Messages.getMessage("ResultatRechercheJoueurWizardPage.maximumAtteint.label", 50), resultat(vAssistant));
        EnLigne.cliquer(vAssistant, IDialogConstants.CANCEL_LABEL);
        Outils.attendre("assistant fermé", () -> vAssistant.isDisposed());
    }

    /**
     * Dans l'assistant F ouvert, saisit le pseudo et coche le type.
     * @return l'assistant
     */
    static Shell saisir(String pPseudo, TypeRecherche pType) {
        Shell vAssistant = EnLigne.attendreShell(Messages.getMessage("RechercheJoueurWizard.titre"));
        EnLigne.texte(vAssistant, 0).setText(pPseudo);
        Button vType = EnLigne.chercher(vAssistant, Button.class, vB -> vB.getText().equals(Messages.getMessage(pType.getCleLibelle())));
        for (Control vFrere : vType.getParent().getChildren()) {
            ((Button) vFrere).setSelection(vFrere == vType);
        }
        return vAssistant;
    }

    /**
     * Saisit le pseudo, coche le type et presse « Rechercher ».
     * @return l'assistant
     */
    static Shell lancer(String pPseudo, TypeRecherche pType) {
        Shell vAssistant = saisir(pPseudo, pType);
        EnLigne.cliquer(vAssistant, Messages.getMessage("RechercheJoueurWizardPage.rechercher.button"));
        return vAssistant;
    }

    /**
     * Lance la recherche et attend la page des résultats.
     * @return l'assistant
     */
    static Shell rechercher(String pPseudo, TypeRecherche pType) {
        return resultats(lancer(pPseudo, pType));
    }

    /**
     * Attend la page des résultats.
     * @return l'assistant
     */
    private static Shell resultats(Shell pAssistant) {
        Outils.attendre("résultats", () -> EnLigne.chercher(pAssistant, Table.class, vT -> vT.isVisible() && vT.getItemCount() > 0) != null);
        return pAssistant;
    }

    /**
     * Donne le focus au champ dans sa fenêtre active, puis presse Entrée par le système de fenêtres,
     * comme au clavier.
     */
    private static void entree(Text pChamp) {
        pChamp.getShell().forceActive();
        pChamp.setFocus();
        Outils.attendre("focus du champ", pChamp::isFocusControl);
        for (int vType : new int[] { SWT.KeyDown, SWT.KeyUp }) {
            Event vTouche = new Event();
            vTouche.type = vType;
            vTouche.keyCode = SWT.CR;
            vTouche.character = SWT.CR;
            assertTrue(pChamp.getDisplay().post(vTouche));
        }
    }

    private static String resultat(Shell pAssistant) {
        Table vTable = EnLigne.chercher(pAssistant, Table.class, vT -> vT.isVisible());
        return EnLigne.chercher(vTable.getParent(), Label.class, vL -> true).getText();
    }
}
