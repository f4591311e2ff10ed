/*
 * Carries a client's authentication request: login and password, plus an optional version, locale
 * and Cam list. Every field is null until it is set through the two-argument constructor or a
 * setter.
 */
package fr.valtetro.sudoku.comm;

import java.util.List;
import java.util.Locale;

public class DemandeAuthentificationMessage extends MessageAbstract {
	private static final long serialVersionUID = 3438369149947772161L;
	private String mLogin = null;
	private String mPassword = null;
	private String mVersion = null;
	private Locale mLocale = null;
	private List<String> mCam = null;
	
	/**
	 * The no-argument constructor leaves every field null, and callers fill them through the
	 * setters.
	 */
	public DemandeAuthentificationMessage() {
		super();
	}

	public DemandeAuthentificationMessage(final String pLogin, final String pPassword) {
		super();
		this.mLogin = pLogin;
		this.mPassword = pPassword;
	}
	
	
	public String getLogin() {
		return this.mLogin;
	}
	public void setLogin(final String pLogin) {
		this.mLogin = pLogin;
	}


	public String getPassword() {
		return this.mPassword;
	}
	public void setPassword(final String pPassword) {
		this.mPassword = pPassword;
	}

	public String getVersion() {
		return this.mVersion;
	}
	public void setVersion(final String pVersion) {
		this.mVersion = pVersion;
	}

	public List<String> getCam() {
		return this.mCam;
	}
	public void setCam(final List<String> pCam) {
		this.mCam = pCam;
	}

	public Locale getLocale() {
		return this.mLocale;
	}
	public void setLocale(final Locale pLocale) {
		this.mLocale = pLocale;
	}

	
	/**
	 * Writes the login, version and locale, replaces the password with a fixed mask and leaves out
	 * the Cam list, so printing the message never shows the password.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("DemandeAuthentificationMessage[");
		str.append("login=").append(this.mLogin)
			.append(",password=****")
			.append(",version=").append(this.mVersion)
			.append(",locale=").append(this.mLocale)
			.append("]");
		return str.toString();
	}
}
