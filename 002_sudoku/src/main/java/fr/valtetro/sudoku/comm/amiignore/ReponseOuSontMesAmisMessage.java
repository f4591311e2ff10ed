/*
 * Reply message carrying a list of AmiBean snapshots, one per friend; the list is null until
 * setAmis is called.
 */
package fr.valtetro.sudoku.comm.amiignore;

import fr.valtetro.sudoku.comm.MessageAbstract;

import java.util.List;

public class ReponseOuSontMesAmisMessage extends MessageAbstract {
	private static final long serialVersionUID = -8439686567759271996L;

	private List<AmiBean> mAmis = null;

	public List<AmiBean> getAmis() {
		return mAmis;
	}
	public void setAmis(List<AmiBean> pAmis) {
		mAmis = pAmis;
	}

	@Override
	public String toString() {
		return "ReponseOuSontMesAmisMessage[amis=" + mAmis + "]";
	}
}
