package fr.valtetro.sudoku.client.comm.traitement.duel;

import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.modele.DuelGrilleModele;

public class NouvellePartieDuelTraitement extends TraitementAbstract {

	/**
	 * Constructeur par défaut.
	 */
	public NouvellePartieDuelTraitement() {
		super();
	}

	/**
	 * The parameter is not read; the message alone sets the flag that the other player wants a new
	 * game. Requires the grid model under "c".
	 */
	@Override
	public RetourInterface execute(Object pParametre) {
		DuelGrilleModele vGrilleModele = (DuelGrilleModele)getModele("c");
		
		vGrilleModele.setAutreJoueursSouhaiteNouvellePartie(true);
		RetourInterface vRetourGrille = new MajVueRetour("c", vGrilleModele);
		
		return vRetourGrille;
	}
}
