/*
 * The answer to a solving-time request, wrapping one TempsResolutionBean that stays null until it
 * is set.
 */
package fr.valtetro.sudoku.comm;

public class ReponseTempsResolutionMessage extends MessageAbstract {
	private static final long serialVersionUID = -1037044102544770346L;
	private TempsResolutionBean mTempsResolutionBean = null;

	public TempsResolutionBean getTempsResolutionBean() {
		return this.mTempsResolutionBean;
	}
	public void setTempsResolutionBean(
			final TempsResolutionBean pTempsResolutionBean) {
		this.mTempsResolutionBean = pTempsResolutionBean;
	}


	/**
	 * Prints the nested bean through its own toString, or null if it was never set.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("ReponseTempsResolutionMessage[");
		str.append("tempsResolutionBean=")
			.append(this.mTempsResolutionBean)
			.append("]");
		return str.toString();
	}
}
