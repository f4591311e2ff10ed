/*
 * Holds the state of a one-to-one chat: the inherited messages, a pseudo and a connection flag
 * that starts true, unlike the global chat's flag, which starts false.
 */
package fr.valtetro.sudoku.client.coordination.modele;

/**
 * Représente le chat entre joueurs
 */
public class ChatJoueurModele extends ChatModeleAbstract
{

    private String mPseudo = null;
    private boolean mConnecte = true;

    public boolean isConnecte()
    {
        return mConnecte;
    }

    public void setConnecte(boolean pConnecte)
    {
        mConnecte = pConnecte;
    }

    public String getPseudo()
    {
        return mPseudo;
    }

    public void setPseudo(String pPseudo)
    {
        mPseudo = pPseudo;
    }

}
