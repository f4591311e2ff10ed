/*
 * Round-trips a generated MOYEN 16x16 grid through GrilleImporteurExporteur. The grid is exported
 * to a temporary XML file, whose text must start with the grille element. It is then imported
 * back, and its level, size and values are compared with the original.
 */
package fr.valtetro.sudoku.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.Grille;
import fr.valtetro.sudoku.common.bean.TailleGrille;
import fr.valtetro.sudoku.common.generateur.Generateur;

/**
 * Sauvegarde d'une grille en XML puis relecture.
 */
public class GrilleImporteurExporteurTest {

    @Test
    public void exporterPuisImporter() throws Exception {
        Grille vGrille = Generateur.getGrille(Difficulte.MOYEN, TailleGrille.GRILLE_16_16);
        File vFichier = File.createTempFile("grille", ".xml");
        vFichier.deleteOnExit();

        GrilleImporteurExporteur.getInstance().exporter(vGrille, vFichier.getPath());
        // The raw text is read before the import, so the check requires the root element to come
        // first with nothing written before it.
        assertTrue(new String(Files.readAllBytes(vFichier.toPath())).startsWith("<grille>"));
        Grille vRelue = GrilleImporteurExporteur.getInstance().importer(vFichier.getPath());

        assertEquals(Difficulte.MOYEN, vRelue.getDifficulte());
        assertEquals(TailleGrille.GRILLE_16_16, vRelue.getTailleGrille());
        // assertArrayEquals compares the char[][] row by row, so any changed cell fails.
        assertArrayEquals(vGrille.getValeurs(), vRelue.getValeurs());
    }
}
