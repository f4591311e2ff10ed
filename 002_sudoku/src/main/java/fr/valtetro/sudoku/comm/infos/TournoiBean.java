package fr.valtetro.sudoku.comm.infos;

import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TournoiBean implements Serializable {

	/**
	 * UID Classe.
	 */
	private static final long serialVersionUID = -5743335866468280287L;
	
	private Map<TailleGrille, Map<Difficulte, ClassementBean>> mClassements = null;
	
	/**
	 * Constructeur avec initialisations.
	 */
	public TournoiBean() {
		// One empty inner map is created for each TailleGrille value, so put and get always find
		// an inner map for any non-null size.
		mClassements = new HashMap<TailleGrille, Map<Difficulte,ClassementBean>>();
		for(TailleGrille vTaille:TailleGrille.values()) {
			mClassements.put(vTaille, new HashMap<Difficulte, ClassementBean>());
		}
	}
	
	/**
	 * Ajoute un classement à la liste des classements.
	 * 
	 * @param pTailleGrille Taille de grille.
	 * @param pDifficulte Difficulte.
	 * @param pClassementBean Classement.
	 */
	public void put(TailleGrille pTailleGrille, Difficulte pDifficulte, ClassementBean pClassementBean) {
		// A null size finds no inner map and throws NullPointerException. A second put for the
		// same size and difficulty replaces the earlier classement.
		mClassements.get(pTailleGrille).put(pDifficulte, pClassementBean);
	}
	
	/**
	 * Récupère un classement selon la taille de grille et la difficulté
	 * 
	 * @param pTailleGrille
	 * @param pDifficulte
	 * @return Le classement ou null
	 */
	public ClassementBean get(TailleGrille pTailleGrille, Difficulte pDifficulte) {
		// Returns null when no classement was stored for that difficulty.
		return mClassements.get(pTailleGrille).get(pDifficulte);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder vBuilder = new StringBuilder();
		vBuilder.append("TournoiBean");
		vBuilder.append("[");
		vBuilder.append("mClassements=");
		vBuilder.append(this.mClassements);
		vBuilder.append("]");
		return vBuilder.toString();
	}
	
	
}
