/*
 * Message asking to remove one pseudo from the friend or ignore list chosen by its TypeListe; it
 * mirrors the add message field for field and has no setters.
 */
package fr.valtetro.sudoku.comm.amiignore;

import fr.valtetro.sudoku.comm.MessageAbstract;

public class SuppressionJoueurDansListeMessage extends MessageAbstract {
	private static final long serialVersionUID = 9137295372606820735L;

	private TypeListe mTypeListe =null;
	private String mPseudo =null;

	/**
	 * The no-argument form leaves both fields null.
	 */
	public SuppressionJoueurDansListeMessage() {
		super();
	}

	public SuppressionJoueurDansListeMessage(TypeListe pTypeListe, String pPseudo) {
		super();
		mTypeListe = pTypeListe;
		mPseudo = pPseudo;
	}

	public String getPseudo() {
		return mPseudo;
	}
	public TypeListe getTypeListe() {
		return mTypeListe;
	}

	@Override
	public String toString() {
		return "SuppressionJoueurDansListeMessage[pseudo=" + mPseudo + ",typeListe=" + mTypeListe + "]";
	}

}
