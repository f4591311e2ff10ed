/*
 * Keeps the friends list and the ignored list in one shared instance, stores each entry in
 * normalised form, and tells registered listeners when the lists change. Lookups normalise the
 * pseudo they are given so it matches stored entries, while ajouter and retirer edit a list in
 * place and then notify. Both lists start null, so setAmisListe, setIgnoreListe or
 * setNouvellesListes must run before ajouter or retirer.
 */
package fr.valtetro.sudoku.client.coordination.util;

import fr.valtetro.sudoku.comm.amiignore.TypeListe;
import fr.valtetro.sudoku.common.exception.DeveloppementException;
import fr.valtetro.sudoku.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class AmisIgnoresManager {

	private List<String> mAmisListe = null;
	private List<String> mIgnoreListe = null;
	/**
	 * A HashSet, so adding the same listener twice registers it only once, and listeners are
	 * notified in no fixed order.
	 */
	private Collection<AmisIgnoresChangeListener> mListeners = new HashSet<AmisIgnoresChangeListener>();

	/**
	 * Created eagerly when the class loads; the private constructor makes getInstance the only way
	 * to reach it.
	 */
	private static final AmisIgnoresManager SINGLETON = new AmisIgnoresManager();

	private AmisIgnoresManager(){

	}

	public static final AmisIgnoresManager getInstance(){
		return SINGLETON;
	}

	public void ajouterListener(final AmisIgnoresChangeListener pListener){
		this.mListeners.add(pListener);
	}

	public void enleverListener(final AmisIgnoresChangeListener pListener){
		this.mListeners.remove(pListener);
	}

	public void fireListesChange(){
		for(final AmisIgnoresChangeListener vListener:this.mListeners){
			vListener.amisIgnoresChange();
		}
	}

	public boolean isAmi(final String pPseudo) {
		return contient(getAmisListe(), pPseudo);
	}

	public boolean isIgnore(final String pPseudo) {
		return contient(getIgnoreListe(), pPseudo);
	}

	/**
	 * Returns false while the list is still null rather than failing, so lookups work before the
	 * lists are loaded.
	 */
	private static boolean contient(final List<String> pListe, final String pPseudo){
		if ((pListe != null) && pListe.contains(normaliser(pPseudo))) {
			return true;
		}
		return false;
	}

	private static String normaliser(final String pPseudo){
		return StringUtil.normaliser(pPseudo);
	}

	public boolean isPresent(final TypeListe pTypeListe, final String pPseudo){
		switch (pTypeListe) {
			case AMI:
				return isAmi(pPseudo);
			case IGNORE:
				return isIgnore(pPseudo);

			default:
				throw new DeveloppementException("Valeur non attendue : "+pTypeListe);
		}
	}

	public void retirer(final TypeListe pTypeListe, final String pPseudo){
		switch (pTypeListe) {
			case AMI:
					// Removes one occurrence of the normalised pseudo; listeners are notified even
					// when nothing was removed.
					getAmisListe().remove(normaliser(pPseudo));
				break;
			case IGNORE:
				getIgnoreListe().remove(normaliser(pPseudo));
				break;

			default:
				throw new DeveloppementException("Valeur non attendue : "+pTypeListe);
		}
		fireListesChange();
	}

	public void ajouter(final TypeListe pTypeListe, final String pPseudo){
		switch (pTypeListe) {
			case AMI:
					// Appends without checking for duplicates, so a pseudo added twice is stored
					// twice and retirer must then be called twice to drop it.
					getAmisListe().add(normaliser(pPseudo));
				break;
			case IGNORE:
				getIgnoreListe().add(normaliser(pPseudo));
				break;

			default:
				throw new DeveloppementException("Valeur non attendue : "+pTypeListe);
		}
		fireListesChange();

	}

	/**
	 * @return the amisListe
	 */
	public List<String> getAmisListe() {
		return this.mAmisListe;
	}





	/**
	 * @param pAmisListe the amisListe to set
	 */
	public void setAmisListe(final List<String> pAmisListe) {
		// Stores a new normalised ArrayList rather than the caller's list, and notifies no
		// listener, unlike setNouvellesListes.
		this.mAmisListe = normaliser(pAmisListe);
	}

	private List<String> normaliser(final List<String> pListe) {
		final List<String> vListeNormalisee = new ArrayList<String>();
		for(final String vPseudo: pListe){
			vListeNormalisee.add(normaliser(vPseudo));
		}
		return vListeNormalisee;
	}



	/**
	 * @return the ignoreListe
	 */
	public List<String> getIgnoreListe() {
		return this.mIgnoreListe;
	}



	/**
	 * @param pIgnoreListe the ignoreListe to set
	 */
	public void setIgnoreListe(final List<String> pIgnoreListe) {
		this.mIgnoreListe = normaliser(pIgnoreListe);
	}

	public List<String> getListe(final TypeListe pTypeListe){
		switch (pTypeListe) {
			case AMI:
				return getAmisListe();
			case IGNORE:
				return getIgnoreListe();

			default:
				throw new DeveloppementException("Valeur non attendue : "+pTypeListe);
		}
	}

	/**
	 * Replaces both lists and then fires a single notification, so listeners see the two new lists
	 * together.
	 */
	public void setNouvellesListes(final List<String> pListeAmisFinale,
			final List<String> pListeIgnoresFinale) {
		setAmisListe(pListeAmisFinale);
		setIgnoreListe(pListeIgnoresFinale);
		fireListesChange();
	}
}
