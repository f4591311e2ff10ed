package fr.valtetro.sudoku.comm.infos;

import fr.valtetro.sudoku.common.bean.Civilite;

import java.io.Serializable;
import java.util.Date;

/**
 * Player profile exchanged in messages. The only constructor takes every field, so there is no
 * empty constructor. Setters allow each field to be changed afterwards.
 */
public class DetailsInfosBean implements Serializable {

	/**
	 * UID Classe.
	 */
	private static final long serialVersionUID = -5935721091753539352L;

	private String mPseudo = null;
	private Civilite mCivilite = null;
	private String mNom = null;
	private String mPrenom = null;
	private String mVille = null;
	private Date mDateNaissance = null;
	private Date mDateCreation = null;
	private String mSiteWeb = null;
	private String mCommentaire = null;
	private String mCodePays = null;
	private String mCodeDepartement = null;

	/**
	 * @param pPseudo
	 * @param pCivilite
	 * @param pNom
	 * @param pPrenom
	 * @param pVille
	 * @param pDateNaissance
	 * @param pDateCreation
	 * @param pSiteWeb
	 * @param pCommentaire
	 * @param pCodeDepartement
	 * @param pCodePays
	 */
	public DetailsInfosBean(String pPseudo, Civilite pCivilite, String pNom,
		String pPrenom, String pVille, Date pDateNaissance,
		Date pDateCreation, String pSiteWeb, String pCommentaire,
		String pCodeDepartement, String pCodePays) {
		// The department code parameter comes before the country code, the reverse of the field
		// order. Swapping these two String arguments still compiles.
		super();
		this.mPseudo = pPseudo;
		this.mCivilite = pCivilite;
		this.mNom = pNom;
		this.mPrenom = pPrenom;
		this.mVille = pVille;
		// Both dates are kept as the given instances, not copies. Changing a Date after passing it
		// changes this bean, and the getters return the same instances.
		this.mDateNaissance = pDateNaissance;
		this.mDateCreation = pDateCreation;
		this.mSiteWeb = pSiteWeb;
		this.mCommentaire = pCommentaire;
		this.mCodeDepartement = pCodeDepartement;
		this.mCodePays = pCodePays;
	}

	/**
	 * @return the itsDateNaissance
	 */
	public Date getDateNaissance() {
		return this.mDateNaissance;
	}

	/**
	 * @param pDateNaissance
	 *            the itsDateNaissance to set
	 */
	public void setDateNaissance(Date pDateNaissance) {
		this.mDateNaissance = pDateNaissance;
	}

	/**
	 * @return the itsPseudo
	 */
	public String getPseudo() {
		return this.mPseudo;
	}

	/**
	 * @param pPseudo
	 *            the itsPseudo to set
	 */
	public void setPseudo(String pPseudo) {
		this.mPseudo = pPseudo;
	}

	/**
	 * @return the itsVille
	 */
	public String getVille() {
		return this.mVille;
	}

	/**
	 * @param pVille
	 *            the itsVille to set
	 */
	public void setVille(String pVille) {
		this.mVille = pVille;
	}

	/**
	 * @return the itsNom
	 */
	public String getNom() {
		return this.mNom;
	}

	/**
	 * @param pNom
	 *            the itsNom to set
	 */
	public void setNom(String pNom) {
		this.mNom = pNom;
	}

	/**
	 * @return the itsPrenom
	 */
	public String getPrenom() {
		return this.mPrenom;
	}

	/**
	 * @param pPrenom
	 *            the itsPrenom to set
	 */
	public void setPrenom(String pPrenom) {
		this.mPrenom = pPrenom;
	}

	/**
	 * @return the itsDateCreation
	 */
	public Date getDateCreation() {
		return this.mDateCreation;
	}

	/**
	 * @param pDateCreation
	 *            the itsDateCreation to set
	 */
	public void setDateCreation(Date pDateCreation) {
		this.mDateCreation = pDateCreation;
	}

	/**
	 * @return the itsCivilite
	 */
	public Civilite getCivilite() {
		return this.mCivilite;
	}

	/**
	 * @param pCivilite
	 *            the itsCivilite to set
	 */
	public void setCivilite(Civilite pCivilite) {
		this.mCivilite = pCivilite;
	}

	/**
	 * @return the itsCodeDepartement
	 */
	public String getCodeDepartement() {
		return this.mCodeDepartement;
	}

	/**
	 * @param pCodeDepartement
	 *            the itsCodeDepartement to set
	 */
	public void setCodeDepartement(String pCodeDepartement) {
		this.mCodeDepartement = pCodeDepartement;
	}

	/**
	 * @return the itsCodePays
	 */
	public String getCodePays() {
		return this.mCodePays;
	}

	/**
	 * @param pCodePays
	 *            the codePays to set
	 */
	public void setCodePays(String pCodePays) {
		this.mCodePays = pCodePays;
	}

	/**
	 * @return the itsCommentaire
	 */
	public String getCommentaire() {
		return this.mCommentaire;
	}

	/**
	 * @param pCommentaire
	 *            the itsCommentaire to set
	 */
	public void setCommentaire(String pCommentaire) {
		this.mCommentaire = pCommentaire;
	}

	/**
	 * @return the itsSiteWeb
	 */
	public String getSiteWeb() {
		return this.mSiteWeb;
	}

	/**
	 * @param pSiteWeb
	 *            the itsSiteWeb to set
	 */
	public void setSiteWeb(String pSiteWeb) {
		this.mSiteWeb = pSiteWeb;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Only the pseudo is printed. Name, town, birth date and the other personal fields never
		// appear in this text.
		StringBuilder vBuilder = new StringBuilder();
		vBuilder.append("DetailsInfosBean");
		vBuilder.append("[");
		vBuilder.append("pseudo=");
		vBuilder.append(this.mPseudo);
		vBuilder.append("]");
		return vBuilder.toString();
	}

}
