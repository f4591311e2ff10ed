/*
 * Message holding two lists of pseudos, friends and ignored players, each set separately and null
 * until set.
 */
package fr.valtetro.sudoku.comm.amiignore;

import fr.valtetro.sudoku.comm.MessageAbstract;

import java.util.List;

public class ListesAmiIgnoreMessage extends MessageAbstract {
	private static final long serialVersionUID = 5917214369657270434L;

	private List<String> mAmisListe = null;
	private List<String> mIgnoreListe = null;

	public List<String> getAmisListe() {
		return mAmisListe;
	}
	/**
	 * Keeps the list reference passed in rather than a copy, so later changes to that list alter
	 * what this message carries.
	 */
	public void setAmisListe(List<String> pList) {
		mAmisListe = pList;
	}
	public List<String> getIgnoreListe() {
		return mIgnoreListe;
	}
	public void setIgnoreListe(List<String> pIgnoreListe) {
		mIgnoreListe = pIgnoreListe;
	}

	@Override
	public String toString() {
		return "ListesAmiIgnoreMessage[amis=" + mAmisListe + ",ignore=" + mIgnoreListe + "]";
	}
	
}
