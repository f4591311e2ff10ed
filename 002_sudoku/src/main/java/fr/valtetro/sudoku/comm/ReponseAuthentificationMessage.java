/*
 * The answer to an authentication request: a ResultatAuthentification code and an EtatEvaluation
 * state, both optional and changeable through setters.
 */
package fr.valtetro.sudoku.comm;

import fr.valtetro.sudoku.common.bean.EtatEvaluation;
import fr.valtetro.sudoku.common.bean.ResultatAuthentification;

public class ReponseAuthentificationMessage extends MessageAbstract {
	private static final long serialVersionUID = -2017212687956010687L;
	private ResultatAuthentification mCode = null;
	private EtatEvaluation mEtatEvaluation = null;

	public ReponseAuthentificationMessage() {
		super();
	}

	/**
	 * Calls the no-argument constructor first and then stores the code. The evaluation state stays
	 * null unless setEtatEvaluation is called afterwards.
	 */
	public ReponseAuthentificationMessage(
			final ResultatAuthentification pCode) {
		this();
		this.mCode = pCode;
	}
	
	
	public ResultatAuthentification getCode() {
		return this.mCode;
	}
	public void setCode(final ResultatAuthentification pCode) {
		this.mCode = pCode;
	}

	
	public EtatEvaluation getEtatEvaluation() {
		return this.mEtatEvaluation;
	}
	public void setEtatEvaluation(final EtatEvaluation pEtatEvaluation) {
		this.mEtatEvaluation = pEtatEvaluation;
	}

	
	/**
	 * Prints the code and the evaluation state, and either one prints as null when unset.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("ReponseAuthentificationMessage[");
		str.append("code=").append(this.mCode)
			.append(",etatEvaluation=").append(this.mEtatEvaluation)
			.append("]");
		return str.toString();
	}
}
