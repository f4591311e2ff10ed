package fr.valtetro.sudoku.common.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

public class IOUtil {
    private static final Logger LOG = Logger
            .getLogger(IOUtil.class);
    
    /**
     * Ferme proprement un objet précedemment ouvert
     * 
     * @param pCloseable
     *            l'objet a fermer
     */
    public static void close(Closeable pCloseable) {
        // Si le flux n'est pas null
        if (pCloseable != null) {
            // A null argument is ignored. An IOException on close is only logged as a warning and
            // never reaches the caller.
            try {
                pCloseable.close();
            } catch (IOException vEx) {
                LOG.warn("Erreur ignorée lors de la fermeture du flux", vEx);
            }
        }
    }

    /**
     * Retourne le contenu du stream sous forme de String
     * @param pStream le stream
     * @return le contenu en tant que String
     * @throws IOException  si erreur
     */
    public static String streamAsString(InputStream pStream) throws IOException {
        // Reads until read returns 0 or -1. The stream is not closed here, and the bytes are
        // decoded with the platform default charset.
        ByteArrayOutputStream vBAOS = new ByteArrayOutputStream();
        byte[] vBuffer = new byte[4096]; // NOSONAR
        
        int vRead = pStream.read(vBuffer);
        while (vRead > 0) {
            vBAOS.write(vBuffer, 0, vRead);

            vRead = pStream.read(vBuffer);
        }
        
        return vBAOS.toString();
    }

}
