/*
 * Menu action that, on each run, builds a help dialog from the class given at construction and
 * opens it, rethrowing reflection failures as DeveloppementException.
 */
package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.sudoku.client.presentation.dialog.aide.AideDialogAbstract;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

/**
 * Action déclenchée lors du clic sur le menu "Aide".<BR>
 * Ouvre simplement le dialogue d'aide correspondant.
 */
public class AideActionSwt extends ActionSwtAbstract {

	private Class<? extends AideDialogAbstract> mAideDialogClass;


	public AideActionSwt(String pLibelleAide,
			Class<? extends AideDialogAbstract> pAideDialogClass) {
		// The label is the action id and the prefix of both message keys: "X" gives "X.texte" and
		// "X.tooltip".
		super(pLibelleAide, null, pLibelleAide + ".texte", pLibelleAide + ".tooltip");
		mAideDialogClass = pAideDialogClass;
	}

	@Override
	public void run() {
		try {
			// Needs an accessible no-argument constructor; each click creates a new dialog.
			AideDialogAbstract vDialogue = mAideDialogClass.newInstance();
			vDialogue.open();
		} catch (InstantiationException vEx) {
			throw new DeveloppementException(vEx);
		} catch (IllegalAccessException vEx) {
			throw new DeveloppementException(vEx);
		}
	}

}
