package fr.valtetro.sudoku.comm.duel;

/**
 * Message de l'état de la grille d'un joueur à un autre dans le cadre d'une partie
 */
public class EtatGrilleDuelMessage extends DuelMessageAbstract {
	private static final long serialVersionUID = -7944854347823042776L;
	/**
	 * Coordinates default to 0 and the value to the null char until set. No range is checked here.
	 */
	private int mX;
	private int mY;
	private char mValeur;
	/**
	 * Shown as "trouvé" in toString. It stays false until setOK is called.
	 */
	private boolean mOK = false;

	public boolean isOK() {
		return mOK;
	}
	public void setOK(final boolean pOk) {
		mOK = pOk;
	}

	public char getValeur() {
		return mValeur;
	}
	public void setValeur(final char pValeur) {
		mValeur = pValeur;
	}

	public int getX() {
		return mX;
	}
	public void setX(final int pX) {
		mX = pX;
	}

	public int getY() {
		return mY;
	}
	public void setY(final int pY) {
		mY = pY;
	}
	@Override
	public String toString() {
		return "EtatGrilleDuelMessage[x=" + mX + ",y=" + mY + ",valeur=" + mValeur + ",trouvé=" + mOK + "]";
	}
}
