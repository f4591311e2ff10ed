package fr.valtetro.sudoku.client.presentation;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * L'activateur du plug-in client fr.valtetro.sudoku.Sudoku.
 */
public class SudokuActivator extends AbstractUIPlugin {
    /**
     * L'instance partagée.
     */
    private static SudokuActivator sDefault;

    public SudokuActivator() {
        sDefault = this;
    }

    /**
     * @return l'instance partagée
     */
    public static SudokuActivator getDefault() {
        return sDefault;
    }

    /**
     * @return la version du plug-in client (Bundle-Version)
     */
    public static String getVersion() {
        return sDefault.getBundle().getHeaders().get("Bundle-Version");
    }
}
