package fr.valtetro.sudoku.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Lecture des adresses MAC de la machine (ifconfig sous Linux).
 */
public class LecteurMacTest {

    /**
     * Chaque adresse matérielle d'une interface active figure dans la liste, sans séparateurs.
     */
    @Test
    public void lireAdresses() throws Exception {
        List<String> vLues = new ArrayList<>();
        for (String vMac : LecteurMac.getAdresses()) {
            vLues.add(vMac.toLowerCase());
        }
        assertFalse(vLues.isEmpty());
        for (NetworkInterface vInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] vAdresse = vInterface.getHardwareAddress();
            if (vInterface.isUp() && vAdresse != null && vAdresse.length == 6) {
                StringBuilder vAttendue = new StringBuilder();
                for (byte vOctet : vAdresse) {
                    vAttendue.append(String.format("%02x", vOctet));
                }
                assertTrue(vInterface.getName() + " " + vLues, vLues.contains(vAttendue.toString()));
            }
        }
    }

    /**
     * Le même texte entre les adresses, déjà vu plus haut dans la sortie, n'en fait perdre aucune.
     */
    @Test
    public void lireAdressesEntreTextesRepetes() throws Exception {
        Method vLire = LecteurMac.class.getDeclaredMethod("getAdresses", String.class);
        vLire.setAccessible(true);
        assertEquals(Arrays.asList("001122334455", "66778899aabb"),
                vLire.invoke(null, "printf x\\n00-11-22-33-44-55\\nx\\n66:77:88:99:aa:bb\\nx\\n"));
    }
}
