package fr.valtetro.sudoku.client.presentation;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * L'activateur du plug-in fr.valtetro.sudoku.SudokuDependances, qui porte les bibliothèques tierces.
 */
public class SudokuDependancesActivator extends AbstractUIPlugin {
    /**
     * L'instance partagée.
     */
    private static SudokuDependancesActivator sDefault;

    public SudokuDependancesActivator() {
        sDefault = this;
    }

    /**
     * @return l'instance partagée
     */
    public static SudokuDependancesActivator getDefault() {
        return sDefault;
    }

}
