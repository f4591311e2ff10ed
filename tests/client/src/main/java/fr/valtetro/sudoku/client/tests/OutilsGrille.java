package fr.valtetro.sudoku.client.tests;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.coordination.action.ImporterGrilleAction;
import fr.valtetro.sudoku.client.coordination.modele.JeuSeulGrilleModele;
import fr.valtetro.sudoku.client.presentation.composite.CelluleCompositeAbstract;
import fr.valtetro.sudoku.client.presentation.composite.CelluleVariable;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.Grille;
import fr.valtetro.sudoku.common.util.GrilleImporteurExporteur;

/**
 * Outils des tests du jeu seul : trouver les composants visibles de la grille, saisir dans une
 * cellule comme au clavier, charger une grille connue.
 */
public class OutilsGrille {

    /** Une grille 9x9 connue ('.' = case vide) et sa solution. */
    public static final String GRILLE = ".1732.8......163.4.69..8....92...7..1......897.4...2.36..1.5.72....6..152.1.47...";
    public static final String SOLUTION = "417329856825716394369458127592683741136274589784591263648135972973862415251947638";

    /**
     * @return le modèle de la grille du jeu seul
     */
    public static JeuSeulGrilleModele modele() {
        return (JeuSeulGrilleModele) ModeleRegistry.getInstance().getModele("d");
    }

    /**
     * @return les contrôles visibles de ce type dans la fenêtre principale
     */
    public static <T extends Control> List<T> controles(Class<T> pType) {
        return controles(PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell(), pType);
    }

    /**
     * @return les contrôles visibles de ce type dans ce composite
     */
    public static <T extends Control> List<T> controles(Composite pParent, Class<T> pType) {
        List<T> vTrouves = new ArrayList<>();
        chercher(pParent, pType, vTrouves);
        return vTrouves;
    }

    private static <T extends Control> void chercher(Composite pParent, Class<T> pType, List<T> pTrouves) {
        for (Control vFils : pParent.getChildren()) {
            if (vFils.isVisible() && pType.isInstance(vFils)) {
                pTrouves.add(pType.cast(vFils));
            }
            if (vFils instanceof Composite) {
                chercher((Composite) vFils, pType, pTrouves);
            }
        }
    }

    /**
     * @return le nombre de cases de la grille affichée
     */
    public static int nbCases() {
        return controles(CelluleCompositeAbstract.class).size();
    }

    /**
     * @return les cellules à remplir de la grille affichée, par ligne et colonne (null pour une case fixe)
     */
    public static CelluleVariable[][] cellules() {
        int vTaille = (int) Math.round(Math.sqrt(nbCases()));
        CelluleVariable[][] vCellules = new CelluleVariable[vTaille][vTaille];
        for (CelluleVariable vCellule : controles(CelluleVariable.class)) {
            vCellules[vCellule.getX()][vCellule.getY()] = vCellule;
        }
        return vCellules;
    }

    /**
     * @return le bouton visible de ce texte, ou de cette info-bulle, dans ce composite
     */
    public static Button bouton(Composite pParent, String pTexte) {
        for (Control vFils : pParent.getChildren()) {
            if (vFils instanceof Button && (pTexte.replace("&", "").equals(((Button) vFils).getText().replace("&", ""))
                            || pTexte.equals(vFils.getToolTipText()))) {
                return (Button) vFils;
            }
            if (vFils instanceof Composite) {
                Button vBouton = bouton((Composite) vFils, pTexte);
                if (vBouton != null) {
                    return vBouton;
                }
            }
        }
        return null;
    }

    /**
     * @return le bouton de la fenêtre principale de ce texte (clé de message) ou de cette info-bulle
     */
    public static Button bouton(String pCle) {
        return bouton(PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell(), Messages.getMessage(pCle));
    }

