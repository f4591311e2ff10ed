package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.framework.client.presentation.util.SwtUtil;
import fr.valtetro.sudoku.client.coordination.action.ImporterGrilleAction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Action déclenchée lors du clic sur le menu "Charger une grille sauvegardée"
 */
public class ChargerGrilleActionSwt extends ActionSwtAbstract {

	/**
	 * The dialog is created lazily on the first run and reused afterwards, so later openings share
	 * the same dialog object.
	 */
	private FileDialog mFileDialog;

	public ChargerGrilleActionSwt() {
		super(
				"ChargerGrilleActionSwt",
				null,
				"ChargerGrilleActionSwt.texte",
				"ChargerGrilleActionSwt.tooltip");
	}

	@Override
	public void run() {
		if(mFileDialog==null){
			mFileDialog = SwtUtil.getFileDialog(SWT.OPEN);
		}
		// open() returns null when the user cancels. In that case nothing is imported.
		String vNomFichier =  mFileDialog.open();
		if(vNomFichier!=null){
			// un fichier est choisi, on déclenche l'action avec le nom de celui-ci
			Coordinateur.getInstance().executerAction(
					ImporterGrilleAction.class, vNomFichier);
		}
	}

}
