/*
 * Serializable snapshot of one friend: pseudo, connection flag, where they are (a Location plus an
 * optional location id), and the difficulty and grid size attached to them. Every field is mutable
 * through setters and starts null or false. Identity rests on the pseudo alone, so hash-based
 * collections of AmiBean treat two snapshots of the same pseudo as one entry even when their
 * status fields differ.
 */
package fr.valtetro.sudoku.comm.amiignore;

import fr.valtetro.sudoku.common.bean.BeanAvecPseudoInterface;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import java.io.Serializable;

public class AmiBean implements Serializable, BeanAvecPseudoInterface {
	private static final long serialVersionUID = -4604786952569078947L;

	private String mPseudo = null;
	private boolean mConnecte = false;
	private Location mLocation = null;
	private Difficulte mDifficulte = null;
	private TailleGrille mTailleGrille = null;

	/**
	 * Si l'ami est dans un tournoi, cet id permet d'identifier quel tournoi c'est
	 */
	private String mLocationId = null;

	public AmiBean() {
		super();
	}

	public AmiBean(String pPseudo) {
		super();
		mPseudo = pPseudo;
	}

	public String getPseudo() {
		return mPseudo;
	}
	public void setPseudo(String pPseudo) {
		mPseudo = pPseudo;
	}
	public boolean isConnecte() {
		return mConnecte;
	}
	public void setConnecte(boolean pConnecte) {
		mConnecte = pConnecte;
	}

	public Difficulte getDifficulte() {
		return mDifficulte;
	}

	public void setDifficulte(Difficulte pDifficulte) {
		mDifficulte = pDifficulte;
	}

	public Location getLocation() {
		return mLocation;
	}

	public void setLocation(Location pLocation) {
		mLocation = pLocation;
	}

	public TailleGrille getTailleGrille() {
		return mTailleGrille;
	}

	public void setTailleGrille(TailleGrille pTailleGrille) {
		mTailleGrille = pTailleGrille;
	}

	public String getLocationId() {
		return mLocationId;
	}

	public void setLocationId(String pLocationId) {
		mLocationId = pLocationId;
	}

	/* 
	 * HashCode et equals sur le pseudo uniquement
	 *  
	 */
	@Override
	public int hashCode() {
		// With a null pseudo the hash is 31*1+0 = 31; otherwise it is 31 plus the String hash,
		// which keeps it consistent with equals comparing the pseudo only.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mPseudo == null) ? 0 : mPseudo.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// An exact class match is required, so an instance of a subclass never equals an AmiBean.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final AmiBean other = (AmiBean) obj;
		if (mPseudo == null) {
			if (other.mPseudo != null) {
				return false;
			}
		} else if (!mPseudo.equals(other.mPseudo)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "AmiBean[pseudo=" + mPseudo + "]";
	}



}
