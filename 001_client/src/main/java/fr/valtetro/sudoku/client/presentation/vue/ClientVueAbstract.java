package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.presentation.vue.VueAbstract;
import fr.valtetro.sudoku.client.presentation.dialog.aide.AideDialogAbstract;
import fr.valtetro.sudoku.client.presentation.util.Preferences;

/**
 * Classe abstraite mere des vues du sudoku
 * 
 */
public abstract class ClientVueAbstract extends VueAbstract {

    /**
     * Affiche la boite de dialogue d'aide a la premiere utilisation si
     * necessaire
     * 
     * @param pClePreferences
     *            cle de stockage dans les preferences de qu'on a deja utilise
     *            la boite de dialogue en question
     * @param pDialog
     *            boite de dialogue a afficher le cas echeant
     */
    protected void afficherAidePremiereUtilisation(String pClePreferences,
            AideDialogAbstract pDialog) {

        // The flag is stored before the dialog opens. A key that is missing or false shows the
        // dialog once, and later calls with the same key do nothing.
        if (!Preferences.getInstance().getBoolean(pClePreferences)) {
            Preferences.getInstance().setValue(pClePreferences, true);
            // Opened once the main window is shown, or the window manager keeps it under that window.
            pDialog.getDisplay().asyncExec(pDialog::open);
        }
    }

}
