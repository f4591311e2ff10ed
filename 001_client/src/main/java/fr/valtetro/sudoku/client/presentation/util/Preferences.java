package fr.valtetro.sudoku.client.presentation.util;

import fr.valtetro.framework.client.presentation.util.PreferencesInterface;

import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.PlatformUI;

/**
 * Classe de gestion des préférences. On peut voir cette classe comme une vue simplifiée de l'API
 * IPreferenceStore de JFace.
 *
 * @see IPreferenceStore
 */
public class Preferences implements PreferencesInterface, PreferencesConstantes {

	// Attributs ---------------------------------------------------------
	
	/** Log4J */
	private static final Logger LOG = Logger.getLogger(Preferences.class);
	
	/** Délimitateur utilisé pour la sauvegarde et la lecture des couleurs. */
	private static final String RGB_DELIMITATEUR = ":";
	
	/** Unique instance du singleton. */
	private static final Preferences SINGLETON = new Preferences();
	
	/**
	 * Référence à l'objet de persistance des préférences de PlatformUI d'Eclipse.
	 */
	private IPreferenceStore mPreferenceStore;
	
	// Constructeur ------------------------------------------------------
	
	/**
	 * Constructeur.
	 */
	private Preferences() {
		// This runs once, on first use of the class, because SINGLETON is built during static
		// initialization. Defaults are not saved by the store, so they must be registered here on
		// every start, before any getter runs.
		mPreferenceStore = PlatformUI.getPreferenceStore();
		
		// The start screen falls back to the home screen. The other accepted values are listed in
		// PreferencesConstantes.
		setDefault(CLE_A_L_OUVERTURE, VALEUR_A_L_OUVERTURE_ACCUEIL);
		
		// Chat global
		setDefault(CLE_CHAT_GLOBAL_CONNEXION, true);
		// Colour defaults go through setDefault(String, RGB) and are stored as "r:g:b" text, here
		// "0:0:0".
		setDefault(CLE_CHAT_GLOBAL_COULEUR, new RGB(0,0,0));
		
		setDefault(CLE_SAUVEGARDER_IDENTIFIANT, true);
		// Taken from the JVM locale at startup, for example "fr" for a French locale.
		setDefault(CLE_LANGUE, Locale.getDefault().getLanguage());

		setDefault(CLE_GRILLE_ORDONNER_VALEURS, true);
		
		// COULEURS DE GRILLES
		RGB vCouleurFond = new RGB(236, 236, 236);
		// Fixed cells default to a light grey background and black text. Read them back with
		// getRGB.
		RGB vCouleurPolice = new RGB(0, 0, 0);
		// fixe
		setDefault(CLE_GRILLE_COULEUR_FOND_FIXE, vCouleurFond);
		setDefault(CLE_GRILLE_COULEUR_POLICE_FIXE, vCouleurPolice);
		// variable
		setDefault(CLE_GRILLE_COULEUR_FOND_VARIABLE, new RGB(255,255,255));
		setDefault(CLE_GRILLE_COULEUR_POLICE_VARIABLE, new RGB(80,80,255));
		// memo
		setDefault(CLE_GRILLE_COULEUR_FOND_MEMO, new RGB(255,255,255));
		setDefault(CLE_GRILLE_COULEUR_POLICE_MEMO, new RGB(200,80,200));
		// duel gagné
		setDefault(CLE_GRILLE_COULEUR_FOND_DUEL_GAGNE, new RGB(160,255,160));
		setDefault(CLE_GRILLE_COULEUR_POLICE_DUEL_GAGNE, new RGB(0,0,0));
		// duel perdu
		setDefault(CLE_GRILLE_COULEUR_FOND_DUEL_PERDU, new RGB(255,160,160));
		setDefault(CLE_GRILLE_COULEUR_POLICE_DUEL_PERDU, new RGB(0,0,0));
		
		// impression de plusieurs grilles
		setDefault(CLE_IMPRESSION_NB_GRILLES, 1);
		// impression de plusieurs copies d'une grilles
		setDefault(CLE_IMPRESSION_NB_COPIES, 1);
		
	}
	
