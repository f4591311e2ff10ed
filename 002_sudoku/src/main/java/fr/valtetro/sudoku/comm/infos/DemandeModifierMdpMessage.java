package fr.valtetro.sudoku.comm.infos;

import fr.valtetro.sudoku.comm.MessageAbstract;

/**
 * Holds the pseudo with the old and new password. All three start null and must be set one by one,
 * since no constructor takes them.
 */
public class DemandeModifierMdpMessage extends MessageAbstract {

	/**
	 * UID Classe.
	 */
	private static final long serialVersionUID = 5684708379341693704L;
	private String mPseudo = null;
	private String mAncienMdp = null;
	private String mNouveauMdp = null;
	
	/**
	 * @return the ancienMdp
	 */
	public String getAncienMdp() {
		return this.mAncienMdp;
	}
	/**
	 * @param pAncienMdp the ancienMdp to set
	 */
	public void setAncienMdp(String pAncienMdp) {
		this.mAncienMdp = pAncienMdp;
	}
	/**
	 * @return the nouveauMdp
	 */
	public String getNouveauMdp() {
		return this.mNouveauMdp;
	}
	/**
	 * @param pNouveauMdp the nouveauMdp to set
	 */
	public void setNouveauMdp(String pNouveauMdp) {
		this.mNouveauMdp = pNouveauMdp;
	}
	/**
	 * @return the pseudo
	 */
	public String getPseudo() {
		return this.mPseudo;
	}
	/**
	 * @param pPseudo the pseudo to set
	 */
	public void setPseudo(String pPseudo) {
		this.mPseudo = pPseudo;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Only the pseudo is written out. Neither password field is ever added to this text.
		StringBuilder vBuilder = new StringBuilder();
		vBuilder.append("DemandeModifierMdpMessage");
		vBuilder.append("[");
		vBuilder.append("pseudo=");
		vBuilder.append(this.mPseudo);
		vBuilder.append("]");
		return vBuilder.toString();
	}
	
	

}
