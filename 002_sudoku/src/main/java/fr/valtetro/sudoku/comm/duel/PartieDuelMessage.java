/*
 * Duel message bundling a Grille, the participating players and the history rows; each is filled
 * by its own setter and is null until then.
 */
package fr.valtetro.sudoku.comm.duel;

import fr.valtetro.sudoku.common.bean.Grille;

import java.util.Collection;
import java.util.List;

/**
 * Message de partie de duel : grille, joueurs et historique
 */
public class PartieDuelMessage extends DuelMessageAbstract {
	private static final long serialVersionUID = 4741752815596858946L;
	private Grille mGrille = null;
	/**
	 * Players are held as a Collection with no order promised, while the history is a List, so its
	 * rows keep their order.
	 */
	private Collection<JoueurDuelBean> mListeJoueurs = null;
	private List<LigneHistoriqueDuelBean> mHistorique = null;

	public Grille getGrille() {
		return mGrille;
	}
	public void setGrille(final Grille pGrille) {
		mGrille = pGrille;
	}
	public List<LigneHistoriqueDuelBean> getHistorique() {
		return mHistorique;
	}
	public void setHistorique(final List<LigneHistoriqueDuelBean> pHistorique) {
		mHistorique = pHistorique;
	}
	public Collection<JoueurDuelBean> getListeJoueurs() {
		return mListeJoueurs;
	}
	public void setListeJoueurs(final Collection<JoueurDuelBean> pListeJoueurs) {
		mListeJoueurs = pListeJoueurs;
	}

	/**
	 * The text form shows only the grid, leaving players and history out of log output.
	 */
	@Override
	public String toString() {
		return "PartieSalleMessage[grille=" + mGrille + "]";
	}
}
