/*
 * Exports five generated grids, one 16x16 and four 9x9, to a temporary HTML file through
 * ExporteurHTML.exporterGrille. It then checks the page with regular expressions: the title, one
 * caption per grid, one td per cell with &nbsp; for each empty cell, and the nesting of the
 * structure tags.
 */
package fr.valtetro.sudoku.common.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.Grille;
import fr.valtetro.sudoku.common.bean.TailleGrille;
import fr.valtetro.sudoku.common.generateur.Generateur;
import fr.valtetro.sudoku.common.util.GrilleUtil;

/**
 * Export d'une page de grilles en HTML.
 */
public class ExporteurHTMLTest {

    /**
     * Cinq grilles (deux pages, une ligne à moitié remplie) : la page est bien formée et contient
     * chaque case de chaque grille.
     */
    @Test
    public void exporterGrilles() throws Exception {
        List<Grille> vGrilles = new ArrayList<>();
        int vNbCases = 0;
        int vNbDonnees = 0;
        // Expected totals: 256 + 4 × 81 = 580 cells, and the givens as cells minus those left to
        // fill.
        for (int i = 0; i < 5; i++) {
            Grille vGrille = Generateur.getGrille(Difficulte.FACILE, i == 0 ? TailleGrille.GRILLE_16_16 : TailleGrille.GRILLE_9_9);
            vGrilles.add(vGrille);
            vNbCases += vGrille.getValeurs().length * vGrille.getValeurs().length;
            vNbDonnees += vGrille.getValeurs().length * vGrille.getValeurs().length - GrilleUtil.getNbCellulesARemplir(vGrille);
        }
        File vFichier = File.createTempFile("grilles", ".html");
        vFichier.deleteOnExit();

        ExporteurHTML.exporterGrille(vFichier, "Facile", "Mes grilles", vGrilles);
        String vPage = new String(Files.readAllBytes(vFichier.toPath()));

        assertTrue(vPage.contains("<title>Mes grilles</title>"));
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // is the number of captions.
        assertEquals(5, vPage.split("<caption>Facile</caption>", -1).length - 1);
        int vNbLues = 0;
        int vNbVides = 0;
        // Only td elements holding non-empty text and no nested tag match, so the count balances
        // only if every cell is written that way.
        for (Matcher vCase = Pattern.compile("<td>([^<]+)</td>").matcher(vPage); vCase.find(); vNbLues++) {
            vNbVides += vCase.group(1).equals("&nbsp;") ? 1 : 0;
        }
        assertEquals(vNbCases, vNbLues);
        assertEquals(vNbCases - vNbDonnees, vNbVides);
        // Chaque balise de structure ouverte est refermée dans l'ordre.
        Deque<String> vOuvertes = new ArrayDeque<>();
        // The tag name must be followed by a space or '>', so names that merely start the same
        // way, such as tbody, are ignored.
        Matcher vBalise = Pattern.compile("<(/?)(html|head|title|style|body|h1|table|caption|tr|td)[ >]").matcher(vPage);
        while (vBalise.find()) {
            if (vBalise.group(1).isEmpty()) {
                vOuvertes.push(vBalise.group(2));
            } else {
                // A closing tag must match the last open one; an extra closing tag makes pop
                // throw.
                assertEquals(vOuvertes.pop(), vBalise.group(2));
            }
        }
        assertTrue(vOuvertes.toString(), vOuvertes.isEmpty());
        assertTrue(vPage.trim().endsWith("</html>"));
    }
}
