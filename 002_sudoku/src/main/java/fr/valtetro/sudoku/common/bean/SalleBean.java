/*
 * Serializable room description with id, difficulty, grid size, state string, player count and a
 * long time value. Equality and hash depend on the id only, so two beans with the same id match in
 * sets and maps even when their other fields differ. The state is a free string, with two
 * constants provided for its values.
 */
package fr.valtetro.sudoku.common.bean;

import java.io.Serializable;

public class SalleBean implements Serializable {

	private static final long serialVersionUID = -255234023183111120L;
	
	public static final String ETAT_NON_COMMENCE = "ETAT_NON_COMMENCE";
	public static final String ETAT_COMMENCE = "ETAT_COMMENCE";
	
	private String mId = null;
	private Difficulte mDifficulte = null;
	private TailleGrille mTailleGrille = null;
	private String mEtat = null;
	private int mNbJoueurs = 0;
	/**
	 * Plain long, defaulting to 0; no unit or sign is enforced here.
	 */
	private long mDemarreDansOuDepuis = 0l;

	public Difficulte getDifficulte() {
		return this.mDifficulte;
	}
	public void setDifficulte(Difficulte pDifficulte) {
		this.mDifficulte = pDifficulte;
	}
	
	public String getId() {
		return this.mId;
	}
	public void setId(String pId) {
		this.mId = pId;
	}
	
	/**
	 * Taille de la grille
	 * @return taille de la grille
	 */
	public TailleGrille getTailleGrille() {
		return this.mTailleGrille;
	}
	public void setTailleGrille(TailleGrille pTailleGrille) {
		this.mTailleGrille = pTailleGrille;
	}
	
	public long getDemarreDansOuDepuis() {
		return mDemarreDansOuDepuis;
	}
	public void setDemarreDansOuDepuis(long pDemarreDansOuDepuis) {
		mDemarreDansOuDepuis = pDemarreDansOuDepuis;
	}
	
	public String getEtat() {
		return this.mEtat;
	}
	public void setEtat(String pEtat) {
		this.mEtat = pEtat;
	}
	
	/**
	 * Nombre de joueurs de la salle
	 * @return Nombre de joueurs de la salle
	 */
	public int getNbJoueurs() {
		return this.mNbJoueurs;
	}
	public void setNbJoueurs(int pNbConnectes) {
		this.mNbJoueurs = pNbConnectes;
	}
	/**
	 * Built from mId alone to stay consistent with equals; a null id hashes to 31 (31 * 1 + 0).
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mId == null) ? 0 : mId.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so a subclass instance never equals a SalleBean.
		if (getClass() != obj.getClass())
			return false;
		SalleBean other = (SalleBean) obj;
		// Two beans with null ids count as equal, so all beans without an id match each other.
		if (mId == null) {
			if (other.mId != null)
				return false;
		} else if (!mId.equals(other.mId))
			return false;
		return true;
	}
	@Override
	public String toString() {
		// Leaves out difficulty, grid size and the time value.
		StringBuilder vBuilder = new StringBuilder("SalleBean[");
		vBuilder.append("id=").append(this.mId).append(",");
		vBuilder.append("etat=").append(this.mEtat).append(",");
		vBuilder.append("nbJoueurs=").append(this.mNbJoueurs);
		vBuilder.append("]");
		return vBuilder.toString();
	}
	

}
