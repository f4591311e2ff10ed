/*
 * Gathers three account strings, identifiant, mot de passe and courriel, and wraps a profile bean
 * for the personal details. Each profile getter here forwards to that wrapped bean, so
 * registration reads the personal data from it instead of holding its own copy. Only the
 * constructor sets the fields.
 */
package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.framework.client.coordination.formbean.FormBeanAbstract;
import fr.valtetro.sudoku.common.bean.Civilite;

import java.util.Date;

public class InscriptionFormBean extends FormBeanAbstract {
	private String mIdentifiant = null;
	private String mMotDePasse = null;
	private String mCourriel = null;
	/**
	 * Wrapped profile bean; it must be non-null before any forwarding getter runs.
	 */
	private ModifierSesInfosFormBean mModifierSesInfosFormBean = null;
	
	public InscriptionFormBean( final String pIdentifiant, final String pMotDePasse, final String pCourriel,
			final ModifierSesInfosFormBean pModifierSesInfosFormBean ) {
		this.mIdentifiant = pIdentifiant;
		this.mMotDePasse = pMotDePasse;
		this.mCourriel = pCourriel;
		this.mModifierSesInfosFormBean = pModifierSesInfosFormBean;
	}

	public String getIdentifiant() {
		return mIdentifiant;
	}

	public String getMotDePasse() {
		return mMotDePasse;
	}

	public String getCourriel() {
		return mCourriel;
	}

	/**
	 * Forwards to the wrapped profile bean, so it throws NullPointerException if the constructor
	 * received null for it; the getters below behave the same way.
	 */
	public String getNom() {
		return mModifierSesInfosFormBean.getNom();
	}

	public String getPrenom() {
		return mModifierSesInfosFormBean.getPrenom();
	}

	public String getVille() {
		return mModifierSesInfosFormBean.getVille();
	}

	public Date getDateNaissance() {
		return mModifierSesInfosFormBean.getDateNaissance();
	}

	public Civilite getCivilite() {
		return mModifierSesInfosFormBean.getCivilite();
	}

	public String getCodeDepartement() {
		return mModifierSesInfosFormBean.getCodeDepartement();
	}

	public String getCodePays() {
		return mModifierSesInfosFormBean.getCodePays();
	}

	public String getCommentaire() {
		return mModifierSesInfosFormBean.getCommentaire();
	}

	public String getSiteWeb() {
		return mModifierSesInfosFormBean.getSiteWeb();
	}
}
