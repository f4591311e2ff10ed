package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.framework.client.presentation.util.SwtUtil;
import fr.valtetro.sudoku.client.coordination.action.ExporterGrilleAction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Action déclenchée lors du clic sur le menu "Sauvegarder une grille"
 */
public class SauvegarderGrilleActionSwt extends ActionSwtAbstract {

	/**
	 * The dialog is created in SAVE mode on the first run and reused afterwards.
	 */
	private FileDialog mFileDialog;

	public SauvegarderGrilleActionSwt() {
		super(
				"SauvegarderGrilleActionSwt",
				null,
				"SauvegarderGrilleActionSwt.texte",
				"SauvegarderGrilleActionSwt.tooltip");
	}

	@Override
	public void run() {
		if(mFileDialog==null){
			mFileDialog = SwtUtil.getFileDialog(SWT.SAVE);
		}
		// A null return means the dialog was cancelled, so the export is skipped. Otherwise the
		// chosen path goes unchanged to ExporterGrilleAction.
		String vNomFichier =  mFileDialog.open();
		if(vNomFichier!=null){
			// un fichier est choisi, on déclenche l'action avec le nom de celui-ci
			Coordinateur.getInstance().executerAction(
					ExporterGrilleAction.class, vNomFichier);
		}
	}

}
