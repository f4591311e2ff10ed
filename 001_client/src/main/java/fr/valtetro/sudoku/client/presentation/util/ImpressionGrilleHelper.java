package fr.valtetro.sudoku.client.presentation.util;

import fr.valtetro.framework.client.presentation.util.Browser;
import fr.valtetro.framework.client.presentation.util.ErreurApplicativeHelper;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.Grille;
import fr.valtetro.sudoku.common.html.ExporteurHTML;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Classe utilitaire pour l'impression d'un ensemble de grilles.
 *
 */
public class ImpressionGrilleHelper {

	/**
	 * Lance l'impression au format HTML.
	 * @param pGrilles Grilles à imprimer.
	 * @param pDifficulte Difficulté à imprimer.
	 */
	public static void imprimerGrilles(List<Grille> pGrilles, Difficulte pDifficulte) {
		// The file stays null if creation fails, so the finally block only touches a file that
		// exists.
		File vFichier = null;
		try {
			vFichier = File.createTempFile("SudokuFever", "grille.html");

			// A null difficulty throws NullPointerException here. It is not caught, but the
			// finally block still runs.
			ExporteurHTML.exporterGrille(vFichier, getMessage(pDifficulte.getCleLibelle()), getMessage("ExportHTML.titre"), pGrilles);

			Browser.ouvrir(vFichier.toURL().toString());

		} catch (IOException vEx) {
			ErreurApplicativeHelper.traiterErreurApplicative(vEx, "Erreur lors de l'impression de la grille");
		} finally {
			if (vFichier != null) {
				// Deletion waits until the JVM exits, so the file still exists after this method
				// returns while the browser reads it.
				vFichier.deleteOnExit();
			}
		}
	}
	
	/**
	 * Lance l'impression au format HTML.
	 * @param pGrille Grille à imprimer.
	 */
	public static void imprimerGrille(final Grille pGrille) {
		
		// A null grille throws NullPointerException before anything is written.
		imprimerGrilles(Collections.singletonList(pGrille), pGrille.getDifficulte());
	}

	/**
	 * Retourne le message dont la clé est en paramètre.
	 * @param pCleLibelle Clé.
	 * @return Message.
	 */
	private static String getMessage(String pCleLibelle) {
		return Messages.getMessage(pCleLibelle);
	}
}
