package fr.valtetro.framework.client.presentation;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * L'activateur du plug-in du framework fr.valtetro.sudoku.SudokuFramework.
 */
public class SudokuFrameworkActivator extends AbstractUIPlugin {
    /**
     * L'instance partagée.
     */
    private static SudokuFrameworkActivator sDefault;

    public SudokuFrameworkActivator() {
        sDefault = this;
    }

    /**
     * @return l'instance partagée
     */
    public static SudokuFrameworkActivator getDefault() {
        return sDefault;
    }
}
