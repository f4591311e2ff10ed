/*
 * Carries a sign-up request: identifier, password, email, civility, last and first name, city,
 * birth date, web site, comment, country and department codes, and a Cam list. Every field starts
 * null and is set one at a time through its setter. The class declares no constructor, so the
 * implicit no-argument one is the only way to build it.
 */
package fr.valtetro.sudoku.comm;

import fr.valtetro.sudoku.common.bean.Civilite;

import java.util.Date;
import java.util.List;

public class DemandeInscriptionMessage extends MessageAbstract {
	/**
	 * Java serialization checks this fixed value. Changing it makes previously serialized
	 * instances of this class fail to deserialize.
	 */
	private static final long serialVersionUID = -6777101163216856798L;
    private String mIdentifiant = null;
    private String mMotDePasse = null;
    private String mCourriel = null;
    private Civilite mCivilite = null;
    private String mNom = null;
    private String mPrenom = null;
    private String mVille = null;
    private Date mDateNaissance = null;
    private String mSiteWeb = null;
    private String mCommentaire = null;
    private String mCodePays = null;
    private String mCodeDepartement = null;
	private List<String> mCam = null;
	
    
	public String getCourriel() {
		return this.mCourriel;
	}
	public void setCourriel(final String pCourriel) {
		this.mCourriel = pCourriel;
	}
	
	public Civilite getCivilite() {
		return this.mCivilite;
	}
	public void setCivilite(final Civilite pCivilite) {
		this.mCivilite = pCivilite;
	}

	public String getIdentifiant() {
		return this.mIdentifiant;
	}
	public void setIdentifiant(final String pIdentifiant) {
		this.mIdentifiant = pIdentifiant;
	}
	
	public String getMotDePasse() {
		return this.mMotDePasse;
	}
	public void setMotDePasse(final String pMotDePasse) {
		this.mMotDePasse = pMotDePasse;
	}
	
	public String getNom() {
		return this.mNom;
	}
	public void setNom(final String pNom) {
		this.mNom = pNom;
	}

	public String getPrenom() {
		return this.mPrenom;
	}
	public void setPrenom(final String pPrenom) {
		this.mPrenom = pPrenom;
	}

	public String getVille() {
		return this.mVille;
	}
	public void setVille(final String pVille) {
		this.mVille = pVille;
	}

	public Date getDateNaissance() {
		return this.mDateNaissance;
	}
	/**
	 * Date is mutable, and the setter keeps the caller's reference instead of a copy, so later
	 * changes to that Date object also appear in this message.
	 */
	public void setDateNaissance(final Date pDateNaissance) {
		this.mDateNaissance = pDateNaissance;
	}

	
	public List<String> getCam() {
		return this.mCam;
	}
	public void setCam(final List<String> pCam) {
		this.mCam = pCam;
	}
	
	public String getCodeDepartement() {
		return this.mCodeDepartement;
	}
	public void setCodeDepartement(final String pCodeDepartement) {
		this.mCodeDepartement = pCodeDepartement;
	}

	
	public String getCodePays() {
		return this.mCodePays;
	}
	public void setCodePays(final String pCodePays) {
		this.mCodePays = pCodePays;
	}
	
	public String getCommentaire() {
		return this.mCommentaire;
	}
	public void setCommentaire(final String pCommentaire) {
		this.mCommentaire = pCommentaire;
	}
	
	public String getSiteWeb() {
		return this.mSiteWeb;
	}
	public void setSiteWeb(final String pSiteWeb) {
		this.mSiteWeb = pSiteWeb;
	}


	/**
	 * Prints only the identifier and a masked password, so the email, names, birth date and other
	 * personal fields never appear in the text.
	 */
	@Override
	public String toString() {
		return new StringBuilder("DemandeInscriptionMessage[")
			.append("login=").append(this.mIdentifiant)
			.append(",password=****")
			.append("]").toString();
	}
}
