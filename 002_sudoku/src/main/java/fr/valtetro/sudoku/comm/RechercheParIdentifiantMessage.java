/*
 * A search request made of an identifier and a TypeRecherche value. Both are set only in the
 * constructor and cannot change afterwards.
 */
package fr.valtetro.sudoku.comm;

import fr.valtetro.sudoku.common.bean.TypeRecherche;

public class RechercheParIdentifiantMessage extends MessageAbstract {
	private static final long serialVersionUID = 3737819393283032333L;
	private String mIdentifiant = null;
	private TypeRecherche mTypeRecherche = null;


	public RechercheParIdentifiantMessage(final String pIdentifiant,
			final TypeRecherche pTypeRecherche) {
		super();
		this.mIdentifiant = pIdentifiant;
		this.mTypeRecherche = pTypeRecherche;
	}


	public String getIdentifiant() {
		return this.mIdentifiant;
	}


	public TypeRecherche getTypeRecherche() {
		return this.mTypeRecherche;
	}

	
	/**
	 * The labels use the field names with their m prefix.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("RechercheParIdentifiantMessage[");
		str.append("mIdentifiant=").append(this.mIdentifiant)
			.append(",mTypeRecherche=").append(this.mTypeRecherche)
			.append("]");
		return str.toString();
	}
}
