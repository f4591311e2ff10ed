/*
 * Holds the results of an internet-statistics request: the statistics response message and a
 * resolution-time bean. Each is a single reference that stays null until its setter runs, and
 * nothing here links the two, so callers set and read them independently.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.comm.ReponseStatistiquesMessage;
import fr.valtetro.sudoku.comm.TempsResolutionBean;

public class StatistiquesInternetModele extends ModeleAbstract {

	/**
	 * Null means no response has been stored yet, and the getter returns null rather than an empty
	 * message.
	 */
	private ReponseStatistiquesMessage mReponseStatistiquesMessage = null;
	private TempsResolutionBean mTempsResolutionBean = null;



	/**
	 * @return the reponseStatistiquesMessage
	 */
	public ReponseStatistiquesMessage getReponseStatistiquesMessage() {
		return this.mReponseStatistiquesMessage;
	}



	/**
	 * @param pReponseStatistiquesMessage the reponseStatistiquesMessage to set
	 */
	public void setReponseStatistiquesMessage(
			final ReponseStatistiquesMessage pReponseStatistiquesMessage) {
		this.mReponseStatistiquesMessage = pReponseStatistiquesMessage;
	}



	/**
	 * @return the tempsResolutionBean
	 */
	public TempsResolutionBean getTempsResolutionBean() {
		return this.mTempsResolutionBean;
	}



	/**
	 * @param pTempsResolutionBean the tempsResolutionBean to set
	 */
	public void setTempsResolutionBean(
			final TempsResolutionBean pTempsResolutionBean) {
		this.mTempsResolutionBean = pTempsResolutionBean;
	}



}
