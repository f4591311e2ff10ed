/*
 * Collects the MAC addresses of the host by running the platform's network listing command through
 * Executeur and extracting every six-pair hexadecimal address, separated by ':' or '-', from its
 * standard output. The operating system is read from os.name; for each recognised one, a full path
 * is tried first and a bare command name second. Failures are logged and yield an empty list, as
 * does an unrecognised system.
 */
package fr.valtetro.sudoku.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Permet de lire les adresse MAC de la machine hébergeant l'application. 
 */
public class LecteurMac {

    private static final Logger LOG = Logger.getLogger(LecteurMac.class);


    /** 
     * Retourne les adresses mac via une commande parametrée
     * @param pCommande la commande
     * @return les adresses mac trouvées
     */
    private static List<String> getAdresses(String pCommande) {
        List<String> vResultat = new ArrayList<>();

        try {
            ResultatExecuteur vCommande = Executeur.executeCommande(pCommande);
            String vSortie = vCommande.getSortieStandard().getContenu();

            String[] tok = vSortie.split("([0-9a-fA-F]{2}[:-]){5}[0-9a-fA-F]{2}");

            if (tok.length > 1) {
                int to = 0;
                for (int i = 0; i < tok.length - 1; i++) {
                    // The text between two consecutive split tokens is a matched address: with
                    // output "eth0 00:1A:2B:3C:4D:5E up" the tokens are "eth0 " and " up", from
                    // becomes 5, to becomes 22, and stripping the separators gives 001A2B3C4D5E.
                    int from = vSortie.indexOf(tok[i], to) + tok[i].length();
                    to = vSortie.indexOf(tok[i + 1], from);

                    String vMac = vSortie.substring(from, to).replaceAll("[:-]", "");
                    vResultat.add(vMac);
                }
            }

        } catch (Throwable vEx) {// NOSONAR
            LOG.debug("Commande : " + pCommande);
            LOG.warn("Erreur lors de l'exécution", vEx);
        }

        return vResultat;
    }

    /**
     * Lit les adresses MAC de la machine
     * 
     * @return les adresses MAC
     */
    public static List<String> getAdresses() {
        List<String> vResultat = new ArrayList<>();
        if (isWindows()) {
            vResultat = getAdresses("C:\\WINDOWS\\system32\\ipconfig.exe /all");
            // The bare command is tried only when the full path produced no address.
            if (vResultat.size() == 0) {
                vResultat = getAdresses("ipconfig /all");
            }
        } else if (isLinux()) {
            vResultat = getAdresses("/sbin/ifconfig");
            if (vResultat.size() == 0) {
                vResultat = getAdresses("ifconfig");
            }
        } else if (isMacOSX()) {
            vResultat = getAdresses("/sbin/ifconfig");
            if (vResultat.size() == 0) {
                vResultat = getAdresses("ifconfig");
            }
        }

        return vResultat;
    }

    private static boolean isWindows() {
        return getOsMajuscules().startsWith("WINDOWS");
    }

    private static boolean isLinux() {
        return getOsMajuscules().startsWith("LINUX");
    }

    private static boolean isMacOSX() {
        return getOsMajuscules().startsWith("MAC OS X");
    }

    private static String getOsMajuscules() {
        // Locale.ROOT keeps the upper-casing independent of the default locale, so the prefix
        // checks match the same way on every system.
        return System.getProperty("os.name").toUpperCase(Locale.ROOT);
    }

    public static void main(String[] args) {
        List<String> vAdresses = getAdresses();
        for (String vMac : vAdresses) {
            System.out.println(vMac);
        }
    }
}
