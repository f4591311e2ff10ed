/*
 * Holds the options of a game request for solo play or a duel: size, difficulty, a pseudo, a duel
 * id and a progress state. The state starts at ETAT_INITIALISATION and is a plain int, so setEtat
 * keeps any value without checking it.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

/**
 * Représente le jeu seul ou le duel
 *
 */
public class OptionsJeuWizardModele extends ModeleAbstract
{
    /**
     * The values 0, 1 and 2 match GrilleModeleAbstract's ETAT_AVANT_DEBUT, ETAT_DEBUT and
     * ETAT_EN_COURS but name other steps, so compare this state only with this class's constants.
     */
    public static final int ETAT_INITIALISATION = 0;
    public static final int ETAT_DEMANDE_EN_COURS = 1;
    public static final int ETAT_PREPARATION_GRILLE = 2;

    private TailleGrille mTaille = null;
    private Difficulte mNiveau = null;
    private String mPseudo = null;
    /**
     * Null until setDuelId is called.
     */
    private String mDuelId = null;
    private int mEtat = ETAT_INITIALISATION;

    public TailleGrille getTaille()
    {
        return mTaille;
    }

    public void setTaille(TailleGrille pTaille)
    {
        this.mTaille = pTaille;
    }

    public Difficulte getNiveau()
    {
        return mNiveau;
    }

    public void setNiveau(Difficulte pNiveau)
    {
        this.mNiveau = pNiveau;
    }

    public String getPseudo()
    {
        return mPseudo;
    }

    public void setPseudo(String pPseudo)
    {
        mPseudo = pPseudo;
    }

    public int getEtat()
    {
        return mEtat;
    }

    public void setEtat(int pEtat)
    {
        mEtat = pEtat;
    }

    public String getDuelId()
    {
        return mDuelId;
    }

    public void setDuelId(String pDuelId)
    {
        this.mDuelId = pDuelId;
    }
}
