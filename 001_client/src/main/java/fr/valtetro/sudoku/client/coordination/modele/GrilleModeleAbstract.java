/*
 * Base state for a grid being played: the initial grid, a code, a start date, a progress state and
 * a solve time. The progress state is one of the ETAT_ constants and starts at ETAT_AVANT_DEBUT;
 * setEtat stores any int without checking it.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.common.bean.Grille;

/**
 * Représente une grille démarrée
 *
 */
public abstract class GrilleModeleAbstract extends ModeleAbstract
{

    /* Différents états de l'avancement d'une partie */
    public static final int ETAT_INITIALISATION = -1;
    public static final int ETAT_AVANT_DEBUT = 0;
    public static final int ETAT_DEBUT = 1;
    public static final int ETAT_EN_COURS = 2;
    public static final int ETAT_FINI = 3;

    /**
     * Both longs stay 0 until set, so 0 also stands for not yet known.
     */
    private long mDateDebut = 0;
    private Grille mGrilleInitiale = null;
    private String mCode = null;
    /**
     * Starts at ETAT_AVANT_DEBUT (0), so ETAT_INITIALISATION (-1) is reached only through setEtat.
     */
    private int mEtat = ETAT_AVANT_DEBUT;
    private long mTempsResolution = 0;

    public long getDateDebut()
    {
        return mDateDebut;
    }

    public void setDateDebut(long dateDebut)
    {
        this.mDateDebut = dateDebut;
    }

    public Grille getGrilleInitiale()
    {
        return mGrilleInitiale;
    }

    public void setGrilleInitiale(Grille grilleInitiale)
    {
        this.mGrilleInitiale = grilleInitiale;
    }

    public String getCode()
    {
        return mCode;
    }

    public void setCode(String pCode)
    {
        mCode = pCode;
    }

    public int getEtat()
    {
        return mEtat;
    }

    public void setEtat(int pEtat)
    {
        mEtat = pEtat;
    }

    public long getTempsResolution()
    {
        return mTempsResolution;
    }

    public void setTempsResolution(long pTempsResolution)
    {
        mTempsResolution = pTempsResolution;
    }

}
