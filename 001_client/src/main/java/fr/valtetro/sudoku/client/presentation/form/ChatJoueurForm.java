/*
 * Chat form addressed to one player; inherited checks apply, and the bean pairs the text with the
 * pseudo from setPseudo, which stays null until set.
 */
package fr.valtetro.sudoku.client.presentation.form;

import fr.valtetro.sudoku.client.coordination.formbean.ChatJoueurFormBean;

import org.eclipse.swt.widgets.Text;

public class ChatJoueurForm extends ChatFormAbstract
{
	private String mPseudo = null;

	public ChatJoueurForm(Text pMessage)
	{
		super(pMessage);
	}

	@Override
	public ChatJoueurFormBean getFormBean()
	{
		return new ChatJoueurFormBean(getMessageText(), mPseudo);
	}

	public void setPseudo(String pPseudo)
	{
		this.mPseudo = pPseudo;
	}

}
