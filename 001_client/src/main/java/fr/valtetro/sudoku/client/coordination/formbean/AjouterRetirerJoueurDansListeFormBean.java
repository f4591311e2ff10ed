/*
 * Holds a player pseudo and a list type, both filled after construction through setters; it
 * extends the model base type rather than the form-bean base type most of its neighbours use.
 */
package fr.valtetro.sudoku.client.coordination.formbean;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.comm.amiignore.TypeListe;

public class AjouterRetirerJoueurDansListeFormBean extends ModeleAbstract {
	/**
	 * Both fields stay null until their setter is called.
	 */
	private TypeListe mTypeListe = null;
	private String mPseudo = null;

	public String getPseudo() {
		return mPseudo;
	}

	public void setPseudo( String pPseudo ) {
		this.mPseudo = pPseudo;
	}

	public TypeListe getTypeListe() {
		return mTypeListe;
	}

	public void setTypeListe( TypeListe pTypeListe ) {
		this.mTypeListe = pTypeListe;
	}
}
