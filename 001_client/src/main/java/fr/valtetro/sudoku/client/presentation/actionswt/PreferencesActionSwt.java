package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.framework.client.presentation.util.SwtUtil;
import fr.valtetro.sudoku.client.presentation.dialog.pref.PreferencesDialog;

/**
 * Action déclenchée lors du clic sur le menu "Préférences"
 */
public class PreferencesActionSwt extends ActionSwtAbstract {

	public PreferencesActionSwt() {
		super(
				"PreferencesActionSwt",
				null,
				"PreferencesActionSwt.texte",
				"PreferencesActionSwt.tooltip");
	}

	/**
	 * As with the licence dialog, a fresh PreferencesDialog is built on each click. Its parent is
	 * the shell active at that moment.
	 */
	@Override
	public void run() {
		// on ouvre le dialogue de préférences
		new PreferencesDialog(SwtUtil.getActiveShell()).open();
	}

}
