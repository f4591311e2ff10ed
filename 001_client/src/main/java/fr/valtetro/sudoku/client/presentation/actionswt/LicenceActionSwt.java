package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.framework.client.presentation.util.SwtUtil;
import fr.valtetro.sudoku.client.presentation.dialog.LicenceDialog;

/**
 * Action déclenchée lors du clic sur le menu "Licence"
 */
public class LicenceActionSwt extends ActionSwtAbstract {

	public LicenceActionSwt() {
		super(
				"LicenceActionSwt",
				null,
				"LicenceActionSwt.texte",
				"LicenceActionSwt.tooltip");
	}

	/**
	 * A new dialog is created on each run. Its parent is whichever shell is active at that moment.
	 */
	@Override
	public void run() {
		// on affiche le dialogue
		new LicenceDialog(SwtUtil.getActiveShell()).open();
	}

}
