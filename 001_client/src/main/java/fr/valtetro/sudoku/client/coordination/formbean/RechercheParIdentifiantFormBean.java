/*
 * Pairs an identifier with a search type, both set once by the constructor and read through
 * getters.
 */
package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.framework.client.coordination.formbean.FormBeanAbstract;
import fr.valtetro.sudoku.common.bean.TypeRecherche;

public class RechercheParIdentifiantFormBean extends FormBeanAbstract {
	private String mIdentifiant = null;
	private TypeRecherche mTypeRecherche = null;

	/**
	 * Null values for either argument are stored unchanged, with no check here.
	 */
	public RechercheParIdentifiantFormBean(String pIdentifiant, TypeRecherche pTypeRecherche) {
		super();
		this.mIdentifiant = pIdentifiant;
		this.mTypeRecherche = pTypeRecherche;
	}

	public String getIdentifiant() {
		return mIdentifiant;
	}

	public TypeRecherche getTypeRecherche() {
		return mTypeRecherche;
	}
}
