/*
 * Serializable chat message carrying a sender pseudo, a raw text, a label key with its parameters,
 * a colour and a server flag. All are plain properties set through setters or the two-argument
 * constructor, and toString shows only the text and the key.
 */
package fr.valtetro.sudoku.common.bean;

import java.io.Serializable;

/**
 * Un message du chat
 *
 */
public class MessageChatBean implements Serializable {

	private static final long serialVersionUID = -5554756604237130358L;
	
	private CouleurBean mCouleur = null;
	private String mPseudoEmetteur = null;
	private String mTexte = null;
	/**
	 * Label key, with its parameters held separately in mCleTexteParametres.
	 */
	private String mCleTexte = null;
	private ParametreMessageChatBean[] mCleTexteParametres = null;
	/**
	 * Stays false unless setMessageServeur is called.
	 */
	private boolean mMessageServeur = false;
	
	public MessageChatBean() {
		super();
	}
	
	/**
	 * Leaves colour, key and parameters null and the server flag false.
	 */
	public MessageChatBean(String pPseudoEmetteur, String pTexte) {
		super();
		this.mPseudoEmetteur = pPseudoEmetteur;
		this.mTexte = pTexte;
	}

	public boolean isMessageServeur() {
		return this.mMessageServeur;
	}
	public void setMessageServeur(boolean pMessageServeur) {
		this.mMessageServeur = pMessageServeur;
	}

	public String getPseudoEmetteur() {
		return this.mPseudoEmetteur;
	}
	public void setPseudoEmetteur(String pPseudoEmetteur) {
		this.mPseudoEmetteur = pPseudoEmetteur;
	}

	public String getTexte() {
		return this.mTexte;
	}
	public void setTexte(String pTexte) {
		this.mTexte = pTexte;
	}
	
	public CouleurBean getCouleur() {
		return this.mCouleur;
	}
	public void setCouleur(CouleurBean pCouleur) {
		this.mCouleur = pCouleur;
	}

	public String getCleTexte() {
		return this.mCleTexte;
	}
	public void setCleTexte(String pCleTexte) {
		this.mCleTexte = pCleTexte;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller reach this bean.
	 */
	public ParametreMessageChatBean[] getCleTexteParametres() {
		return this.mCleTexteParametres;
	}
	public void setCleTexteParametres(ParametreMessageChatBean[] pCleTexteParametres) {
		this.mCleTexteParametres = pCleTexteParametres;
	}

	@Override
	public String toString() {
		// Omits sender, colour, parameters and flag, so two messages with equal text and key print
		// the same.
		StringBuilder vBuilder = new StringBuilder("MessageChatBean[");
		vBuilder.append("texte=").append(this.mTexte).append(",");
		vBuilder.append("cleTexte=").append(this.mCleTexte);
		vBuilder.append("]");
		return vBuilder.toString();
	}
	
}
