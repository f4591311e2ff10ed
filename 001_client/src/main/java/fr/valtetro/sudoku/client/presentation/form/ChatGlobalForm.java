/*
 * Global chat form that keeps the inherited empty, duplicate and flood checks and sends only the
 * message text in its bean.
 */
package fr.valtetro.sudoku.client.presentation.form;

import fr.valtetro.sudoku.client.coordination.formbean.ChatGlobalFormBean;

import org.eclipse.swt.widgets.Text;

public class ChatGlobalForm extends ChatFormAbstract
{

	public ChatGlobalForm(Text pMessage)
	{
		super(pMessage);
	}

	@Override
	public ChatGlobalFormBean getFormBean()
	{
		return new ChatGlobalFormBean(getMessageText());
	}

}
