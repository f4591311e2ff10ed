/*
 * Holds nine profile values, set only by the constructor and read through getters. The
 * registration bean wraps an instance and forwards its own profile getters to it, so this bean
 * supplies those values there too.
 */
package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.framework.client.coordination.formbean.FormBeanAbstract;
import fr.valtetro.sudoku.common.bean.Civilite;

import java.util.Date;

public class ModifierSesInfosFormBean extends FormBeanAbstract {
	private String mNom;
	private String mPrenom;
	private String mVille;
	/**
	 * Stores the Date reference handed in, so a caller mutating that Date later changes what
	 * getDateNaissance returns.
	 */
	private Date mDateNaissance;
	private Civilite mCivilite;
	private String mCodeDepartement;
	private String mCodePays;
	private String mCommentaire;
	private String mSiteWeb;

	/**
	 * Argument order differs from the getters: site web comes before commentaire here, while the
	 * getters list commentaire first; both are Strings, so a swap compiles silently.
	 */
	public ModifierSesInfosFormBean(Civilite pCivilite, String pNom, String pPrenom, String pVille, Date pDateNaissance,
			String pCodeDepartement, String pCodePays, String pSiteWeb, String pCommentaire) {
		super();
		this.mCivilite = pCivilite;
		this.mNom = pNom;
		this.mPrenom = pPrenom;
		this.mVille = pVille;
		this.mDateNaissance = pDateNaissance;
		this.mCodeDepartement = pCodeDepartement;
		this.mCodePays = pCodePays;
		this.mSiteWeb = pSiteWeb;
		this.mCommentaire = pCommentaire;
	}

	public String getNom() {
		return mNom;
	}

	public String getPrenom() {
		return mPrenom;
	}

	public String getVille() {
		return mVille;
	}

	public Date getDateNaissance() {
		return mDateNaissance;
	}

	public Civilite getCivilite() {
		return mCivilite;
	}

	public String getCodeDepartement() {
		return mCodeDepartement;
	}

	public String getCodePays() {
		return mCodePays;
	}

	public String getCommentaire() {
		return mCommentaire;
	}

	public String getSiteWeb() {
		return mSiteWeb;
	}
}
