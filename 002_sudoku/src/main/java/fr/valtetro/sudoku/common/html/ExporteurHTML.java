package fr.valtetro.sudoku.common.html;

import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.Grille;
import fr.valtetro.sudoku.common.bean.TailleGrille;
import fr.valtetro.sudoku.common.exception.DeveloppementException;
import fr.valtetro.sudoku.common.generateur.Generateur;
import fr.valtetro.sudoku.common.util.IOUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Génère un rendu HTML d'une grille de Sudoku.
 * 
 */
public class ExporteurHTML {
    /**
     * Le fragment pour l'entete
     */
    private static final String FRAG_HEADER = "html/header.frag";
    /**
     * Le fragment pour l'entete d'une grille
     */
    private static final String FRAG_GRILLE_HEADER = "html/header_grille.frag";
    
    /**
     * Le fragment pour le pied d'une grille
     */
    private static final String FRAG_GRILLE_FOOTER = "html/footer_grille.frag";

    /**
     * Le fragment pour le pied
     */
    private static final String FRAG_FOOTER = "html/footer.frag";
    /**
     * Le fragment pour une cellule
     */
    private static final String FRAG_CELLULE = "html/cellule.frag";

    /**
     * Le début d'une ligne de cellule
     */
    private static final byte[] DEBUT_LIGNE = "<tr>\n".getBytes();
    /**
     * L'espace entre une ligne de cellules
     */
    private static final byte[] ESPACE_LIGNE = "<tr><td height=\"70\">&nbsp;</td></tr>"
            .getBytes();
    /**
     * Le saut de page
     */
    private static final byte[] SAUT_PAGE = "<tr><td height=\"1\" style=\"page-break-before:always;\">&nbsp;</td></tr>"
            .getBytes();
    /**
     * Fin d'une ligne de cellule
     */
    private static final byte[] FIN_LIGNE = "</tr>\n".getBytes();

    /**
     * Début d'une cellule.
     */
    private static final byte[] DEBUT_CELLULE = "<td>".getBytes();

    /**
     * Fin d'une cellule
     */
    private static final byte[] FIN_CELLULE = "</td>".getBytes();

    /**
     * Début du tableau
     */
    private static final byte[] DEBUT_TABLEAU = "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"cellule\">\n"
            .getBytes();

    /**
     * Fin du tableau
     */
    private static final byte[] FIN_TABLEAU = "</table>\n".getBytes();

    /**
     * La clé pour le remplacement de la difficulté
     */
    private static final String CLE_DIFFICULTE = "Difficulte";
    
    /**
     * La clé pour le remplacement du titre
     */
    private static final String CLE_TITRE = "Titre";
    
    /**
     * La clé pour le remplacement des cellules
     */
    private static final String CLE_CELLULE = "Cellule";

    /**
     * Le cache des fragments
     */
    private static final Map<String, String> BUFFER_FRAGMENT = new HashMap<String, String>();


    /**
     * Exporte une grille au format HTML.
     * 
     * @param pFichier le fichier en sortie
     * @param pDifficulte la difficulté
     * @param pTitre le titre de la grille
     * @param pGrille la grille
     * @throws FileNotFoundException en cas d'erreur de création de fichier
     */
    public static void exporterGrille(File pFichier, String pDifficulte, String pTitre,
            Grille pGrille) throws FileNotFoundException {
        // A single grid goes through the list version, so it gets the same page and row layout as
        // a batch of one.
        exporterGrille(pFichier, pDifficulte, pTitre, Collections.singletonList(pGrille));
    }
    
