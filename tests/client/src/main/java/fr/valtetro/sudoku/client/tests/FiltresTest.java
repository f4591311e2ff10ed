/*
 * JUnit tests of the filter dialogs of three views. Each test sends a list through the program's
 * own treatment action, as a server reply would. It checks the row count of the window's single
 * table, then opens the filter dialog from the view's toolbar, sets one checkbox, validates and
 * checks the new count. The @Before method sets a pseudo. The @After method clears it, hides views
 * h, j and p, and resets the three filter preferences, so no view, filter or pseudo carries over
 * into the next test.
 */
package fr.valtetro.sudoku.client.tests;

import static fr.valtetro.sudoku.client.tests.PreferencesTest.m;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IViewReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.sudoku.client.comm.traitement.ReponseOuSontMesAmisTraitement;
import fr.valtetro.sudoku.client.comm.traitement.salle.ListeJoueursSalleTraitement;
import fr.valtetro.sudoku.client.comm.traitement.salle.ReponseListeSallesTraitement;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.comm.amiignore.AmiBean;
import fr.valtetro.sudoku.comm.amiignore.ReponseOuSontMesAmisMessage;
import fr.valtetro.sudoku.comm.salle.JoueurSalleBean;
import fr.valtetro.sudoku.comm.salle.ListeJoueursSalleMessage;
import fr.valtetro.sudoku.comm.salle.ReponseListeSallesMessage;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.SalleBean;
import fr.valtetro.sudoku.common.bean.TailleGrille;

/**
 * Les dialogues de filtre des vues, ouverts par le bouton de leur barre d'outils. Les listes
 * arrivent par les traitements du programme, comme les réponses du serveur.
 */
public class FiltresTest {

    /**
     * Ces vues n'existent qu'une fois connecté : le pseudo du joueur est connu.
     */
    @Before
    public void connecte() {
        Contexte.getInstance().setPseudo("moi");
    }

    @After
    public void fermer() {
        Contexte.getInstance().setPseudo(null);
        // Hiding the views leaves one table in the main window for the next test, which lignes
        // relies on.
        for (String vId : new String[] { "h", "j", "p" }) {
            IViewReference vVue = Outils.getPage().findViewReference(vId);
            if (vVue != null) {
                Outils.getPage().hideView(vVue);
            }
        }
        // A filter ticked in one test would otherwise hide rows in the next, whose first count
        // expects both rows.
        for (String vCle : new String[] { "CLE_FILTRER_SALLES_NON_COMMENCE", "CLE_FILTRER_JOUEURS_SALLE_AYANT_FINI",
                        "CLE_FILTRER_AMIS_CONNECTES" }) {
            Preferences.getInstance().setToDefault(vCle);
        }
    }

    /**
     * @return le nombre de lignes affichées par la table de la vue ouverte (la seule de la fenêtre)
     */
    private static int lignes() {
        // Takes the first Table in tree order; with no table, get(0) throws
        // IndexOutOfBoundsException.
        return Ihm.composants(Ihm.principale(), Table.class).get(0).getItemCount();
    }

    /**
     * Met la case du dialogue de filtre de la vue dans l'état donné et valide, sans erreur.
     */
    private static void filtrer(String pVue, String pOutil, String pCleTitre, String pCleCase, boolean pCoche) {
        // Looks up the toolbar action by its id and runs it; the test fails if the view has no
        // such action.
        Ihm.cliquerOutil(Outils.getPage().findView(pVue), pOutil);
        Shell vDialogue = EnLigne.attendreShell(m(pCleTitre));
        Ihm.presser(Ihm.bouton(vDialogue, m(pCleCase)), pCoche);
        // The guard is armed before validating, so an error window raised by saving the filter is
        // closed and counted instead of blocking the test.
        Ihm.Garde vGarde = new Ihm.Garde();
        Ihm.presser(Ihm.bouton(vDialogue, m("PreferencesDialog.valider.bouton")));
        // Lets queued UI events run, so the guard's 50 ms polling and the dialog's closing happen
        // before the checks.
        Outils.traiterEvenements();
        // Disarming stops the guard from rescheduling itself; any error window counted makes the
        // test fail.
        assertEquals("fenêtres d'erreur", 0, vGarde.desarmer());
        // A disposed dialog shows that validation accepted the filter and closed the dialog.
        assertTrue(vDialogue.isDisposed());
    }

