/*
 * Holds the outcome of a sign-up: the ResultatInscription reply, a pseudo and a flag for a
 * connection that could not be made. The reply and pseudo start null and the flag starts false.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.common.bean.ResultatInscription;

/**
 * Représente la fenetre d'inscription
 *
 */
public class InscriptionWizardModele extends ModeleAbstract
{
    /**
     * Holds a ResultatInscription, not a String, and stays null until setCode stores it.
     */
    private ResultatInscription mCode = null;
    private String mPseudo = null;
    private boolean mConnexionImpossible = false;

    public ResultatInscription getCode()
    {
        return mCode;
    }

    public void setCode(ResultatInscription pCode)
    {
        mCode = pCode;
    }

    public String getPseudo()
    {
        return mPseudo;
    }

    public void setPseudo(String pPseudo)
    {
        mPseudo = pPseudo;
    }

    public boolean isConnexionImpossible()
    {
        return mConnexionImpossible;
    }

    public void setConnexionImpossible(boolean pConnexionImpossible)
    {
        mConnexionImpossible = pConnexionImpossible;
    }

}
