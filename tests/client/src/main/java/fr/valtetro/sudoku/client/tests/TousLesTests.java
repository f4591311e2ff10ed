package fr.valtetro.sudoku.client.tests;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

/**
 * Tous les tests lancés dans le workbench.
 */
@RunWith(Suite.class)
@SuiteClasses({ DemarrageTest.class, JeuSeulTest.class, PartieJeuSeulTest.class, SauvegardeChargementTest.class,
                ImpressionTest.class })
public class TousLesTests {
}
