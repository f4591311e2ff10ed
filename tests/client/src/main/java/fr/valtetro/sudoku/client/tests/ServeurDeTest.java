package fr.valtetro.sudoku.client.tests;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lance le remplaçant du serveur de jeu (stubs/server) dans un processus à part, sur un port libre de
 * cette machine, et y pointe le réglage du client (propriété système serveur.port).
 */
public class ServeurDeTest {
    private static Process sProcessus;
    private static int sPort;

    /**
     * Démarre le serveur s'il ne tourne pas, avec les options données (clé=valeur) en plus des
     * options de test.
     */
    public static synchronized void demarrer(String... pOptions) {
        if (sProcessus != null && sProcessus.isAlive()) {
            return;
        }
        try {
            if (sPort == 0) {
                try (ServerSocket vLibre = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                    sPort = vLibre.getLocalPort();
                }
            }
            List<String> vCommande = new ArrayList<>(Arrays.asList("java", "-cp", System.getProperty("sudoku.serveur.cp"),
                            "fr.valtetro.sudoku.stub.serveur.ServeurStub", "serveur.port=" + sPort,
                            "serveur.comptes=" + System.getProperty("sudoku.serveur.comptes"),
                            "serveur.salle.delai=3", "serveur.salle.duree=60"));
            vCommande.addAll(Arrays.asList(pOptions));
            sProcessus = new ProcessBuilder(vCommande).redirectErrorStream(true)
                            .redirectOutput(new File(System.getProperty("java.io.tmpdir"), "serveur-de-test.log")).start();
            System.setProperty("serveur.hote", "localhost");
            System.setProperty("serveur.port", Integer.toString(sPort));
            for (int i = 0; i < 100; i++) {
                try (Socket vSocket = new Socket(InetAddress.getLoopbackAddress(), sPort)) {
                    return;
                } catch (IOException vPasEncore) {
                    Thread.sleep(100);
                }
            }
            throw new IllegalStateException("le serveur de test ne répond pas");
        } catch (IOException | InterruptedException vEx) {
            throw new IllegalStateException(vEx);
        }
    }

    /**
     * Envoie ce signal au serveur : STOP le suspend (il ne lit ni ne répond plus), CONT le reprend.
     */
    public static synchronized void signaler(String pSignal) {
        try {
            new ProcessBuilder("kill", "-" + pSignal, Long.toString(sProcessus.pid())).start().waitFor();
        } catch (IOException | InterruptedException vEx) {
            throw new IllegalStateException(vEx);
        }
    }

    /**
     * Arrête le serveur et attend sa fin.
     */
    public static synchronized void arreter() {
        if (sProcessus != null) {
            sProcessus.destroy();
            try {
                sProcessus.waitFor();
            } catch (InterruptedException vEx) {
                Thread.currentThread().interrupt();
            }
            sProcessus = null;
        }
    }
}
