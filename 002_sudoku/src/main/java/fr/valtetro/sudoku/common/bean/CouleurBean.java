/*
 * Serializable colour made of red, green and blue components stored as plain ints; nothing
 * restricts them to a range, so callers choose the scale.
 */
package fr.valtetro.sudoku.common.bean;

import java.io.Serializable;

public class CouleurBean implements Serializable {

	private static final long serialVersionUID = 3438881570139672735L;
	
	private int mRouge = 0;
	private int mVert = 0;
	private int mBleu = 0;
	
	/**
	 * The private no-argument constructor blocks creation without components; the annotation only
	 * silences the unused warning.
	 */
	@SuppressWarnings("unused")
	private CouleurBean() {
		// interdiction d'instancier
	}
	
	public CouleurBean(int pRouge, int pVert, int pBleu) {
		this.mRouge = pRouge;
		this.mVert = pVert;
		this.mBleu = pBleu;
	}
	
	public int getBleu() {
		return this.mBleu;
	}
	public void setBleu(int pBleu) {
		this.mBleu = pBleu;
	}
	
	public int getRouge() {
		return this.mRouge;
	}
	public void setRouge(int pRouge) {
		this.mRouge = pRouge;
	}
	
	public int getVert() {
		return this.mVert;
	}
	public void setVert(int pVert) {
		this.mVert = pVert;
	}
	
}
