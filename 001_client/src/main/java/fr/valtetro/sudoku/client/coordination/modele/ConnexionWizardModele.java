/*
 * Holds the state of the login dialog: the identifier and password entered, an auto-login flag, a
 * flag for a connection that could not be made, and the server's authentication result. The result
 * stays null until setReponseServeur stores a reply, so a null result means no reply has been
 * stored.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.common.bean.ResultatAuthentification;

/**
 * Représente la modal de connexion
 *
 */
public class ConnexionWizardModele extends ModeleAbstract
{
    /**
     * Kept apart from mReponseServeur; both flags start false and change only through their
     * setters.
     */
    private boolean mConnexionImpossible = false;
    private boolean mConnexionAutomatique = false;
    private String mIdentifiant = null;
    /**
     * Held as a plain String for as long as this model is kept.
     */
    private String mMotDePasse = null;
    private ResultatAuthentification mReponseServeur = null;

    public boolean isConnexionImpossible()
    {
        return mConnexionImpossible;
    }

    public void setConnexionImpossible(boolean pConnexionImpossible)
    {
        mConnexionImpossible = pConnexionImpossible;
    }

    public ResultatAuthentification getReponseServeur()
    {
        return mReponseServeur;
    }

    public void setReponseServeur(ResultatAuthentification pReponseServeur)
    {
        mReponseServeur = pReponseServeur;
    }

    public boolean isConnexionAutomatique()
    {
        return mConnexionAutomatique;
    }

    public void setConnexionAutomatique(boolean pConnexionAutomatique)
    {
        mConnexionAutomatique = pConnexionAutomatique;
    }

    public String getIdentifiant()
    {
        return mIdentifiant;
    }

    public void setIdentifiant(String pIdentifiant)
    {
        mIdentifiant = pIdentifiant;
    }

    public String getMotDePasse()
    {
        return mMotDePasse;
    }

    public void setMotDePasse(String pMotDePasse)
    {
        mMotDePasse = pMotDePasse;
    }
}
