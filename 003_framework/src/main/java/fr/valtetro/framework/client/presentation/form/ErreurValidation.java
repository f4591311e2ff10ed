/*
 * Holds one validation message with an optional control it refers to; the single-argument
 * constructor leaves the control null.
 */
package fr.valtetro.framework.client.presentation.form;

import org.eclipse.swt.widgets.Control;

public class ErreurValidation
{
	private Control mControle = null;
	private String mMessage = null;

	public ErreurValidation(String pMessage)
	{
		this(null, pMessage);
	}

	public ErreurValidation(Control pControle, String pMessage)
	{
		mControle = pControle;
		mMessage = pMessage;
	}

	public Control getControle()
	{
		return mControle;
	}

	public String getMessage()
	{
		return mMessage;
	}
}
