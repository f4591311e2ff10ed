/*
 * Duel reply message carrying a code string and an optional free-text reason; the class defines
 * five code constants, but the setter accepts any string.
 */
package fr.valtetro.sudoku.comm.duel;

/**
 * Message de réponse contenant un code
 */
public class ReponseDuelMessage extends DuelMessageAbstract {

	private static final long serialVersionUID = -7375146341827361764L;
	/**
	 * Each constant's value equals its own name, so codes compare with String equals and read the
	 * same in logs.
	 */
	public static final String CODE_OK = "CODE_OK";
	public static final String CODE_KO = "CODE_KO";
	public static final String CODE_KO_PARTIE_EN_COURS = "CODE_KO_PARTIE_EN_COURS";
	public static final String CODE_KO_JOUEUR_INEXISTANT = "CODE_KO_JOUEUR_INEXISTANT";
	public static final String CODE_KO_IGNORE = "CODE_KO_IGNORE";
	private String mCode = null;
	private String mRaison = null;

	public ReponseDuelMessage() {
		// Nothing
	}

	public ReponseDuelMessage(final String pCode) {
		mCode = pCode;
	}

	public String getCode() {
		return mCode;
	}

	public void setCode(final String pCode) {
		mCode = pCode;
	}

	public String getRaison() {
		return mRaison;
	}

	public void setRaison(final String pRaison) {
		mRaison = pRaison;
	}

	@Override
	public String toString() {
		return "ReponseDuelMessage[code=" + mCode + ",raison=" + mRaison + "]";
	}
}
