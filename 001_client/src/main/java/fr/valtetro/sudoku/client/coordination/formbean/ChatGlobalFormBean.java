package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.framework.client.coordination.formbean.FormBeanAbstract;

public class ChatGlobalFormBean extends FormBeanAbstract {
	private String mMessage = null;
	
	/**
	 * The argument is kept as the message text, unchanged.
	 */
	public ChatGlobalFormBean( final String pMessage ) {
		mMessage = pMessage;
	}

	public String getMessage() {
		return mMessage;
	}
}
