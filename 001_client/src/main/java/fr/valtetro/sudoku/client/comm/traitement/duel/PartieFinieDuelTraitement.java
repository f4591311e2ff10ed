package fr.valtetro.sudoku.client.comm.traitement.duel;

import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.DuelGrilleModele;
import fr.valtetro.sudoku.client.coordination.modele.GrilleModeleAbstract;
import fr.valtetro.sudoku.comm.duel.PartieFinieDuelMessage;

/**
 * Traitement de fin de partie de duel.
 * 
 */
public class PartieFinieDuelTraitement extends TraitementAbstract {

	/**
	 * Constructeur par défaut.
	 */
	public PartieFinieDuelTraitement() {
		super();
	}

	@Override
	public RetourInterface execute(Object pParametre) {
		PartieFinieDuelMessage vMessage = (PartieFinieDuelMessage)pParametre;
		// Requires the duel grid model. Sets ETAT_FINI, stores the final player list and clears
		// any pending new-game request.
		DuelGrilleModele vModele = (DuelGrilleModele)getModele(VuesIdsInterface.DUEL_GRILLE_ID);
		vModele.setEtat(GrilleModeleAbstract.ETAT_FINI);
		vModele.setListeJoueurs(vMessage.getListeJoueurs());
		vModele.setAutreJoueursSouhaiteNouvellePartie(false);
		
		return new CreeOuMajVueRetour(VuesIdsInterface.DUEL_GRILLE_ID, vModele);
	}
}
