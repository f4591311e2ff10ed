package fr.valtetro.sudoku.client.comm.traitement.duel;

import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.DuelGrilleModele;
import fr.valtetro.sudoku.client.coordination.modele.GrilleModeleAbstract;
import fr.valtetro.sudoku.comm.duel.EtatGrilleDuelMessage;

/**
 * Traitement de confirmation du remplissage d'une case de la grille du Duel.
 * 
 */
public class EtatGrilleDuelTraitement extends TraitementAbstract {

	/**
	 * Constructeur par défaut.
	 */
	public EtatGrilleDuelTraitement() {
		super();
	}

	/**
	 * Requires the duel grid model to exist. Records the verdict on one cell, ETAT_CELLULE_OK when
	 * isOK() is true and ETAT_CELLULE_KO otherwise, then sets the grid's own state to ETAT_EN_COURS.
	 */
	@Override
	public RetourInterface execute(Object pParametre) {
		EtatGrilleDuelMessage vMessage = (EtatGrilleDuelMessage)pParametre;
		
		DuelGrilleModele vModele = (DuelGrilleModele)getModele(VuesIdsInterface.DUEL_GRILLE_ID);
		int vCode = 0;
		if (vMessage.isOK()) {
			vCode = DuelGrilleModele.ETAT_CELLULE_OK;
		} else {
			vCode = DuelGrilleModele.ETAT_CELLULE_KO;
		}
		vModele.setEtat(vMessage.getX(), vMessage.getY(), vCode, vMessage.getValeur());
		vModele.setEtat(GrilleModeleAbstract.ETAT_EN_COURS);
		
		return new MajVueRetour(VuesIdsInterface.DUEL_GRILLE_ID, vModele);
	}
}
