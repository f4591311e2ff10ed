package fr.valtetro.sudoku.common.util;

import com.thoughtworks.xstream.XStream;

import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.Grille;
import fr.valtetro.sudoku.common.bean.TailleGrille;
import fr.valtetro.sudoku.common.generateur.Generateur;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Importeur et exporteur de grille.
 * 
 */
public class GrilleImporteurExporteur {

    /**
     * Le singleton
     */
    private static final GrilleImporteurExporteur SINGLETON  = new GrilleImporteurExporteur();
    
    /**
     * One XStream, configured once, is shared by every use of the singleton.
     */
    private XStream mXstream = new XStream();
    
    /**
     * Constructeur privé.
     */
    private GrilleImporteurExporteur() {
        mXstream.setClassLoader(getClass().getClassLoader());
        // Default security is set up first, then only types in the bean package and its
        // subpackages ("**") are allowed. XML naming any other type is refused when read.
        XStream.setupDefaultSecurity(mXstream);
        mXstream.allowTypesByWildcard(new String[] {Grille.class.getPackage().getName() + ".**"});
    // These aliases are the element names in the XML, so changing one makes files written earlier
    // unreadable.
    mXstream.alias("grille", Grille.class);
    mXstream.alias("difficulte", Difficulte.class);
    mXstream.alias("taille", TailleGrille.class);
    }

    /**
     * Retourne le singleton.
     * @return le singleton
     */
    public static final GrilleImporteurExporteur getInstance() {
        return SINGLETON;
    }
    
    /**
     * Importe une grille à partir d'un fichier.
     * @param pNomFichier le nom du fichier
     * @return la grille
     * @throws FileNotFoundException si le nom de fichier est incorrect
     */
    public Grille importer(String pNomFichier) throws FileNotFoundException {
        InputStream vIS = null;
        try {
            vIS = new BufferedInputStream(new FileInputStream(pNomFichier));
            // If the root element is not a Grille, the cast throws ClassCastException.
            return (Grille) mXstream.fromXML(vIS);
        } finally {
            IOUtil.close(vIS);
        }
    }
    
    /**
     * Exporte une grille dans un fichier.
     * @param pGrille la grille
     * @param pNomFichier le nom du fichier
     * @throws FileNotFoundException si le nom de fichier est incorrect
     */
    public void exporter(Grille pGrille, String pNomFichier) throws FileNotFoundException {
        OutputStream vOS = null;
        try {
            // If opening fails, vOS is still null when the finally runs.
            vOS = new BufferedOutputStream(new FileOutputStream(pNomFichier));
            mXstream.toXML(pGrille, vOS);
        } finally {
            IOUtil.close(vOS);
        }
    }
    
    
    
    public static void main(String[] args) {
      Grille vGrille = Generateur.getGrille(Difficulte.DIABOLIQUE, TailleGrille.GRILLE_9_9);
      // Prints the XML of a generated grid to standard output, using the aliases above.
      getInstance().mXstream.toXML(vGrille, System.out);
}
}
