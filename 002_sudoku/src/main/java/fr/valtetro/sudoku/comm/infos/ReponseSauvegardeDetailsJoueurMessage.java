package fr.valtetro.sudoku.comm.infos;

import fr.valtetro.sudoku.comm.MessageAbstract;

public class ReponseSauvegardeDetailsJoueurMessage extends MessageAbstract {

	/**
	 * UID Classe.
	 */
	private static final long serialVersionUID = 1382792447413584601L;

	/**
	 * These codes have the same texts as those in ReponseModifierMdpMessage, so a code string
	 * alone does not tell which reply it came from.
	 */
	public static final String CODE_OK = "CODE_OK";
	public static final String CODE_PSEUDO_DIFFERENT = "CODE_PSEUDO_DIFFERENT";

	private DetailsInfosBean mDetailsInfosBean = null;
	private String mCodeReponse = null;

	/**
	 * @return detailsInfosBean
	 */
	public DetailsInfosBean getDetailsInfosBean() {
		return mDetailsInfosBean;
	}

	/**
	 * @param pDetailsInfosBean
	 */
	public void setDetailsInfosBean(DetailsInfosBean pDetailsInfosBean) {
		this.mDetailsInfosBean = pDetailsInfosBean;
	}

	/**
	 * @return the codeReponse
	 */
	public String getCodeReponse() {
		return mCodeReponse;
	}

	/**
	 * @param pCodeReponse
	 *            the codeReponse to set
	 */
	public void setCodeReponse(String pCodeReponse) {
		this.mCodeReponse = pCodeReponse;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder vBuilder = new StringBuilder();
		vBuilder.append("ReponseSauvegardeDetailsJoueurMessage");
		vBuilder.append("[");
		vBuilder.append("pseudo=");
		// Reads the pseudo through the details bean. A bean or a code left null prints as "null".
		vBuilder.append(this.mDetailsInfosBean != null ? this.mDetailsInfosBean.getPseudo() : null);
		vBuilder.append(",");
		vBuilder.append("code=");
		vBuilder.append(this.mCodeReponse);
		vBuilder.append("]");
		return vBuilder.toString();
	}
}
