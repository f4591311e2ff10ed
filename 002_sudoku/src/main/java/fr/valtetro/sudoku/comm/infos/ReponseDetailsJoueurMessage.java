package fr.valtetro.sudoku.comm.infos;

import fr.valtetro.sudoku.comm.MessageAbstract;

public class ReponseDetailsJoueurMessage extends MessageAbstract {

	/**
	 * UID Classe.
	 */
	private static final long serialVersionUID = -458803008789474522L;
	
	private DetailsInfosBean mDetails = null;
	
	public DetailsInfosBean getDetails() {
		return this.mDetails;
	}

	public void setDetails(DetailsInfosBean pDetails) {
		this.mDetails = pDetails;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder vBuilder = new StringBuilder();
		vBuilder.append("ReponseInfosJoueurMessage");
		vBuilder.append("[");
		vBuilder.append("pseudo=");
		// Reads the pseudo through the details bean; a bean left null prints as "null".
		vBuilder.append(this.mDetails != null ? this.mDetails.getPseudo() : null);
		vBuilder.append("]");
		return vBuilder.toString();
	}
}
