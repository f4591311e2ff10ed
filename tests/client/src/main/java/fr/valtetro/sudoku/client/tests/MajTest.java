/*
 * Checks the startup update exchange against the test server restarted with a serveur.maj setting
 * that points to a temporary folder of jars. Each test waits until Contexte.getClientPourMaj()
 * returns null, the sign that the update connection has been dropped, and then inspects the
 * installation's plugins folder. The two writing tests restart the server without the setting in
 * finally, whatever the outcome.
 */
package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.sudoku.client.coordination.action.DemanderMajAction;
import fr.valtetro.sudoku.client.presentation.util.Contexte;

/**
 * La vérification des mises à jour au démarrage.
 */
public class MajTest {
    /**
     * Built from the path of the install location URL.
     */
    private static final File PLUGINS = new File(Platform.getInstallLocation().getURL().getPath(), "plugins");

    @After
    public void retourAccueil() {
        EnLigne.retourAccueil();
    }

    /**
     * Au démarrage, le serveur envoie un plugin plus récent que celui installé : il est écrit dans
     * le dossier plugins de l'installation, et la connexion de mise à jour est fermée.
     */
    @Test
    public void majAuDemarrage() throws Exception {
        File vDossier = Files.createTempDirectory("maj").toFile();
        File vJar = new File(vDossier, "fr.valtetro.sudoku.SudokuCommon_9.0.0.jar");
        // Arbitrary bytes are enough; after the download they are compared byte for byte.
        byte[] vContenu = "un plugin plus récent".getBytes(StandardCharsets.UTF_8);
        Files.write(vJar.toPath(), vContenu);
        // The file the client is expected to create under the same name in the plugins folder.
        File vEcrit = new File(PLUGINS, vJar.getName());
        ServeurDeTest.arreter();
        ServeurDeTest.demarrer("serveur.maj=" + vDossier);
        try {
            EnLigne.demarrer();
            // Waiting on both conditions ensures that the write has finished and the connection is
            // closed before the content is read.
            Outils.attendre("plugin écrit", () -> vEcrit.exists() && Contexte.getInstance().getClientPourMaj() == null);
            assertArrayEquals(vContenu, Files.readAllBytes(vEcrit.toPath()));
            // The download goes through a name ending in .tmp, which must not be left behind.
            assertFalse(new File(PLUGINS, vJar.getName() + ".tmp").exists());
        } finally {
            vEcrit.delete();
            vJar.delete();
            vDossier.delete();
            ServeurDeTest.arreter();
            ServeurDeTest.demarrer();
        }
    }

    /**
     * L'écriture d'un des plugins échoue (un dossier porte son nom temporaire) : aucun n'est
     * installé.
     */
    @Test
    public void majInterrompue() throws Exception {
        File vDossier = Files.createTempDirectory("maj").toFile();
        File[] vJars = { new File(vDossier, "fr.valtetro.sudoku.SudokuCommon_9.0.0.jar"),
            new File(vDossier, "fr.valtetro.sudoku.SudokuFramework_9.0.0.jar") };
        for (File vJar : vJars) {
            Files.write(vJar.toPath(), "un plugin plus récent".getBytes(StandardCharsets.UTF_8));
        }
        // A directory holding the second jar's temporary name makes its write fail; the assertions
        // require that the first jar is not installed either.
        File vBloque = new File(PLUGINS, vJars[1].getName() + ".tmp");
        vBloque.mkdir();
        ServeurDeTest.arreter();
        ServeurDeTest.demarrer("serveur.maj=" + vDossier);
        try {
            EnLigne.demarrer();
            Outils.attendre("réponse de mise à jour", () -> Contexte.getInstance().getClientPourMaj() == null);
            assertFalse(new File(PLUGINS, vJars[0].getName()).exists());
            assertFalse(new File(PLUGINS, vJars[1].getName()).exists());
        } finally {
            for (File vJar : vJars) {
                // Both the final and the temporary names are removed, which also deletes the empty
                // blocking directory.
                new File(PLUGINS, vJar.getName()).delete();
                new File(PLUGINS, vJar.getName() + ".tmp").delete();
                vJar.delete();
            }
            vDossier.delete();
            ServeurDeTest.arreter();
            ServeurDeTest.demarrer();
        }
    }

    /**
     * Rien de plus récent, puis pas de serveur : rien n'est écrit ni affiché, le client de mise à
     * jour est abandonné.
     */
    @Test
    public void rienAMettreAJour() {
        // A set, because File.list gives no order; the same names must be present afterwards.
        Set<String> vAvant = new HashSet<String>(Arrays.asList(PLUGINS.list()));
        Coordinateur.getInstance().executerAction(DemanderMajAction.class);
        Outils.attendre("réponse de mise à jour", () -> Contexte.getInstance().getClientPourMaj() == null);
        assertEquals(vAvant, new HashSet<String>(Arrays.asList(PLUGINS.list())));
        // With the server stopped the connection fails, and the update client must still be reset
        // to null.
        ServeurDeTest.arreter();
        Coordinateur.getInstance().executerAction(DemanderMajAction.class);
        Outils.attendre("connexion impossible", () -> Contexte.getInstance().getClientPourMaj() == null);
        Outils.traiterEvenements();
        // Exactly one visible shell remains, so the failed connection raised no dialog.
        assertEquals(1, Arrays.stream(Display.getCurrent().getShells()).filter(Shell::isVisible).count());
    }
}
