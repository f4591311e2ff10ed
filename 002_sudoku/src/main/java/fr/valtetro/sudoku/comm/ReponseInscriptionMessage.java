/*
 * The answer to a sign-up request, holding one ResultatInscription code.
 */
package fr.valtetro.sudoku.comm;

import fr.valtetro.sudoku.common.bean.ResultatInscription;

public class ReponseInscriptionMessage extends MessageAbstract {
	private static final long serialVersionUID = -8061775060397012411L;
	private ResultatInscription mCode = null;

	public ReponseInscriptionMessage() {
		super();
	}

	/**
	 * Calls the no-argument constructor first and then stores the code. The code can still be
	 * replaced later through setCode.
	 */
	public ReponseInscriptionMessage(
			final ResultatInscription pCode) {
		this();
		this.mCode = pCode;
	}

	public ResultatInscription getCode() {
		return this.mCode;
	}
	public void setCode(final ResultatInscription pCode) {
		this.mCode = pCode;
	}

	
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("ReponseInscriptionMessage[");
		str.append("code=").append(this.mCode)
			.append("]");
		return str.toString();
	}
}
