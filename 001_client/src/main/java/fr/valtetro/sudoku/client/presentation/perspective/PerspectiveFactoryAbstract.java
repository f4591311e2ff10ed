/*
 * Gives the sudoku perspectives a shortcut to the shared ApplicationActionBarAdvisor instance,
 * whose menu items each subclass's majMenus enables or disables.
 */
package fr.valtetro.sudoku.client.presentation.perspective;

import fr.valtetro.sudoku.client.presentation.ApplicationActionBarAdvisor;

/**
 * @see fr.valtetro.framework.client.presentation.perspective.PerspectiveFactoryAbstract
 */
public abstract class PerspectiveFactoryAbstract extends fr.valtetro.framework.client.presentation.perspective.PerspectiveFactoryAbstract {

	protected ApplicationActionBarAdvisor getMenus() {
		return ApplicationActionBarAdvisor.getInstance();
	}
}
