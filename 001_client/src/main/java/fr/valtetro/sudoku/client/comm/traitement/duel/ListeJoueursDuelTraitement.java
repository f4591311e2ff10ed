/*
 * Refreshes the duel player list view from a server message. A new list model is built from the
 * message's players and sent as an update for LISTE_JOUEURS_DUEL_ID.
 */
package fr.valtetro.sudoku.client.comm.traitement.duel;

import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ListeJoueursDuelModele;
import fr.valtetro.sudoku.comm.duel.ListeJoueursDuelMessage;

public class ListeJoueursDuelTraitement extends TraitementAbstract {

	/**
	 * Constructeur par défaut.
	 */
	public ListeJoueursDuelTraitement() {
		super();
	}

	@Override
	public RetourInterface execute(Object pParametre) {
		ListeJoueursDuelMessage vMessage = (ListeJoueursDuelMessage)pParametre;
		// A fresh model is built on every call. The registered model is not read, so nothing else
		// it holds is copied over here.
		ListeJoueursDuelModele vModele = new ListeJoueursDuelModele(vMessage.getListeJoueurs());
		// Update only: unlike PartieDuelTraitement, this never creates the duel player list view.
		return new MajVueRetour(VuesIdsInterface.LISTE_JOUEURS_DUEL_ID, vModele);
	}
}
