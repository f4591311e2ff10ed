/*
 * Pairs a message text with a pseudo, both fixed by the constructor and read back unchanged
 * through getters.
 */
package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.framework.client.coordination.formbean.FormBeanAbstract;

public class ChatJoueurFormBean extends FormBeanAbstract {
	private String mMessage = null;
	private String mPseudo = null;
	
	/**
	 * Message comes first, then pseudo; both are Strings, so swapping them still compiles.
	 */
	public ChatJoueurFormBean( final String pMessage, final String pPseudo ) {
		mMessage = pMessage;
		mPseudo = pPseudo;
	}

	public String getMessage() {
		return mMessage;
	}

	public String getPseudo() {
		return mPseudo;
	}
}
