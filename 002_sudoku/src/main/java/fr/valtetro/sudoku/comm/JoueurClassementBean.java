/*
 * Holds one player's ranking entry: pseudo, points and position, with the position left at 0 until
 * setPosition is called. Equality and hash code depend only on the pseudo. Two beans with the same
 * pseudo but different points or positions therefore compare equal and collapse to one element in
 * a hash set.
 */
package fr.valtetro.sudoku.comm;

import fr.valtetro.sudoku.common.bean.BeanAvecPseudoInterface;

import java.io.Serializable;

public class JoueurClassementBean implements Serializable, BeanAvecPseudoInterface {
	private static final long serialVersionUID = -4956184715799095331L;
	private String mPseudo = null;
	private int mPoints = 0;
	private int mPosition = 0;
	
	/**
	 * The position is not a parameter here and starts at 0.
	 */
	public JoueurClassementBean(final String pPseudo, final int pPoints) {
		this.mPseudo = pPseudo;
		this.mPoints= pPoints;
	}
	
	public int getPoints() {
		return this.mPoints;
	}
	public void setPoints(final int pPoints) {
		this.mPoints = pPoints;
	}

	public String getPseudo() {
		return this.mPseudo;
	}
	public void setPseudo(final String pPseudo) {
		this.mPseudo = pPseudo;
	}

	public int getPosition() {
		return this.mPosition;
	}
	public void setPosition(final int pPosition) {
		this.mPosition = pPosition;
	}


	/**
	 * For example, the pseudo "a" gives 31 * 1 + 97 = 128, and a null pseudo gives 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.mPseudo == null) ? 0 : this.mPseudo.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		JoueurClassementBean other = (JoueurClassementBean) obj;
		// Two null pseudos count as equal, but a null pseudo and a non-null one do not.
		if (this.mPseudo == null) {
			if (other.mPseudo != null)
				return false;
		} else if (!this.mPseudo.equals(other.mPseudo))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("JoueurClassementBean[");
		str.append("pseudo=").append(this.mPseudo)
			.append(",points=").append(this.mPoints)
			.append("]");
		return str.toString();
	}
}
