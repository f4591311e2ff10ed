/*
 * Solo-game grid view: it wires solo actions onto the shared grid buttons and, when a game ends,
 * offers to start another one with the same settings.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.action.JeuSeulAction;
import fr.valtetro.sudoku.client.coordination.action.QuitterJeuSeulAction;
import fr.valtetro.sudoku.client.coordination.action.ValiderGrilleJeuSeulAction;
import fr.valtetro.sudoku.client.coordination.formbean.OptionsJeuFormBean;
import fr.valtetro.sudoku.client.coordination.modele.JeuSeulGrilleModele;

import org.eclipse.swt.widgets.Composite;

/**
 * Vue de la grille de jeu seul.
 */
public class JeuSeulGrilleVue extends GrilleVueAbstract {
	public static final String ID = "d";

	@Override
	public void setFocus() {
	}

	@Override
	public JeuSeulGrilleModele getModele() {
		return (JeuSeulGrilleModele) super.getModele();
	}

	@Override
	protected void creerBarreBoutons(Composite pParent) {
		// The parent creates mValiderButton and mQuitterButton, so it must run before listeners
		// are attached; validate sends the grid form, quit asks for confirmation under the given
		// key.
		super.creerBarreBoutons(pParent);
		mValiderButton.addSelectionListener(new ControleurListener(ValiderGrilleJeuSeulAction.class, getGrilleForm()));
		mQuitterButton.addSelectionListener(new ControleurListener(QuitterJeuSeulAction.class, "GrilleVue.quitter.confirmation"));
	}

	@Override
	protected void etatFini() {
		// After the shared end-of-game handling, the question shows the solve time as minutes and
		// seconds; on yes a new solo game starts with the initial grid's size and difficulty, on
		// no nothing more happens.
		super.etatFini();
		// Nouvelle partie?
		if (StaticElementsFactory.poseQuestion("JeuSeulGrilleVue.nouvellePartie.confirmation", 
											   Messages.getMinuteSeconde(getModele().getTempsResolution()))) {
			OptionsJeuFormBean vOptionsJeuFormBean = new OptionsJeuFormBean(getModele().getGrilleInitiale().getTailleGrille(), 
																			getModele().getGrilleInitiale().getDifficulte());
			Coordinateur.getInstance().executerAction(JeuSeulAction.class, vOptionsJeuFormBean);
		}
	}

	@Override
	public String getId() {
		return ID;
	}

}
