package fr.valtetro.sudoku.client.comm.traitement.duel;

import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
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
	 * game. Requires the duel grid model.
	 */
	@Override
	public RetourInterface execute(Object pParametre) {
		DuelGrilleModele vGrilleModele = (DuelGrilleModele)getModele(VuesIdsInterface.DUEL_GRILLE_ID);
		
		vGrilleModele.setAutreJoueursSouhaiteNouvellePartie(true);
		return new MajVueRetour(VuesIdsInterface.DUEL_GRILLE_ID, vGrilleModele);
	}
}
