/*
 * Holds the client-side state of the global chat: the inherited messages, a synchronized list of
 * connected players and a connection flag that starts false. Players are added only if not already
 * present by equals and removed by equals. clearListeJoueurs empties the list so a full list can
 * be loaded again.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.sudoku.comm.chat.global.JoueurChatGlobalBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Représente le chat global
 *
 */
public class ChatGlobalModele extends ChatModeleAbstract
{

    private List<JoueurChatGlobalBean> mListeJoueurs = null;
    private boolean mConnecte = false;

    public ChatGlobalModele()
    {
        mListeJoueurs = Collections
                .synchronizedList(new ArrayList<JoueurChatGlobalBean>());
    }

    public List<JoueurChatGlobalBean> getListeJoueurs()
    {
        return mListeJoueurs;
    }

    public void enleveJoueur(JoueurChatGlobalBean pJoueur)
    {
        mListeJoueurs.remove( pJoueur );
    }

    public void ajouteJoueur(JoueurChatGlobalBean pJoueur)
    {
        // Skips a player already in the list by equals, so a repeated join notice leaves a single
        // entry.
        if (!mListeJoueurs.contains( pJoueur ))
        {
            mListeJoueurs.add( pJoueur );
        }
    }

    public boolean isConnecte()
    {
        return mConnecte;
    }

    public void setConnecte(boolean pConnecte)
    {
        mConnecte = pConnecte;
    }

    public void clearListeJoueurs()
    {
        mListeJoueurs.clear();
    }
}