    /**
     * Coche le bouton radio de ce texte dans le composite et décoche les autres de son groupe.
     */
    public static void choisir(Composite pParent, String pTexte) {
        for (Control vFils : bouton(pParent, pTexte).getParent().getChildren()) {
            ((Button) vFils).setSelection(pTexte.equals(((Button) vFils).getText()));
        }
    }

    /**
     * @return le champ de saisie de la cellule
     */
    public static Text texte(CelluleVariable pCellule) {
        for (Control vFils : pCellule.getChildren()) {
            if (vFils instanceof Text) {
                return (Text) vFils;
            }
        }
        return null;
    }

    /**
     * @return le libellé qui montre la valeur de la cellule
     */
    public static Label libelle(CelluleVariable pCellule) {
        for (Control vFils : pCellule.getChildren()) {
            if (vFils instanceof Label) {
                return (Label) vFils;
            }
        }
        return null;
    }

    /**
     * @return la cellule en cours de saisie, ou null
     */
    public static CelluleVariable enSaisie() {
        for (CelluleVariable vCellule : controles(CelluleVariable.class)) {
            if (texte(vCellule).getVisible()) {
                return vCellule;
            }
        }
        return null;
    }

    /**
     * Un clic sur la cellule puis la frappe des caractères : chaque touche passe par les écouteurs
     * du champ, qui peuvent la refuser.
     */
    public static void cliquerEtTaper(CelluleVariable pCellule, String pTouches) {
        libelle(pCellule).notifyListeners(SWT.MouseDown, new Event());
        Text vTexte = texte(pCellule);
        for (char vCaractere : pTouches.toCharArray()) {
            Event vEvent = new Event();
            vEvent.character = vCaractere;
            vEvent.keyCode = vCaractere;
            vTexte.notifyListeners(SWT.KeyDown, vEvent);
            if (vEvent.doit) {
                vTexte.insert(String.valueOf(vCaractere));
            }
            vTexte.notifyListeners(SWT.KeyUp, vEvent);
        }
    }

    /**
     * Comme {@link #cliquerEtTaper(CelluleVariable, String)} suivi de la touche Entrée.
     */
    public static void saisir(CelluleVariable pCellule, String pTouches) {
        cliquerEtTaper(pCellule, pTouches);
        touche(pCellule, SWT.CR);
    }

    /**
     * Frappe une touche (Entrée ou de déplacement) dans le champ de la cellule.
     */
    public static void touche(CelluleVariable pCellule, int pCode) {
        Event vEvent = new Event();
        vEvent.keyCode = pCode;
        vEvent.character = pCode == SWT.CR ? SWT.CR : 0;
        texte(pCellule).notifyListeners(SWT.KeyDown, vEvent);
    }

    /**
     * Remplit les cases vides de la grille affichée avec ces valeurs (une par case, ligne par ligne).
     */
    public static void remplir(String pValeurs) {
        CelluleVariable[][] vCellules = cellules();
        for (int i = 0; i < pValeurs.length(); i++) {
            CelluleVariable vCellule = vCellules[i / vCellules.length][i % vCellules.length];
            if (vCellule != null) {
                saisir(vCellule, pValeurs.substring(i, i + 1));
            }
        }
    }

    /**
     * Écrit la grille connue dans un fichier et la charge par l'action que le menu "Charger une
     * grille" lance avec le nom du fichier.
     */
    public static void chargerGrilleConnue() throws IOException {
        char[][] vValeurs = new char[9][9];
        for (int i = 0; i < GRILLE.length(); i++) {
            vValeurs[i / 9][i % 9] = GRILLE.charAt(i) == '.' ? '\0' : GRILLE.charAt(i);
        }
        Grille vGrille = new Grille(vValeurs);
        vGrille.setDifficulte(Difficulte.FACILE);
        File vFichier = File.createTempFile("grille", ".xml");
        vFichier.deleteOnExit();
        GrilleImporteurExporteur.getInstance().exporter(vGrille, vFichier.getPath());
        Coordinateur.getInstance().executerAction(ImporterGrilleAction.class, vFichier.getPath());
    }
}
