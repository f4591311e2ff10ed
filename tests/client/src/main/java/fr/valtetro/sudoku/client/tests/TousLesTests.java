package fr.valtetro.sudoku.client.tests;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

/**
 * Tous les tests lancés dans le workbench.
 */
@RunWith(Suite.class)
@SuiteClasses({ DemarrageTest.class, MajTest.class, ConnexionTest.class, InscriptionTest.class, ChatTest.class, SallesTest.class, DuelsTest.class })
public class TousLesTests {
}
