package fr.valtetro.sudoku.comm.infos;

import fr.valtetro.sudoku.comm.MessageAbstract;

/**
 * Reply grouping every part of a player's information. Each part starts null and is set on its
 * own, so any of them may be absent when received.
 */
public class ReponseInfosJoueurMessage extends MessageAbstract {
	
	/**
	 * UID de la classe.
	 */
	private static final long serialVersionUID = -3590747740611738978L;
	
	/**
	 * mDuel and mDuelAvecMoi hold the same kind of bean, so setDuel and setDuelAvecMoi can be
	 * swapped without any error being reported.
	 */
	private DuelInfosBean mDuel = null;
	private DuelInfosBean mDuelAvecMoi = null;
	private DetailsInfosBean mDetails = null;
	private ConnexionInfosBean mConnexion = null;
	private TournoiBean mTournoiBean = null;
	private PopulariteInfosBean mPopulariteInfosBean = null;
	private DuelClassementInfosBean mDuelClassementInfosBean = null;
	
	/**
	 * @return the ConnexionInfosBean
	 */
	public ConnexionInfosBean getConnexion() {
		return this.mConnexion;
	}
	/**
	 * @param pConnexion the connexion to set
	 */
	public void setConnexion(ConnexionInfosBean pConnexion) {
		this.mConnexion = pConnexion;
	}
	
	
	/**
	 * @return the mDetails
	 */
	public DetailsInfosBean getDetails() {
		return this.mDetails;
	}
	/**
	 * @param pDetails the mDetails to set
	 */
	public void setDetails(DetailsInfosBean pDetails) {
		this.mDetails = pDetails;
	}
	
	/**
	 * @return the mDuel
	 */
	public DuelInfosBean getDuel() {
		return mDuel;
	}
	/**
	 * @param pDuel the mDuel to set
	 */
	public void setDuel(DuelInfosBean pDuel) {
		this.mDuel = pDuel;
	}
	
	/**
	 * @return the mDuelAvecMoi
	 */
	public DuelInfosBean getDuelAvecMoi() {
		return mDuelAvecMoi;
	}
	/**
	 * @param pDuelAvecMoi the mDuelAvecMoi to set
	 */
	public void setDuelAvecMoi(DuelInfosBean pDuelAvecMoi) {
		this.mDuelAvecMoi = pDuelAvecMoi;
	}
	
	/**
	 * @return the mTournoiBean
	 */
	public TournoiBean getTournoiBean() {
		return mTournoiBean;
	}
	/**
	 * @param pTournoiBean
	 */
	public void setTournoiBean(TournoiBean pTournoiBean) {
		this.mTournoiBean = pTournoiBean;
	}

	/**
	 * @return the PopulariteInfosBean
	 */
	public PopulariteInfosBean getPopulariteInfosBean() {
		return mPopulariteInfosBean;
	}
	/**
	 * @param pPopulariteInfosBean
	 */
	public void setPopulariteInfosBean(PopulariteInfosBean pPopulariteInfosBean) {
		this.mPopulariteInfosBean = pPopulariteInfosBean;
	}
	
	/**
	 * @return the DuelClassementInfosBean
	 */
	public DuelClassementInfosBean getDuelClassementInfosBean() {
		return mDuelClassementInfosBean;
	}
	/**
	 * @param pDuelClassementInfosBean
	 */
	public void setDuelClassementInfosBean(
			DuelClassementInfosBean pDuelClassementInfosBean) {
		this.mDuelClassementInfosBean = pDuelClassementInfosBean;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder vBuilder = new StringBuilder();
		vBuilder.append("ReponseInfosJoueurMessage");
		vBuilder.append("[");
		vBuilder.append("pseudo=");
		// Only the pseudo of the details part is printed; an absent details part prints as "null".
		vBuilder.append(this.mDetails != null ? this.mDetails.getPseudo() : null);
		vBuilder.append("]");
		return vBuilder.toString();
	}
}
