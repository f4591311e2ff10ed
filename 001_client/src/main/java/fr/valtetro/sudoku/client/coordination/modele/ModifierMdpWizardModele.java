/*
 * Holds the outcome of a password change: a return code string and a pseudo, alongside three
 * string constants naming possible codes.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;

/**
 * Représente la fenetre de modification de mot de passe
 *
 */
public class ModifierMdpWizardModele extends ModeleAbstract
{

    /**
     * Each constant's value equals its name, and CODE_OK and CODE_PSEUDO_DIFFERENT have the same
     * values as in ModifierSesInfosWizardModele, so equals matches either class's constant.
     */
    public static final String CODE_OK = "CODE_OK";
    public static final String CODE_PSEUDO_DIFFERENT = "CODE_PSEUDO_DIFFERENT";
    public static final String CODE_MDP_INCORRECT = "CODE_MDP_INCORRECT";

    private String mCodeRetourSauvegarde = null;
    private String mPseudo = null;

    public String getCodeRetourSauvegarde()
    {
        return mCodeRetourSauvegarde;
    }

    public void setCodeRetourSauvegarde(String pCodeRetourSauvegarde)
    {
        mCodeRetourSauvegarde = pCodeRetourSauvegarde;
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
