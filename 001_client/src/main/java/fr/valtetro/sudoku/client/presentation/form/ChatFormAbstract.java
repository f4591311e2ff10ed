/*
 * Validates chat text before sending: it rejects an empty message, a repeat of the last accepted
 * one, and bursts of messages. The send times of accepted messages are kept across calls, and
 * subclasses build their bean from getMessageText.
 */
package fr.valtetro.sudoku.client.presentation.form;

import fr.valtetro.framework.client.presentation.form.FormAbstract;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.swt.widgets.Text;

public abstract class ChatFormAbstract extends FormAbstract
{
	private static final int NB_MESSAGES_FLOOD = 3;
	private static final int NB_SECONDES_FLOOD = 5;
	private static final int NB_SECONDES_ATTENTE_APRES_FLOOD = 15;

	private Text mMessage = null;
	/**
	 * At most NB_MESSAGES_FLOOD send times, oldest first, recorded only for accepted messages.
	 */
	private List<Date> mMessages = new ArrayList<Date>();
	private String mDernierMessage = null;
	private boolean mFlood = false;

	public ChatFormAbstract(Text pMessage)
	{
		mMessage = pMessage;
	}

	protected String getMessageText()
	{
		return mMessage.getText();
	}

	@Override
	public void executerValidation()
	{
		if ( isVide(mMessage) )
		{
			ajouteErreur(mMessage, getMessage("ChatForm.message.erreur"));
		}
		if ( getResultatValidation().isValide() && mMessage.getText().equals(mDernierMessage) )
		{
			ajouteErreur(mMessage, getMessage("ChatForm.messageDuplique.erreur"));
		}
		if ( getResultatValidation().isValide() )
		{
			Date vDate = null;
			if ( mFlood )
			{
				// Index 0 exists because flood mode needs three stored times; with times 0, 2 and
				// 4 s, a send at 10 s is still refused and one at 16 s clears the flag and passes.
				vDate = mMessages.get(0);
				if ( (new Date().getTime() - vDate.getTime()) > (NB_SECONDES_ATTENTE_APRES_FLOOD * 1000) )
				{
					mFlood = false;
				}
				else
				{
					ajouteErreur(mMessage, getMessage("ChatForm.flood.erreur"));
				}
			}
			else if ( mMessages.size() >= NB_MESSAGES_FLOOD )
			{
				vDate = mMessages.get(0);
				// Example: stored times 0, 2 and 4 s and a send at 4.5 s give 4.5 < 5, so the send
				// is refused and flood mode starts.
				if ( (new Date().getTime() - vDate.getTime()) < (NB_SECONDES_FLOOD * 1000) )
				{
					ajouteErreur(mMessage, getMessage("ChatForm.flood.erreur"));
					mFlood = true;
				}
			}
		}
		if ( getResultatValidation().isValide() )
		{
			mDernierMessage = mMessage.getText();
			if ( mMessages.size() >= NB_MESSAGES_FLOOD )
			{
				mMessages.remove(0);
			}
			mMessages.add(new Date());
		}
	}

}
