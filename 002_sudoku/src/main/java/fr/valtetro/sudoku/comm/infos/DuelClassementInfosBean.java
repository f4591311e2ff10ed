package fr.valtetro.sudoku.comm.infos;

import java.io.Serializable;

public class DuelClassementInfosBean implements Serializable {

	
	/**
	 * UID Classe.
	 */
	private static final long serialVersionUID = -5846310471982789125L;
	
	/**
	 * Neither field has an initializer, so the classement stays null and the temporary flag false
	 * until set.
	 */
	private ClassementBean mClassementBean;
	private boolean mClassementTemporaire;

	/**
	 * @return the ClassementBean
	 */
	public ClassementBean getClassementBean() {
		return mClassementBean;
	}

	/**
	 * Setter
	 * @param pClassementBean
	 */
	public void setClassementBean(ClassementBean pClassementBean) {
		this.mClassementBean = pClassementBean;
	}

	/**
	 * @return the classementTemporaire
	 */
	public boolean isClassementTemporaire() {
		return mClassementTemporaire;
	}

	/**
	 * @param pClassementTemporaire the classementTemporaire to set
	 */
	public void setClassementTemporaire(boolean pClassementTemporaire) {
		this.mClassementTemporaire = pClassementTemporaire;
	}

}
