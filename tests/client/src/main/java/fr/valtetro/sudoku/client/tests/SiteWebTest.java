/*
 * Checks that the Site web and Faire connaître ce site entries of the File menu each pass their
 * address to Browser, by catching what Browser logs through a log4j appender added only for the
 * three clicks, then comparing the addresses caught with the expected list in click order.
 */
package fr.valtetro.sudoku.client.tests;

import static fr.valtetro.sudoku.client.tests.PreferencesTest.m;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

import fr.valtetro.framework.client.presentation.util.Browser;

/**
 * Fichier > Site web et Faire connaître ce site : chaque entrée confie son adresse au navigateur du
 * système. La machine de test n'en a pas : Browser trace l'adresse qu'il n'a pas pu ouvrir.
 */
public class SiteWebTest {

    @Test
    public void adresses() {
        List<String> vTraces = new ArrayList<>();
        AppenderSkeleton vAppender = new AppenderSkeleton() {
            protected void append(LoggingEvent pEvenement) {
                // The greedy pattern drops everything up to the last " : ", so only the address
                // kept at the end of the message remains.
                vTraces.add(pEvenement.getRenderedMessage().replaceAll(".* : ", ""));
            }

            public void close() {
            }

            public boolean requiresLayout() {
                return false;
            }
        };
        Logger.getLogger(Browser.class).addAppender(vAppender);
        try {
            Ihm.cliquerMenu(m("Menu.fichier"), m("Menu.siteWeb"), m("SiteWebAccueilActionSwt.texte"));
            Ihm.cliquerMenu(m("Menu.fichier"), m("Menu.siteWeb"), m("SiteWebForumActionSwt.texte"));
            Ihm.cliquerMenu(m("Menu.fichier"), m("FaireConnaitreCeSiteActionSwt.texte"));
        } finally {
            // Removing it in finally stops the appender from catching Browser messages in later
            // tests of the suite, even when a click throws.
            Logger.getLogger(Browser.class).removeAppender(vAppender);
        }
        // Exactly three messages are expected, in click order, so any extra Browser message fails
        // the test.
        assertEquals(Arrays.asList("http://www.jeu-grilles.example", "http://forum.jeu-grilles.example",
                        "http://faireConnaitre.jeu-grilles.example"), vTraces);
    }
}
