package fr.valtetro.sudoku.client.tests;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

/**
 * Tous les tests lancés dans le workbench.
 */
@RunWith(Suite.class)
@SuiteClasses({ DemarrageTest.class,
                JeuSeulTest.class, PartieJeuSeulTest.class, SauvegardeChargementTest.class, ImpressionTest.class,
                PreferencesTest.class, FiltresTest.class, AideTest.class, SiteWebTest.class, QuitterTest.class,
                MajTest.class, ConnexionTest.class, InscriptionTest.class, ChatTest.class,
                AmisIgnoresTest.class, OuSontMesAmisTest.class, InfosJoueurTest.class, RechercheJoueurTest.class,
                ModifierSesInfosTest.class, ModifierMdpTest.class, ClassementsTest.class,
                SallesTest.class, DuelsTest.class })
public class TousLesTests {
}
