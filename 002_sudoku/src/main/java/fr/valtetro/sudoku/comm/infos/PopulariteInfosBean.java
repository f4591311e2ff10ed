/*
 * Serializable summary of a player's popularity: two counts fixed by the constructor and an
 * optional ClassementBean set afterwards. toString combines all three into one line.
 */
package fr.valtetro.sudoku.comm.infos;

import java.io.Serializable;

public class PopulariteInfosBean implements Serializable {

	
	/**
	 * UID Classe.
	 */
	private static final long serialVersionUID = -3818664026276424320L;
	/**
	 * Neither count has a setter, so both keep the constructor's values.
	 */
	private int mNbEstAmiDe = 0;
	private int mNbEstIgnorePar = 0;
	/**
	 * Null until setClassementBean is called; toString then prints classement=null.
	 */
	private ClassementBean mClassementBean = null;
	
	public PopulariteInfosBean(int pNbEstAmiDe, int pNbEstIgnorePar) {
		this.mNbEstAmiDe = pNbEstAmiDe;
		this.mNbEstIgnorePar = pNbEstIgnorePar;
	}

	/**
	 * @return the estAmiDe
	 */
	public int getNbEstAmiDe() {
		return mNbEstAmiDe;
	}

	/**
	 * @return the estIgnoreDe
	 */
	public int getNbEstIgnorePar() {
		return mNbEstIgnorePar;
	}

	/**
	 * @return the ClassementBean
	 */
	public ClassementBean getClassementBean() {
		return mClassementBean;
	}

	/**
	 * @param pClassementBean
	 */
	public void setClassementBean(ClassementBean pClassementBean) {
		this.mClassementBean = pClassementBean;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder vBuilder = new StringBuilder();
		vBuilder.append("PopulariteInfosBean");
		vBuilder.append("[");
		vBuilder.append("nbEstAmiDe=");
		vBuilder.append(this.mNbEstAmiDe);
		vBuilder.append(",");
		vBuilder.append("nbEstIgnorePar=");
		vBuilder.append(this.mNbEstIgnorePar);
		vBuilder.append(",");
		vBuilder.append("classement=");
		// Appending the bean calls ClassementBean.toString, so counts 3 and 1 with points 120,
		// rank 4 of 50 give
		// "PopulariteInfosBean[nbEstAmiDe=3,nbEstIgnorePar=1,classement=ClassementBean[points=120,classement=4,total=50]]".
		vBuilder.append(this.mClassementBean);
		vBuilder.append("]");
		return vBuilder.toString();
	}
	
	

}
