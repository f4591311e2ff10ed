package fr.valtetro.sudoku.comm.infos;

import java.io.Serializable;

/**
 * @description Classe de représentation du classement d'un joueur.
 * 
 *              Contient le classement du joueur et ses points ainsi que le nombre total de joueurs.
 * 
 */
public class ClassementBean implements Serializable {

	/**
	 * UID Classe.
	 */
	private static final long serialVersionUID = -1981828345535596440L;

	/**
	 * All three values start at 0. An unset bean cannot be told apart from a player with zero
	 * points, rank 0 and total 0.
	 */
	private int mPoints = 0;
	private int mClassement = 0;
	private int mTotal = 0;

	/**
	 * @return the classement
	 */
	public int getClassement() {
		return this.mClassement;
	}

	/**
	 * @param pClassement
	 *            the classement to set
	 */
	public void setClassement(int pClassement) {
		mClassement = pClassement;
	}

	/**
	 * @return the points
	 */
	public int getPoints() {
		return mPoints;
	}

	/**
	 * @param pPoints
	 *            the points to set
	 */
	public void setPoints(int pPoints) {
		mPoints = pPoints;
	}

	/**
	 * @return the total
	 */
	public int getTotal() {
		return mTotal;
	}

	/**
	 * @param pTotal
	 *            the total to set
	 */
	public void setTotal(int pTotal) {
		mTotal = pTotal;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Output looks like ClassementBean[points=120,classement=3,total=50], with the fields
		// always in this order.
		StringBuilder vBuilder = new StringBuilder();
		vBuilder.append("ClassementBean");
		vBuilder.append("[");
		vBuilder.append("points=");
		vBuilder.append(this.mPoints);
		vBuilder.append(",");
		vBuilder.append("classement=");
		vBuilder.append(this.mClassement);
		vBuilder.append(",");
		vBuilder.append("total=");
		vBuilder.append(this.mTotal);
		vBuilder.append("]");
		return vBuilder.toString();
	}

}
