/*
 * Duel message carrying one JoueurDuelBean; the no-argument constructor leaves the player null,
 * and the inherited duel id stays unset until setDuelId is called.
 */
package fr.valtetro.sudoku.comm.duel;

public class DeconnexionDuelMessage extends DuelMessageAbstract {

	private static final long serialVersionUID = -5753672132633361404L;
	private JoueurDuelBean mJoueur = null;

	public DeconnexionDuelMessage() {
		// Nothing
	}
	public DeconnexionDuelMessage(final JoueurDuelBean pJoueur) {
		mJoueur = pJoueur;
	}

	public JoueurDuelBean getJoueur() {
		return mJoueur;
	}

	@Override
	public String toString() {
		return "DeconnexionDuelMessage[joueur=" + mJoueur + "]";
	}
}