	// Getter / Setter ---------------------------------------------------
	
	/**
	 * Retourne l'unique instance du singleton.
	 * @return Instance.
	 */
	public static final Preferences getInstance() {
		// The instance already exists once the class is initialized, so no locking is needed here.
		return SINGLETON;
	}
	
	/**
	 * @return mPreferenceStore.
	 */
	public IPreferenceStore getPreferenceStore() {
		// Direct access skips the "r:g:b" conversion, so colours read through this store come back
		// as raw text.
		return mPreferenceStore;
	}

	// Implementation de l'interface -------------------------------------

	/* Remarque :
	 * 
	 * L'interface implémente les méthodes de l'interface IPreferenceStore
	 * dont la documentation dispose toutes les informations.
	 * 
	 */
	
	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#contains(java.lang.String)
	 */
	public boolean contains(String pName) {
		// The methods below forward unchanged to the JFace store. Only the RGB overloads add a
		// conversion.
		return mPreferenceStore.contains(pName);
	}
	
	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#getBoolean(java.lang.String)
	 */
	public boolean getBoolean(String pName) {
		return mPreferenceStore.getBoolean(pName);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#getDefaultBoolean(java.lang.String)
	 */
	public boolean getDefaultBoolean(String pName) {
		return mPreferenceStore.getDefaultBoolean(pName);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#getDefaultDouble(java.lang.String)
	 */
	public double getDefaultDouble(String pName) {
		return mPreferenceStore.getDefaultDouble(pName);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#getDefaultFloat(java.lang.String)
	 */
	public float getDefaultFloat(String pName) {
		return mPreferenceStore.getDefaultFloat(pName);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#getDefaultInt(java.lang.String)
	 */
	public int getDefaultInt(String pName) {
		return mPreferenceStore.getDefaultInt(pName);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#getDefaultLong(java.lang.String)
	 */
	public long getDefaultLong(String pName) {
		return mPreferenceStore.getDefaultLong(pName);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#getDefaultString(java.lang.String)
	 */
	public String getDefaultString(String pName) {
		return mPreferenceStore.getDefaultString(pName);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#getDouble(java.lang.String)
	 */
	public double getDouble(String pName) {
		return mPreferenceStore.getDouble(pName);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#getFloat(java.lang.String)
	 */
	public float getFloat(String pName) {
		return mPreferenceStore.getFloat(pName);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#getInt(java.lang.String)
	 */
	public int getInt(String pName) {
		return mPreferenceStore.getInt(pName);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#getLong(java.lang.String)
	 */
	public long getLong(String pName) {
		return mPreferenceStore.getLong(pName);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#getString(java.lang.String)
	 */
	public String getString(String pName) {
		return mPreferenceStore.getString(pName);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#isDefault(java.lang.String)
	 */
	public boolean isDefault(String pName) {
		return mPreferenceStore.isDefault(pName);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#putValue(java.lang.String, java.lang.String)
	 */
	public void putValue(String pName, String pValue) {
		mPreferenceStore.putValue(pName, pValue);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#setDefault(java.lang.String, boolean)
	 */
	public void setDefault(String pName, boolean pValue) {
		mPreferenceStore.setDefault(pName, pValue);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#setDefault(java.lang.String, double)
	 */
	public void setDefault(String pName, double pValue) {
		mPreferenceStore.setDefault(pName, pValue);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#setDefault(java.lang.String, float)
	 */
	public void setDefault(String pName, float pValue) {
		mPreferenceStore.setDefault(pName, pValue);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#setDefault(java.lang.String, int)
	 */
	public void setDefault(String pName, int pValue) {
		mPreferenceStore.setDefault(pName, pValue);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#setDefault(java.lang.String, long)
	 */
	public void setDefault(String pName, long pValue) {
		mPreferenceStore.setDefault(pName, pValue);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#setDefault(java.lang.String, java.lang.String)
	 */
	public void setDefault(String pName, String pDefaultObject) {
		mPreferenceStore.setDefault(pName, pDefaultObject);
	}

	/**
	 * Défini une valeur par défaut.
	 * @param pName Cle.
	 * @param pDefaultObject Valeur par défaut.
	 */
	public void setDefault(String pName, RGB pDefaultObject) {
		// Stored as text, so RGB(236,236,236) becomes "236:236:236".
		mPreferenceStore.setDefault(pName, serialise(pDefaultObject));
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#setToDefault(java.lang.String)
	 */
	public void setToDefault(String pName) {
		mPreferenceStore.setToDefault(pName);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#setValue(java.lang.String, boolean)
	 */
	public void setValue(String pName, boolean pValue) {
		mPreferenceStore.setValue(pName, pValue);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#setValue(java.lang.String, double)
	 */
	public void setValue(String pName, double pValue) {
		mPreferenceStore.setValue(pName, pValue);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#setValue(java.lang.String, float)
	 */
	public void setValue(String pName, float pValue) {
		mPreferenceStore.setValue(pName, pValue);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#setValue(java.lang.String, int)
	 */
	public void setValue(String pName, int pValue) {
		mPreferenceStore.setValue(pName, pValue);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#setValue(java.lang.String, long)
	 */
	public void setValue(String pName, long pValue) {
		mPreferenceStore.setValue(pName, pValue);
	}

	/* (non-Javadoc)
	 * @see fr.valtetro.framework.client.presentation.util.PreferencesInterface#setValue(java.lang.String, java.lang.String)
	 */
	public void setValue(String pName, String pValue) {
		 mPreferenceStore.setValue(pName, pValue);
	}

	/**
	 * Défini une valeur à une clé.
	 * @param pName Cle.
	 * @param pValue Valeur.
	 */
	public void setValue(String pName, RGB pValue) {
		// Uses the same format as the defaults, so getRGB reads user values and defaults alike.
		mPreferenceStore.setValue(pName, serialise(pValue));
	}
	
	// Methodes ----------------------------------------------------------

	/**
	 * Sérialise une couleur.
	 * @param pValue Couleur à sauvegarder.
	 * @return Valeur sérialisée.
	 */
	private String serialise(RGB pValue) {
		// A null colour becomes a null string handed to the store.
		if (pValue == null) {
			return null;
		}
		// The format is decimal "red:green:blue", for example "80:80:255". getRGB splits on the
		// same delimiter, so the two must change together.
		return pValue.red + RGB_DELIMITATEUR
										+ pValue.green + RGB_DELIMITATEUR
										+ pValue.blue;
	}
	
	/**
	 * Retourne la couleur dont la clé est pClePreferences.
	 * @param pClePreferences Cle de persistance.
	 * @return Couleur correspondant à la clé.
	 */
	public RGB getRGB(String pClePreferences) {
		 
		String vString = getString(pClePreferences);
		
		RGB vResultat = null;
		if (vString != null) {
			// Colons act only as separators and empty tokens are skipped, so "80::80:255" still
			// parses as three components.
			StringTokenizer vTokenizer = new StringTokenizer(vString, RGB_DELIMITATEUR);
			// With no token at all, the method returns null and leaves the stored value untouched.
			if (vTokenizer.hasMoreTokens()) {
				try {
					// Fewer than three tokens throws NoSuchElementException, which is caught
					// below. A non-numeric token throws NumberFormatException, which is not
					// caught. Tokens after the third are ignored.
					int r = Integer.parseInt(vTokenizer.nextToken());
					int g = Integer.parseInt(vTokenizer.nextToken());
					int b = Integer.parseInt(vTokenizer.nextToken());
					// SWT's RGB rejects components outside 0 to 255 with IllegalArgumentException,
					// which also propagates.
					vResultat = new RGB(r, g, b);
				} catch (NoSuchElementException vEx) {
					//si la couleur n'a pas pu etre reconstituée on vire les parametres
					LOG.debug("Erreur lors du parsing RGB de "+pClePreferences+" valeur="+vString, vEx);
					// The malformed value is cleared (the store refuses a null value, so the key
					// goes back to its default) and null is returned.
					setToDefault(pClePreferences);
				}
			}
		}
		// Null means the stored text had no components or fewer than three, so callers need their
		// own fallback colour.
		return vResultat;
	}
	
}
