package fr.valtetro.sudoku.comm.infos;

import fr.valtetro.sudoku.comm.MessageAbstract;

/**
 * Carries only the pseudo of the player concerned. The empty constructor leaves it null.
 */
public class DemandeInfosJoueurMessage extends MessageAbstract {

	/**
	 * UID de la classe.
	 */
	private static final long serialVersionUID = 6818600536088359317L;

	/**
	 * Pseudo du joueur.
	 */
	private String mPseudo = null;

	/**
	 * Constructeur vide.
	 */
	public DemandeInfosJoueurMessage() {
	}
	
	/**
	 * Constructeur avec pseudo du joueur en argument.
	 * 
	 * @param pPseudo
	 *            Pseudo du joueur.
	 */
	public DemandeInfosJoueurMessage(String pPseudo) {
		this.mPseudo = pPseudo;
	}

	/**
	 * Getter pour pseudo.
	 * 
	 * @return le pseudo
	 */
	public String getPseudo() {
		return this.mPseudo;
	}

	/**
	 * Setter pour pseudo.
	 * 
	 * @param pPseudo
	 *            le pseudo à positionner
	 */
	public void setPseudo(String pPseudo) {
		this.mPseudo = pPseudo;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder vBuilder = new StringBuilder();
		vBuilder.append("DemandeInfosJoueurMessage");
		vBuilder.append("[");
		vBuilder.append("pseudo=");
		// A null pseudo appears as "null" in the text.
		vBuilder.append(this.mPseudo);
		vBuilder.append("]");
		return vBuilder.toString();
	}
	
	
}