    @Test
    public void salles() {
        ReponseListeSallesMessage vMessage = new ReponseListeSallesMessage();
        // One room per state, with the state reused as a distinct id: two rows, and ticking the
        // "not started" filter leaves 1.
        for (String vEtat : new String[] { SalleBean.ETAT_COMMENCE, SalleBean.ETAT_NON_COMMENCE }) {
            SalleBean vSalle = new SalleBean();
            vSalle.setId(vEtat);
            vSalle.setEtat(vEtat);
            vSalle.setDifficulte(Difficulte.FACILE);
            vSalle.setTailleGrille(TailleGrille.GRILLE_9_9);
            vMessage.ajouteSalle(vSalle);
        }
        Coordinateur.getInstance().executerAction(ReponseListeSallesTraitement.class, vMessage);
        assertEquals(2, lignes());
        filtrer("h", "action.filtrerListeSalles", "ListeSallesFiltreDialog.titre",
                        "ListeSallesFiltreDialog.nonCommence.check", true);
        assertEquals(1, lignes());
    }

    @Test
    public void joueursDUneSalle() {
        List<JoueurSalleBean> vJoueurs = new ArrayList<>();
        for (String vPseudo : new String[] { "fini", "enCours" }) {
            JoueurSalleBean vJoueur = new JoueurSalleBean();
            vJoueur.setPseudo(vPseudo);
            // Only the player named "fini" has finished, so hiding finished players leaves
            // "enCours": 2 rows become 1.
            vJoueur.setFinie("fini".equals(vPseudo));
            vJoueurs.add(vJoueur);
        }
        ListeJoueursSalleMessage vMessage = new ListeJoueursSalleMessage(vJoueurs);
        vMessage.setSalleId("autre salle");
        Coordinateur.getInstance().executerAction(ListeJoueursSalleTraitement.class, vMessage);
        assertEquals(2, lignes());
        filtrer("j", "action.filtrerListeJoueursSalle", "ListeJoueursSalleFiltreDialog.titre",
                        "ListeJoueursSalleFiltreDialog.cacherFinis.check", true);
        assertEquals(1, lignes());
    }

    /**
     * Les amis non connectés sont cachés ; quand la liste est vide (la vue affiche un libellé), le
     * filtre s'enregistre sans erreur et s'applique au retour des amis.
     */
    @Test
    public void ouSontMesAmis() {
        AmiBean vConnecte = new AmiBean("connecte");
        vConnecte.setConnecte(true);
        ReponseOuSontMesAmisMessage vMessage = new ReponseOuSontMesAmisMessage();
        // One connected friend and one absent friend give 2 rows; hiding friends who are not
        // connected leaves 1.
        vMessage.setAmis(Arrays.asList(vConnecte, new AmiBean("absent")));
        Coordinateur.getInstance().executerAction(ReponseOuSontMesAmisTraitement.class, vMessage);
        assertEquals(2, lignes());
        String[] vFiltre = { "p", "action.filtrerOuSontMesAmis", "OuSontMesAmisFiltreDialog.titre",
                        "OuSontMesAmisFiltreDialog.cacherNonConnectes.check" };
        filtrer(vFiltre[0], vFiltre[1], vFiltre[2], vFiltre[3], true);
        assertEquals(1, lignes());

        ReponseOuSontMesAmisMessage vVide = new ReponseOuSontMesAmisMessage();
        vVide.setAmis(new ArrayList<>());
        // An empty list makes the view show its empty-list label, which the next line checks.
        Coordinateur.getInstance().executerAction(ReponseOuSontMesAmisTraitement.class, vVide);
        assertTrue(Ihm.afficheTexte(Ihm.principale(), m("OuSontMesAmisVue.listeVide.label")));
        // Unticking the filter while the list is empty must still save without an error window.
        filtrer(vFiltre[0], vFiltre[1], vFiltre[2], vFiltre[3], false);
        // Sending the first list again shows both friends, because the unticked filter now
        // applies: 2 rows.
        Coordinateur.getInstance().executerAction(ReponseOuSontMesAmisTraitement.class, vMessage);
        assertEquals(2, lignes());
    }
}
