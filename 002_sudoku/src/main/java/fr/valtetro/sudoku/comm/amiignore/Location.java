/*
 * Places where a friend can be, each tied to a fixed label key string that getCleLibelle returns
 * unchanged.
 */
package fr.valtetro.sudoku.comm.amiignore;

public enum Location {

	CHAT_GLOBAL("Location.chatGlobal"),
	DUEL("Location.duel"),
	TOURNOI("Location.tournoi");
	
	
	private String mCleLibelle;
	
	Location(String pCleLibelle) {
		mCleLibelle = pCleLibelle;
	}
	
	public String getCleLibelle() {
		return mCleLibelle;
	}
	
}
