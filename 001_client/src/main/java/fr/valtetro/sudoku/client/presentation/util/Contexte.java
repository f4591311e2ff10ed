package fr.valtetro.sudoku.client.presentation.util;

import fr.valtetro.framework.client.comm.Client;
import fr.valtetro.sudoku.client.presentation.ApplicationActionBarAdvisor;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Stocke le contexte du client.
 * <ul>
 * <li>Une référence sur le {@link Client} pour communiquer avec le serveur.</li>
 * </ul>
 * 
 */
public class Contexte {

	// Logger
	private static final Logger LOG = Logger.getLogger(Contexte.class);

	/** Singleton */
	private static final Contexte SINGLETON = new Contexte();

	/** Le client */
	private Client mClient;

	/** Le client dédié aux communcations pour la mise à jour. */
	private Client mClientPourMaj;

	/** Le pseudo du joueur. */
	private String mPseudo;

	/** L'id de la salle courante (null si pas de salle). */
	private String mSalleId;

	/** L'id du duel courant (null si pas de duel en cours). */
	private String mDuelId;

	/** Permet de savoir si une partie est en cours ou non. */
	private boolean mPartieEnCours;

	/** Permet de savoir si une fermeture est en cours ou non. */
	private boolean mFermetureEnCours;

	/**
	 * VRAI si authentification et connexion faites tous les deux. FAUX sinon.
	 */
	private boolean mAuthentifieEtConnecte;

	/**
	 * Null until setListeCensure is called.
	 */
	private List<String> mListeCensure;

	/**
	 * Créateur.
	 */
	private Contexte() {
		// Every field starts empty. getPseudo returns null until setPseudo, and callers that call
		// equals on it need it set first.
		mClient = null;
		mClientPourMaj = null;
		mPseudo = null;
		mSalleId = null;
		mDuelId = null;
		mPartieEnCours = false;
		mFermetureEnCours = false;
		mAuthentifieEtConnecte = false;
		mListeCensure = null;
	}

	/**
	 * @return l'instance unique du {@link Contexte}.
	 */
	public static final Contexte getInstance() {
		return SINGLETON;
	}

	/**
	 * @return le {@link Client} pour communiquer avec le serveur.
	 */
	public Client getClient() {
		return mClient;
	}

	/**
	 * @param pClient
	 *            le {@link Client} du contexte.
	 */
	public void setClient(Client pClient) {
		mClient = pClient;
	}

	/** @return Le client pour la mise à jour */
	public Client getClientPourMaj() {
		return mClientPourMaj;
	}

	/** @param pClientPourMaj */
	public void setClientPourMaj(Client pClientPourMaj) {
		mClientPourMaj = pClientPourMaj;
	}

	/** @return Le pseudo */
	public String getPseudo() {
		return mPseudo;
	}

	/** @param pPseudo */
	public void setPseudo(String pPseudo) {
		mPseudo = pPseudo;
	}

	/** @return L'id de la salle */
	public String getSalleId() {
		return mSalleId;
	}

	/** @param pSalleId */
	public void setSalleId(String pSalleId) {

		if (LOG.isDebugEnabled()) {
			LOG.debug("setSalleId " + pSalleId);
		}

		// Null means no room. ActionsJoueurHelper treats a non-null room or duel id as a game in
		// progress.
		this.mSalleId = pSalleId;

	}

	/** @return VRAI si partie en cours */
	public boolean isPartieEnCours() {
		return mPartieEnCours;
	}

	/** @param pPartieEnCours */
	public void setPartieEnCours(boolean pPartieEnCours) {

		if (LOG.isDebugEnabled()) {
			LOG.debug("setPartieEnCours " + pPartieEnCours);
		}

		// bouton Sauvegarder
		ApplicationActionBarAdvisor.getInstance().getSauvegaderGrille().setEnabled(pPartieEnCours);

		mPartieEnCours = pPartieEnCours;
	}

	/** @return duelId */
	public String getDuelId() {
		return mDuelId;
	}

	/** @param pDuelId */
	public void setDuelId(String pDuelId) {

		if (LOG.isDebugEnabled()) {
			LOG.debug("setDuelId " + pDuelId);
		}

		this.mDuelId = pDuelId;
	}

	/** @return {@link List} {@link String} */
	public List<String> getListeCensure() {
		return mListeCensure;
	}

	/** @param pListeCensure */
	public void setListeCensure(List<String> pListeCensure) {
		// The list is stored as given, so later changes by the caller are visible here.
		this.mListeCensure = pListeCensure;
	}

	/** @return Le flag de fermeture en cours. */
	public boolean isFermetureEnCours() {
		return mFermetureEnCours;
	}

	/**
	 * @param pFermetureEnCours
	 *            Le flag à setter.
	 */
	public void setFermetureEnCours(boolean pFermetureEnCours) {
		this.mFermetureEnCours = pFermetureEnCours;
	}

	/**
	 * @return VRAI si authentifie et connecte
	 */
	public boolean isAuthentifieEtConnecte() {
		return mAuthentifieEtConnecte;
	}

	/**
	 * @param pConnecte
	 */
	public void setAuthentifieEtConnecte(boolean pConnecte) {
		// One flag covers both states. Set it true only once authentication and connection have
		// both succeeded.
		mAuthentifieEtConnecte = pConnecte;
	}

}
