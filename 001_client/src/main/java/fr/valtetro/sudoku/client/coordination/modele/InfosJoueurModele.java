/*
 * Gathers the parts of a player's profile as separate beans: details, connection info, duel
 * statistics in two forms, tournament, popularity, duel ranking and solve times. Each field starts
 * null and is set by its own setter, so some parts can be present while others are still null. The
 * model stores the references it is given and never combines them.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.comm.TempsResolutionBean;
import fr.valtetro.sudoku.comm.infos.ConnexionInfosBean;
import fr.valtetro.sudoku.comm.infos.DetailsInfosBean;
import fr.valtetro.sudoku.comm.infos.DuelClassementInfosBean;
import fr.valtetro.sudoku.comm.infos.DuelInfosBean;
import fr.valtetro.sudoku.comm.infos.PopulariteInfosBean;
import fr.valtetro.sudoku.comm.infos.TournoiBean;

/**
 * Représente les infos du joueur
 *
 */
public class InfosJoueurModele extends ModeleAbstract
{
    /**
     * Two fields of the same DuelInfosBean type are filled separately, so a caller must use the
     * getter that matches the figures it wants.
     */
    private DuelInfosBean mDuel = null;
    private DuelInfosBean mDuelAvecMoi = null;
    /**
     * A separate reference from the one ModifierSesInfosWizardModele holds; each model is set on
     * its own.
     */
    private DetailsInfosBean mDetails = null;
    private ConnexionInfosBean mConnexion = null;
    private TournoiBean mTournoiBean = null;
    private PopulariteInfosBean mPopulariteInfosBean = null;
    private DuelClassementInfosBean mDuelClassementInfosBean = null;
    /**
     * Like every field here, null until its setter runs, so each getter may return null.
     */
    private TempsResolutionBean mTempsResolutionBean = null;

    public ConnexionInfosBean getConnexion()
    {
        return mConnexion;
    }

    public void setConnexion(ConnexionInfosBean pConnexion)
    {
        mConnexion = pConnexion;
    }

    public DetailsInfosBean getDetails()
    {
        return mDetails;
    }

    public void setDetails(DetailsInfosBean pDetails)
    {
        mDetails = pDetails;
    }

    public DuelInfosBean getDuel()
    {
        return mDuel;
    }

    public void setDuel(DuelInfosBean pDuel)
    {
        this.mDuel = pDuel;
    }

    public DuelInfosBean getDuelAvecMoi()
    {
        return mDuelAvecMoi;
    }

    public void setDuelAvecMoi(DuelInfosBean pDuelAvecMoi)
    {
        mDuelAvecMoi = pDuelAvecMoi;
    }

    public TournoiBean getTournoiBean()
    {
        return mTournoiBean;
    }

    public void setTournoiBean(TournoiBean pTournoiBean)
    {
        mTournoiBean = pTournoiBean;
    }

    public PopulariteInfosBean getPopulariteInfosBean()
    {
        return mPopulariteInfosBean;
    }

    public void setPopulariteInfosBean(PopulariteInfosBean pPopulariteInfosBean)
    {
        mPopulariteInfosBean = pPopulariteInfosBean;
    }

    public TempsResolutionBean getTempsResolutionBean()
    {
        return mTempsResolutionBean;
    }

    public void setTempsResolutionBean(TempsResolutionBean pTempsResolutionBean)
    {
        mTempsResolutionBean = pTempsResolutionBean;
    }

    public DuelClassementInfosBean getDuelClassementInfosBean()
    {
        return mDuelClassementInfosBean;
    }

    public void setDuelClassementInfosBean(DuelClassementInfosBean pDuelClassementInfosBean)
    {
        mDuelClassementInfosBean = pDuelClassementInfosBean;
    }
}
