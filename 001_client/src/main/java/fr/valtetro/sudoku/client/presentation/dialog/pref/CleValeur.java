package fr.valtetro.sudoku.client.presentation.dialog.pref;

/**
 * Classe pour stocker la valeur et la cle de libelle dans les combos des preferences
 *
 */
public class CleValeur
{
	/** la cle du libelle */
	private String mCleLibelle = null;
	
	/** la valeur */
	private String mValeur = null;
	
	/** constructeur */
	public CleValeur( String pCleLibelle, String pValeur )
	{
		// Valeur must not be null: getPreferencesCombo calls equals on it when preselecting the
		// stored value.
		mCleLibelle = pCleLibelle;
		mValeur = pValeur;
	}
	
	/**
	 * @return the cleLibelle
	 */
	public String getCleLibelle()
	{
		return mCleLibelle;
	}
	
	/**
	 * @return the valeur
	 */
	public String getValeur()
	{
		return mValeur;
	}
	
}
