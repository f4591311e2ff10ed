/*
 * Reports an error with a comment, a stack trace held as raw bytes and an array of serializable
 * parameters, all null until set.
 */
package fr.valtetro.sudoku.comm;

import java.io.Serializable;

public class ErreurMessage extends MessageAbstract {
	private static final long serialVersionUID = 4278445062984249742L;
	private String mCommentaire = null;
	private byte[] mStackTrace = null;
	/**
	 * The elements are typed Serializable so the parameters can be written out along with the rest
	 * of the message.
	 */
	private Serializable[] mParametres = null;

	public String getCommentaire() {
		return this.mCommentaire;
	}
	public void setCommentaire(final String pCommentaire) {
		this.mCommentaire = pCommentaire;
	}

	public byte[] getStackTrace() {
		return this.mStackTrace;
	}
	/**
	 * Keeps the caller's array instead of a copy, so later writes into that array show through
	 * this message.
	 */
	public void setStackTrace(final byte[] pStackTrace) {
		this.mStackTrace = pStackTrace;
	}

	public Serializable[] getParametres() {
		return this.mParametres;
	}
	public void setParametres(final Serializable[] pParametres) {
		this.mParametres = pParametres;
	}

	
	@Override
	public String toString() {
		return new StringBuilder("ErreurMessage[")
			.append("commentaire=").append(this.mCommentaire)
			.append(",stackTrace=").append(this.mStackTrace)
			.append(",parametres=").append(this.mParametres)
			.append("]").toString();
	}
}
