/*
 * Declares a contract for reading and writing named preferences, where each name can carry both a
 * current value and a default, so callers can depend on it rather than on a concrete store.
 */
package fr.valtetro.framework.client.presentation.util;

/**
 * Vue simplifiée d'un magasin de préférences (les méthodes de même nom de IPreferenceStore).
 */
public interface PreferencesInterface
{
	boolean contains(String pName);

	boolean getBoolean(String pName);

	boolean getDefaultBoolean(String pName);

	double getDefaultDouble(String pName);

	float getDefaultFloat(String pName);

	int getDefaultInt(String pName);

	long getDefaultLong(String pName);

	String getDefaultString(String pName);

	double getDouble(String pName);

	float getFloat(String pName);

	int getInt(String pName);

	long getLong(String pName);

	String getString(String pName);

	boolean isDefault(String pName);

	void putValue(String pName, String pValue);

	/**
	 * The setDefault and setValue overloads each cover the same six types as the getters: boolean,
	 * double, float, int, long and String. So every value read through getX or getDefaultX has a
	 * matching writer.
	 */
	void setDefault(String pName, boolean pValue);

	void setDefault(String pName, double pValue);

	void setDefault(String pName, float pValue);

	void setDefault(String pName, int pValue);

	void setDefault(String pName, long pValue);

	void setDefault(String pName, String pValue);

	void setToDefault(String pName);

	void setValue(String pName, boolean pValue);

	void setValue(String pName, double pValue);

	void setValue(String pName, float pValue);

	void setValue(String pName, int pValue);

	void setValue(String pName, long pValue);

	void setValue(String pName, String pValue);
}
