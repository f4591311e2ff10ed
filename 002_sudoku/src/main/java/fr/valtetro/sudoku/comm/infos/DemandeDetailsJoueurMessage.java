package fr.valtetro.sudoku.comm.infos;

import fr.valtetro.sudoku.comm.MessageAbstract;

/**
* @description Message de demande des détails d'un joueur.
* 
*/
public class DemandeDetailsJoueurMessage extends MessageAbstract {
	
	/**
	 * UID de la classe.
	 */
	private static final long serialVersionUID = -7808529816238007625L;
	
	/**
	 * Pseudo du joueur.
	 */
	private String mPseudo = null;

	/**
	 * Leaves the pseudo null until setPseudo is called.
	 */
	public DemandeDetailsJoueurMessage() {
	}

	/**
	 * Constructeur avec attributs en argument.
	 * 
	 * @param pPseudo
	 *            Pseudo du joueur.
	 */
	public DemandeDetailsJoueurMessage(String pPseudo) {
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
		vBuilder.append("DemandeDetailsJoueurMessage");
		vBuilder.append("[");
		vBuilder.append("pseudo=");
		// A null pseudo is written as the text "null", giving
		// DemandeDetailsJoueurMessage[pseudo=null].
		vBuilder.append(this.mPseudo);
		vBuilder.append("]");
		return vBuilder.toString();
	}


}
