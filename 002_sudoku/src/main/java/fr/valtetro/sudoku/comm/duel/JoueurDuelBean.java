/*
 * Serializable player record for a duel: a pseudo plus three counters (points, cells and errors),
 * each starting at 0 and changed only through its setter.
 */
package fr.valtetro.sudoku.comm.duel;

import fr.valtetro.sudoku.common.bean.BeanAvecPseudoInterface;

import java.io.Serializable;

public class JoueurDuelBean implements Serializable, BeanAvecPseudoInterface {
	private static final long serialVersionUID = 2090831866606294608L;
	private String mPseudo = null;
	private int mPoints = 0;
	private int mCellules = 0;
	private int mErreurs = 0;

	public JoueurDuelBean() {
		// Nothing
	}

	public JoueurDuelBean(final String pPseudo) {
		mPseudo = pPseudo;
	}

	public String getPseudo() {
		return mPseudo;
	}

	public void setPseudo(final String pPseudo) {
		mPseudo = pPseudo;
	}

	public int getCellules() {
		return mCellules;
	}

	public void setCellules(final int pCellules) {
		mCellules = pCellules;
	}

	public int getErreurs() {
		return mErreurs;
	}

	public void setErreurs(final int pErreurs) {
		mErreurs = pErreurs;
	}

	public int getPoints() {
		return mPoints;
	}

	public void setPoints(final int pPoints) {
		mPoints = pPoints;
	}

	/**
	 * Only the pseudo feeds the hash, matching equals, so changing points, cells or errors leaves
	 * a bean in the same slot of a hash-based collection.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mPseudo == null) ? 0 : mPseudo.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		// Counters are not compared: two beans with the same pseudo but, say, 10 and 25 points are
		// equal, and two null pseudos also match.
		JoueurDuelBean other = (JoueurDuelBean) obj;
		if (mPseudo == null) {
			if (other.mPseudo != null) {
				return false;
			}
		} else if (!mPseudo.equals(other.mPseudo)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "JoueurDuelBean[pseudo=" + mPseudo + "]";
	}
}
