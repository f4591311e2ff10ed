/*
 * Serializable player value identified only by its pseudo, with a no-argument constructor so an
 * instance can exist before its pseudo is set.
 */
package fr.valtetro.sudoku.comm.chat.joueur;

import fr.valtetro.sudoku.common.bean.BeanAvecPseudoInterface;

import java.io.Serializable;

public class JoueurChatJoueurBean implements Serializable, BeanAvecPseudoInterface {
	private static final long serialVersionUID = 5661597743590273876L;
	private String mPseudo = null;

	public JoueurChatJoueurBean() {
		// Nothing
	}

	public JoueurChatJoueurBean(final String pPseudo) {
		mPseudo = pPseudo;
	}

	public String getPseudo() {
		return mPseudo;
	}

	public void setPseudo(final String pPseudo) {
		mPseudo = pPseudo;
	}

	/**
	 * The hash comes from the pseudo alone, with a null pseudo mapping to 0, so it stays
	 * consistent with equals.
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
		// An exact class match is required, so a subclass instance never equals a
		// JoueurChatJoueurBean, even with the same pseudo; two null pseudos do match.
		if (getClass() != obj.getClass()) {
			return false;
		}
		JoueurChatJoueurBean other = (JoueurChatJoueurBean) obj;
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
		return "JoueurBean[pseudo=" + mPseudo + "]";
	}
}
