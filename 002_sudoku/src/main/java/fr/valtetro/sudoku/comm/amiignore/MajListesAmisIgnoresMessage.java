/*
 * Update message describing changes to the friend and ignore lists as four separate pseudo lists:
 * friends added, friends removed, ignored added and ignored removed. Each list starts null and is
 * set on its own, so a receiver may find any of them null rather than empty.
 */
package fr.valtetro.sudoku.comm.amiignore;

import fr.valtetro.sudoku.comm.MessageAbstract;

import java.util.List;

public class MajListesAmisIgnoresMessage extends MessageAbstract {
	private static final long serialVersionUID = 5246858241452646117L;

 	private List<String> mAmisAjoutes =null;
	private List<String> mAmisRetires =null;
	private List<String> mIgnoresAjoutes =null;
	private List<String> mIgnoresRetires =null;

	public List<String> getAmisAjoutes() {
		return mAmisAjoutes;
	}
	public void setAmisAjoutes(List<String> pAmisAjoutes) {
		mAmisAjoutes = pAmisAjoutes;
	}
	public List<String> getAmisRetires() {
		return mAmisRetires;
	}
	public void setAmisRetires(List<String> pAmisRetires) {
		mAmisRetires = pAmisRetires;
	}
	public List<String> getIgnoresAjoutes() {
		return mIgnoresAjoutes;
	}
	public void setIgnoresAjoutes(List<String> pIgnoresAjoutes) {
		mIgnoresAjoutes = pIgnoresAjoutes;
	}
	public List<String> getIgnoresRetires() {
		return mIgnoresRetires;
	}
	public void setIgnoresRetires(List<String> pIgnoresRetires) {
		mIgnoresRetires = pIgnoresRetires;
	}

	@Override
	public String toString() {
		// The text names only the class and shows none of the four lists.
		return "MajListesAmisIgnoresMessage[]";
	}
	
}
