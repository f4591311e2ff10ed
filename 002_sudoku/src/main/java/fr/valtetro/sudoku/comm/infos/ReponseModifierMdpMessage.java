/*
 * Reply to a password change request, carrying a result code and the player's pseudo. The three
 * public constants name the possible results; setCodeReponse accepts any String, so codes are
 * compared with equals, not ==.
 */
package fr.valtetro.sudoku.comm.infos;

import fr.valtetro.sudoku.comm.MessageAbstract;

public class ReponseModifierMdpMessage extends MessageAbstract {

	/**
	 * UID Classe.
	 */
	private static final long serialVersionUID = -7359808292215820317L;

	/**
	 * Each constant's value equals its name, so the code reads unchanged in logs.
	 */
	public static final String CODE_OK = "CODE_OK";
	public static final String CODE_PSEUDO_DIFFERENT = "CODE_PSEUDO_DIFFERENT";
	public static final String CODE_MDP_INCORRECT = "CODE_MDP_INCORRECT";
	
	private String mCodeReponse = null;
	private String mPseudo = null;
	
	/**
	 * @return the codeReponse
	 */
	public String getCodeReponse() {
		return this.mCodeReponse;
	}
	/**
	 * @param pCodeReponse the codeReponse to set
	 */
	public void setCodeReponse(String pCodeReponse) {
		this.mCodeReponse = pCodeReponse;
	}
	/**
	 * @return the pseudo
	 */
	public String getPseudo() {
		return this.mPseudo;
	}
	/**
	 * @param pPseudo the pseudo to set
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
		vBuilder.append("ReponseModifierMdpMessage");
		vBuilder.append("[");
		vBuilder.append("code=");
		vBuilder.append(this.mCodeReponse);
		// Unlike the other beans, fields here are split by a comma and a space: code CODE_OK and
		// pseudo "bob" give "ReponseModifierMdpMessage[code=CODE_OK, pseudo=bob]".
		vBuilder.append(", ");
		vBuilder.append("pseudo=");
		vBuilder.append(this.mPseudo);
		vBuilder.append("]");
		return vBuilder.toString();
	}

	
}
