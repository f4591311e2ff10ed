package fr.valtetro.sudoku.common.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * Permet de lancer un Thread pour servir à récupérer la sortie d'un autre
 * processus. Ceci est nécessaire en raison du buffer d'entrée/sortie qui a une
 * capacité limitée, suivant le système d'exploitation.
 */
public class StreamGobbler extends Thread {

    private static final Logger LOG = Logger.getLogger(StreamGobbler.class);

    /**
     * Lines are rejoined with CRLF whatever the platform, with no separator after the last line.
     */
    private static final String SAUT_LIGNE = "\r\n";
    private InputStream is;
    private String type;
    private volatile StringBuffer contenu;
    private volatile boolean mRunned = false;

    /**
     * Constructeur
     * 
     * @param is
     *            le stream de la sortie standard du processus externe
     * @param type
     *            le nom du type de sortie
     */
    public StreamGobbler(InputStream is, String type) {
        this.is = is;
        this.type = type;
    }

    @Override
    public void run() {
        try {

            // Decodes with the platform default charset. Reading ends when the stream reaches end
            // of file.
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            while ((line = br.readLine()) != null) {
                // Si il s'agit de la premiere ligne, ...
                if (contenu == null) {
                    // ... sur initialise donc le contenu
                    contenu = new StringBuffer(line);
                } else {
                    contenu.append(SAUT_LIGNE).append(line);
                }
            }
        } catch (IOException ioe) {
            LOG.error("Erreur en lisant le stream", ioe);
        } finally {
            // Set in finally so that getContenu stops waiting even when reading failed.
            mRunned = true;
        }
    }

    /**
     * Retourne le contenu de la SDE
     * 
     * @return le contenu
     */
    public String getContenu() {

        try {
            // Attente de la fin de la lecture du flux...
            int vNb = 0;
            // Polls at most 31 times with 100 ms between polls, about 3.1 s in total. If the
            // thread has not finished by then, the content read so far is returned. An
            // interruption also ends the wait early.
            while ((!mRunned) && (vNb <= 30)) {// NOSONAR
                vNb++;
                Thread.sleep(100L);// NOSONAR
            }
        } catch (InterruptedException vEx) {
            LOG.debug("Interruption", vEx);
        }

        return contenu == null ? "" : contenu.toString();
    }
}
