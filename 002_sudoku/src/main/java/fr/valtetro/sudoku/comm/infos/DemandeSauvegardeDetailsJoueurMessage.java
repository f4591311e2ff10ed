/*
 * Message carrying one DetailsInfosBean to be saved, set after construction through
 * setDetailsInfosBean. Its toString prints only the pseudo read from that bean.
 */
package fr.valtetro.sudoku.comm.infos;

import fr.valtetro.sudoku.comm.MessageAbstract;

public class DemandeSauvegardeDetailsJoueurMessage extends MessageAbstract {

	/**
	 * UID Classe.
	 */
	private static final long serialVersionUID = 5848538761696766024L;

	private DetailsInfosBean mDetailsInfosBean = null;

	/**
	 * @return the itsDetailsInfosBean
	 */
	public DetailsInfosBean getDetailsInfosBean() {
		return mDetailsInfosBean;
	}

	/**
	 * @param pDetailsInfosBean
	 *            the DetailsInfosBean to set
	 */
	public void setDetailsInfosBean(DetailsInfosBean pDetailsInfosBean) {
		this.mDetailsInfosBean = pDetailsInfosBean;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder vBuilder = new StringBuilder();
		vBuilder.append("DemandeSauvegardeDetailsJoueurMessage");
		vBuilder.append("[");
		vBuilder.append("pseudo=");
		// Precondition for printing: the bean must be set first, since a null bean here throws
		// NullPointerException.
		vBuilder.append(this.mDetailsInfosBean.getPseudo());
		vBuilder.append("]");
		return vBuilder.toString();
	}
}