    /**
     * Exporte une grille au format HTML.
     * 
     * @param pFichier le fichier en sortie
     * @param pDifficulte la difficulté
     * @param pTitre le titre de la grille
     * @param pGrilles les grilles
     * @throws FileNotFoundException en cas d'erreur de création de fichier
     */
    public static void exporterGrille(File pFichier, String pDifficulte, String pTitre,
            List<Grille> pGrilles) throws FileNotFoundException {
        // The file is opened before the try, so a FileNotFoundException leaves nothing to close.
        // Once the file is open, the finally closes it even if writing fails.
        BufferedOutputStream vBOS = new BufferedOutputStream(new FileOutputStream(pFichier));
        try {
            exporterGrille(vBOS, pDifficulte, pTitre, pGrilles);
        } finally {
            IOUtil.close(vBOS);
        }
    }

    
    /**
     * exporte la grille sur un buffer de streaming en fonction du nombre de grilles par pages.
     * 
     * @param pBos flux de sorties
     * @param pDifficulte difficulté
     * @param pTitre titre
     * @param pGrilles grilles
     */
    public static void exporterGrille(BufferedOutputStream pBos, String pDifficulte, String pTitre,
            List<Grille> pGrilles) {
        // Only the title is substituted, and the same map serves both the page header and the page
        // footer.
        Map<String, String> vValeurs = new HashMap<String, String>();
        vValeurs.put(CLE_TITRE, pTitre);
        try {
            ajouterFragment(FRAG_HEADER, pBos, vValeurs);
            for (int i = 0; i < pGrilles.size(); i++) {
                // Four grids fit on a page, so a page break goes before grids 4, 8, 12 and so on,
                // but never before the first. With 5 grids, grids 0 to 3 fill page one and grid 4
                // starts page two.
                if ((i % 4) == 0 && i != 0) {
                    ajouter(SAUT_PAGE, pBos);
                }
                // Each page row holds two grids. An even index opens a new row, preceded by a
                // spacer row.
                if ((i % 2) == 0) {
                    ajouter(ESPACE_LIGNE, pBos);
                    ajouter(DEBUT_LIGNE, pBos);
                }
                Grille vGrille = pGrilles.get(i);
                ajouterGrille(pBos, pDifficulte, vGrille);
                // An odd index closes a full row. The last grid closes a half-filled one: with 3
                // grids, grid 2 sits alone and its row is closed right after it.
                if ((i % 2) == 1 || i == pGrilles.size() - 1) {
                    ajouter(FIN_LIGNE, pBos);
                }
            }
            ajouterFragment(FRAG_FOOTER, pBos, vValeurs);
        } catch (IOException vEx) {
            // Callers see I/O failures only as the unchecked DeveloppementException.
            throw new DeveloppementException(vEx);
        }
    }
    
    
    /**
     * Exporte une grille au format HTML.
     * 
     * @param pBos le flux
     * @param pDifficulte la difficulté
     * @param pGrille la grille
     * @throws IOException en cas d'erreur d'entrées/sorties
     */
    private static void ajouterGrille(BufferedOutputStream pBos, String pDifficulte,
            Grille pGrille) throws IOException {

        Map<String, String> vValeurs = new HashMap<String, String>();
        vValeurs.put(CLE_DIFFICULTE, pDifficulte);
        ajouterFragment(ExporteurHTML.FRAG_GRILLE_HEADER, pBos, vValeurs);
        // Cleared so the cell and footer fragments only receive the keys set for them.
        vValeurs.clear();

        TailleGrille vTailleGrille = pGrille.getTailleGrille();
        char[][] vCellules = pGrille.getValeurs();
        // Each block is written as its own nested table. Block (i, j) and in-block position (ii,
        // jj) map to row i * nbCasesParBlocsX + ii and column j * nbCasesParBlocsY + jj. On a 9x9
        // grid with 3x3 blocks, block (1, 2) at (0, 1) reads cell [3][7].
        for (int i = 0; i < vTailleGrille.getNbBlocsX(); i++) {
            ajouter(ExporteurHTML.DEBUT_LIGNE, pBos);
            for (int j = 0; j < vTailleGrille.getNbBlocsY(); j++) {
                ajouter(ExporteurHTML.DEBUT_CELLULE, pBos);
                ajouter(ExporteurHTML.DEBUT_TABLEAU, pBos);
                for (int ii = 0; ii < vTailleGrille.getNbCasesParBlocsX(); ii++) {
                    ajouter(ExporteurHTML.DEBUT_LIGNE, pBos);
                    for (int jj = 0; jj < vTailleGrille.getNbCasesParBlocsY(); jj++) {
                        char vChiffre = vCellules[i * vTailleGrille.getNbCasesParBlocsX() + ii][j
                                * vTailleGrille.getNbCasesParBlocsY() + jj];
                        // The null character marks an empty cell, which is rendered as a
                        // non-breaking space instead of an empty string.
                        vValeurs.put(CLE_CELLULE, vChiffre == '\000' ? "&nbsp;" : vChiffre + "");
                        ajouterFragment(FRAG_CELLULE, pBos, vValeurs);
                    }
                    vValeurs.clear();
                    ajouter(FIN_LIGNE, pBos);

                }
                ajouter(ExporteurHTML.FIN_TABLEAU, pBos);
                ajouter(ExporteurHTML.FIN_CELLULE, pBos);
            }
            ajouter(ExporteurHTML.FIN_LIGNE, pBos);
        }

        // The grid footer is filled with no replacement values.
        vValeurs.clear();
        ajouterFragment(FRAG_GRILLE_FOOTER, pBos, vValeurs);
    }

