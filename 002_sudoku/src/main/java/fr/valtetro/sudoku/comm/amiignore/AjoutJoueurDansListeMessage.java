/*
 * Message asking to add one pseudo to a player list, with the list kind chosen by a TypeListe
 * value; both fields are fixed at construction because there are no setters.
 */
package fr.valtetro.sudoku.comm.amiignore;

import fr.valtetro.sudoku.comm.MessageAbstract;

public class AjoutJoueurDansListeMessage extends MessageAbstract {
	private static final long serialVersionUID = 1114592215260102350L;

	private TypeListe mTypeListe =null;
	private String mPseudo =null;

	/**
	 * The no-argument form leaves both fields null.
	 */
	public AjoutJoueurDansListeMessage() {
		super();
	}

	public AjoutJoueurDansListeMessage(TypeListe pTypeListe, String pPseudo) {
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
		return "AjoutJoueurDansListeMessage[pseudo=" + mPseudo + ",typeListe=" + mTypeListe + "]";
	}

}
