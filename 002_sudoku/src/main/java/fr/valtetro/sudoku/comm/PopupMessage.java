/*
 * A message to show as a popup. Its TypeMessage is set once in the constructor and has no setter,
 * while the text, the message key and the serializable parameters stay optional and can be changed
 * later.
 */
package fr.valtetro.sudoku.comm;

import fr.valtetro.sudoku.common.bean.TypeMessage;

import java.io.Serializable;

public class PopupMessage extends MessageAbstract {
	private static final long serialVersionUID = 7066856553531835461L;
	private TypeMessage mType = null;
	private String mMessage = null;
	private String mCleMessage = null;
	private Serializable[] mParametres = null;

	/**
	 * This constructor is the only one, so every popup has its type decided when it is created.
	 */
	public PopupMessage(final TypeMessage pType) {
		super();
		this.mType = pType;
	}
	
	public String getCleMessage() {
		return this.mCleMessage;
	}
	public void setCleMessage(final String pCleMessage) {
		this.mCleMessage = pCleMessage;
	}

	
	public String getMessage() {
		return this.mMessage;
	}
	public void setMessage(final String pMessage) {
		this.mMessage = pMessage;
	}
	
	
	public TypeMessage getType() {
		return this.mType;
	}

	
	public Serializable[] getParametres() {
		return this.mParametres;
	}
	public void setParametres(final Serializable[] pParametres) {
		this.mParametres = pParametres;
	}

	
	/**
	 * Prints the type, key and text, including any that are null. The parameters array is left out
	 * of the output.
	 */
	@Override
	public String toString() {
		return new StringBuilder("PopupMessage[")
			.append("type=").append(this.mType)
			.append(",cleMessage=").append(this.mCleMessage)
			.append(",message=").append(this.mMessage)
			.append("]").toString();
	}
}
