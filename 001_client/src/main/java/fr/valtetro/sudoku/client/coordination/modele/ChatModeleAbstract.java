/*
 * Base state shared by both chat models: a synchronized message list that only grows until
 * clearMessages, and a flag recording whether a message was sent.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.common.bean.MessageChatBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatModeleAbstract extends ModeleAbstract
{

    private boolean mMessageEnvoye = false;
    private List<MessageChatBean> mMessages = null;

    public ChatModeleAbstract()
    {
        // Each single add, clear or get call is synchronized, but iterating the list returned by
        // getMessages still needs a lock on that list.
        mMessages = Collections.synchronizedList(new ArrayList<MessageChatBean>());
    }

    public boolean isMessageEnvoye()
    {
        return mMessageEnvoye;
    }

    public void setMessageEnvoye(boolean pMessageEnvoye)
    {
        mMessageEnvoye = pMessageEnvoye;
    }

    public void ajouteMessage(MessageChatBean pMessage)
    {
        mMessages.add( pMessage );
    }

    public List<MessageChatBean> getMessages()
    {
        return mMessages;
    }

    public void clearMessages()
    {
        mMessages.clear();
    }
}
