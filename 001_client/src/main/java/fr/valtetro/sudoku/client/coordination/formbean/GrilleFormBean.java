/*
 * Couples a grid model with a grid value so both travel as one argument; the pair is fixed at
 * construction.
 */
package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.framework.client.coordination.formbean.FormBeanAbstract;
import fr.valtetro.sudoku.client.coordination.modele.GrilleModeleAbstract;
import fr.valtetro.sudoku.common.bean.Grille;

public class GrilleFormBean extends FormBeanAbstract {
	private GrilleModeleAbstract grilleModele = null;
	private Grille grille = null;
	
	/**
	 * Only the references are kept, so later changes made to either object show through the
	 * getters.
	 */
	public GrilleFormBean( final GrilleModeleAbstract grilleModele, final Grille grille ) {
		this.grilleModele = grilleModele;
		this.grille = grille;
	}

	public Grille getGrille() {
		return grille;
	}

	public GrilleModeleAbstract getGrilleModele() {
		return grilleModele;
	}
}
