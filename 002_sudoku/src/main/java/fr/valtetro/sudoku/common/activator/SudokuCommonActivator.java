package fr.valtetro.sudoku.common.activator;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Activateur du plug-in commun fr.valtetro.sudoku.SudokuCommon.
 */
public class SudokuCommonActivator extends AbstractUIPlugin {

    /**
     * L'instance partagée.
     */
    private static SudokuCommonActivator mInstance = null;

    /**
     * Constructeur appelé par la plate-forme : mémorise l'instance partagée.
     */
    public SudokuCommonActivator() {
        mInstance = this;
    }

    /**
     * Retourne l'instance partagée.
     * @return l'instance partagée
     */
    public static SudokuCommonActivator getDefault() {
        return mInstance;
    }
}
