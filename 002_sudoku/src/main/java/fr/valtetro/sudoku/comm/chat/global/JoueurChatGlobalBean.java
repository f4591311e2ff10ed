/*
 * Serializable identity of one global chat participant, reduced to a pseudo. Equality and hash use
 * only that pseudo, so a lookup in a set or list finds a player by name whichever instance was
 * sent.
 */
package fr.valtetro.sudoku.comm.chat.global;

import fr.valtetro.sudoku.common.bean.BeanAvecPseudoInterface;

import java.io.Serializable;

public class JoueurChatGlobalBean implements Serializable, BeanAvecPseudoInterface {
	private static final long serialVersionUID = -2630057015455952513L;

	private String mPseudo = null;

	public JoueurChatGlobalBean() {
		super();
	}

	public JoueurChatGlobalBean(String pPseudo) {
		super();
		mPseudo = pPseudo;
	}

	public String getPseudo() {
		return mPseudo;
	}
	public void setPseudo(String pPseudo) {
		mPseudo = pPseudo;
	}

	/* 
	 * HashCode et equals sur le pseudo uniquement
	 *  
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null pseudo hashes to 31, and two beans with null pseudos are equal, matching the null
		// branch in equals.
		result = prime * result + ((mPseudo == null) ? 0 : mPseudo.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final JoueurChatGlobalBean other = (JoueurChatGlobalBean) obj;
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
		// Prints as JoueurBean[pseudo=...], a label shorter than the class name.
		return "JoueurBean[pseudo=" + mPseudo + "]";
	}



}
