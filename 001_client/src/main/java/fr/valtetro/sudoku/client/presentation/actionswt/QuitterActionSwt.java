package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;

import org.eclipse.ui.PlatformUI;

/**
 * Action déclenchée lors du clic sur le menu "Quitter"
 */
public class QuitterActionSwt extends ActionSwtAbstract {

	public QuitterActionSwt() {
		super(
				"QuitterActionSwt",
				null,
				"QuitterActionSwt.texte",
				"QuitterActionSwt.tooltip");
	}

	/**
	 * The workbench is closed only after the user confirms. Declining the question leaves the
	 * application running.
	 */
	@Override
	public void run() {
		// on ferme la fenêtre, ce qui se traduit par l'arrêt de l'application
		if(poseQuestion("QuitterActionSwt.confirmation")){
			PlatformUI.getWorkbench().close();
		}
	}

}