    /**
     * Ajouer la valeur saisie
     * 
     * @param pCode la valeur saisie
     * @param pBos le flux de sortie
     * @throws IOException en cas d'erreur
     */
    private static void ajouter(byte[] pCode, BufferedOutputStream pBos) throws IOException {
        pBos.write(pCode);
    }

    /**
     * Ajoute un fragment html.
     * 
     * @param pFragment le fragment
     * @param pBos le flux temporaire
     * @param pValeurs les valeurs à rmplacer
     * @throws IOException en cas d'erreur d'entrées/sorties
     */
    private static void ajouterFragment(String pFragment, BufferedOutputStream pBos,
            Map<String, String> pValeurs) throws IOException {
        // Each fragment is read from the context class loader only on first use and then kept for
        // the life of the class. A missing resource throws DeveloppementException.
        String vFragment = BUFFER_FRAGMENT.get(pFragment);
        if (vFragment == null) {
            InputStream vFragStream = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream(pFragment);
            try {
                if (vFragStream == null) {
                    throw new DeveloppementException("Fichier " + pFragment + " introuvable.");
                }
                vFragment = IOUtil.streamAsString(vFragStream);
                // The raw text is cached with its @Key@ placeholders intact, so each call
                // substitutes its own values on a fresh copy.
                BUFFER_FRAGMENT.put(pFragment, vFragment);
            } finally {
                IOUtil.close(vFragStream);
            }
        }
        // Placeholders have the form @Key@. The key is used as a regular expression, so a key must
        // not contain regex metacharacters.
        for (String vCle : pValeurs.keySet()) {
            // La valeur est insérée telle quelle, sans interprétation de '$' ou '\'
            String vValeur = pValeurs.get(vCle);
            vFragment = vFragment.replaceAll("@" + vCle + "@",
                    vValeur == null ? null : Matcher.quoteReplacement(vValeur));
        }
        // Output is encoded with the platform default charset, like the byte constants above, and
        // is flushed after every fragment.
        pBos.write(vFragment.getBytes());
        pBos.flush();
    }
    
    
    /**
     * Writes one generated 9x9 grid to a fixed path.
     */
    public static void main(String[] args) throws FileNotFoundException {
      ExporteurHTML.exporterGrille(new File("c:\\grille.html"), "Diabolique", "Grille grilles.example", Generateur.getGrille(Difficulte.DIABOLIQUE, TailleGrille.GRILLE_9_9));
      
    }
}
