package fr.valtetro.sudoku.client.tests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;
import org.junit.Assert;

import fr.valtetro.sudoku.client.presentation.composite.CelluleVariable;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.common.bean.BeanAvecPseudoInterface;

/**
 * Outils des tests des salles et des duels : attendre plus longtemps que {@link Outils#attendre},
 * redémarrer le serveur de test avec d'autres délais, saisir dans une grille, choisir une ligne
 * et une entrée de menu contextuel, résoudre une grille 9x9.
 */
public class JeuEnLigne {

    /**
     * Attend que l'interface ait appliqué les retours déjà reçus (les traitements changent les
     * modèles dans le fil de la connexion, les vues suivent dans celui de l'interface).
     */
    public static void appliquerRetours() {
        boolean[] vApplique = { false };
        Display.getCurrent().asyncExec(() -> vApplique[0] = true);
        Outils.attendre("retours appliqués", () -> vApplique[0]);
    }

    /**
     * Laisse passer ce temps en faisant tourner l'interface.
     */
    public static void patienter(long pMillisecondes) {
        long vFin = System.currentTimeMillis() + pMillisecondes;
        Outils.attendre("pause", (int) (pMillisecondes / 1000) + 2, () -> System.currentTimeMillis() >= vFin);
    }

    /**
     * Redémarre le serveur de test avec ces options (aucune = celles de tous les tests).
     */
    public static void redemarrerServeur(String... pOptions) {
        ServeurDeTest.arreter();
        ServeurDeTest.demarrer(pOptions);
    }

    /**
     * Tient pour vues les aides de première utilisation des tournois et des duels, puis connecte le
     * programme par l'assistant A.
     */
    public static void connecter(String pPseudo) {
        Preferences.getInstance().setValue("CLE_VU_AIDE_TOURNOIS", true);
        Preferences.getInstance().setValue("CLE_VU_AIDE_DUELS", true);
        EnLigne.connecter(pPseudo, pPseudo);
    }

    /**
     * Saisit une valeur dans une cellule de la grille d'une vue, comme au clavier : la cellule
     * prend le focus, reçoit le chiffre puis le perd.
     */
    public static void saisir(IViewPart pVue, int pLigne, int pColonne, char pValeur) {
        CelluleVariable vCellule = EnLigne.chercher(EnLigne.getComposite(pVue), CelluleVariable.class,
                        vC -> vC.getX() == pLigne && vC.getY() == pColonne);
        vCellule.setFocus();
        EnLigne.chercher(vCellule, Text.class, vT -> true).setText(String.valueOf(pValeur));
        vCellule.perdFocus();
    }

    /**
     * Sélectionne la ligne de la table dont le bean a ce pseudo (ou cet objet) et la rend.
     */
    public static TableItem choisir(Table pTable, Object pPseudoOuBean) {
        for (TableItem vItem : pTable.getItems()) {
            Object vBean = vItem.getData();
            if (vBean.equals(pPseudoOuBean)
                            || vBean instanceof BeanAvecPseudoInterface && ((BeanAvecPseudoInterface) vBean).getPseudo().equals(pPseudoOuBean)) {
                pTable.setSelection(vItem);
                return vItem;
            }
        }
        throw new AssertionError("ligne absente : " + pPseudoOuBean);
    }

    /**
     * Ouvre le menu contextuel du composant (ses entrées se mettent à jour) et rend l'entrée de ce
     * libellé.
     */
    public static MenuItem menu(Control pControl, String pLibelle) {
        Menu vMenu = pControl.getMenu();
        vMenu.notifyListeners(SWT.Show, new Event());
        for (MenuItem vItem : vMenu.getItems()) {
            if (pLibelle.equals(vItem.getText())) {
                return vItem;
            }
        }
        throw new AssertionError("entrée de menu absente : " + pLibelle);
    }

    /**
     * @return vrai si la vue montre un libellé visible qui commence par ce texte
     */
    public static boolean montre(IViewPart pVue, String pDebut) {
        return EnLigne.chercher(EnLigne.getComposite(pVue), Label.class,
                        vL -> vL.isVisible() && vL.getText().startsWith(pDebut)) != null;
    }

    /**
     * @return les cellules vides (ligne, colonne) d'une grille 9x9, dans l'ordre de lecture
     */
    public static List<int[]> vides(char[][] pGrille) {
        List<int[]> vVides = new ArrayList<>();
        for (int i = 0; i < 81; i++) {
            if (pGrille[i / 9][i % 9] == '\0') {
                vVides.add(new int[] { i / 9, i % 9 });
            }
        }
        return vVides;
    }

    /**
     * @return la solution d'une grille 9x9 (cellule vide = '\0')
     */
    public static char[][] resoudre(char[][] pGrille) {
        char[][] vGrille = new char[9][];
        for (int i = 0; i < 9; i++) {
            vGrille[i] = pGrille[i].clone();
        }
        Assert.assertTrue("grille sans solution", remplir(vGrille, 0));
        return vGrille;
    }

    private static boolean remplir(char[][] pGrille, int pCase) {
        if (pCase == 81) {
            return true;
        }
        int vLigne = pCase / 9;
        int vColonne = pCase % 9;
        if (pGrille[vLigne][vColonne] != '\0') {
            return remplir(pGrille, pCase + 1);
        }
        for (char vValeur = '1'; vValeur <= '9'; vValeur++) {
            if (possible(pGrille, vLigne, vColonne, vValeur)) {
                pGrille[vLigne][vColonne] = vValeur;
                if (remplir(pGrille, pCase + 1)) {
                    return true;
                }
            }
        }
        pGrille[vLigne][vColonne] = '\0';
        return false;
    }

    private static boolean possible(char[][] pGrille, int pLigne, int pColonne, char pValeur) {
        for (int i = 0; i < 9; i++) {
            if (pGrille[pLigne][i] == pValeur || pGrille[i][pColonne] == pValeur
                            || pGrille[pLigne / 3 * 3 + i / 3][pColonne / 3 * 3 + i % 3] == pValeur) {
                return false;
            }
        }
        return true;
    }
}
