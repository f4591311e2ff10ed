package fr.valtetro.framework.client.presentation.util;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Accès aux messages traduits de l'application (fichiers messages*.properties du plug-in client)
 * et formats des durées et des dates affichées.
 */
public final class Messages
{
	/** Log4J */
	private static final Logger LOG = Logger.getLogger(Messages.class);

	/** Nom de base des fichiers de messages, à la racine du plug-in client. */
	private static final String NOM_BUNDLE = "messages";

	/** Format des dates, relu par FormAbstract.getDate. */
	public static final String FORMAT_DATE = "dd/MM/yyyy";

	/** Format des dates avec heure, relu par le tri des colonnes de type DATE_HEURE. */
	public static final String FORMAT_DATE_HEURE = "dd/MM/yyyy HH:mm";

	/** Messages de la langue choisie. */
	private static ResourceBundle mBundle = null;

	/** Langue choisie. */
	private static Locale mLocale = Locale.getDefault();

	private Messages()
	{
	}

	/**
	 * Charge les messages de la langue donnée. Sans fichier pour cette langue, le fichier par
	 * défaut (français) est pris, jamais celui de la langue de la machine.
	 * 
	 * @param pLocale langue
	 * @param pClassLoader chargeur de classes qui voit les fichiers de messages
	 */
	public static void initialiser(Locale pLocale, ClassLoader pClassLoader)
	{
		mLocale = pLocale;
		try
		{
			mBundle = ResourceBundle.getBundle(NOM_BUNDLE, pLocale, pClassLoader,
				ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
		}
		catch (MissingResourceException vEx)
		{
			LOG.error("Fichiers de messages introuvables : " + NOM_BUNDLE, vEx);
			mBundle = null;
		}
	}

	/**
	 * Donne le texte d'une clé. Avec des paramètres, le texte est un motif MessageFormat (une
	 * apostrophe s'y écrit ''). Une clé absente ne lève rien : la clé elle-même est rendue.
	 * 
	 * @param pCle clé du message
	 * @param pParametres valeurs des {0}, {1}...
	 * @return le texte, "" pour une clé nulle
	 */
	public static String getMessage(String pCle, Object... pParametres)
	{
		if (pCle == null)
		{
			return "";
		}
		String vTexte = pCle;
		try
		{
			if (mBundle == null)
			{
				LOG.warn("Messages non initialisés, clé : " + pCle);
			}
			else
			{
				vTexte = mBundle.getString(pCle);
			}
		}
		catch (MissingResourceException vEx)
		{
			LOG.warn("Clé de message absente : " + pCle);
		}
		if (pParametres != null && pParametres.length > 0)
		{
			try
			{
				vTexte = new MessageFormat(vTexte, mLocale).format(pParametres);
			}
			catch (IllegalArgumentException vEx)
			{
				LOG.warn("Motif de message invalide pour la clé " + pCle, vEx);
			}
		}
		return vTexte;
	}

	/**
	 * Donne une durée sous la forme m:ss (les minutes ne sont pas bornées, 75 minutes donnent
	 * 75:00). Une durée négative est précédée d'un signe moins.
	 * 
	 * @param pMillis durée en millisecondes
	 * @return la durée affichable
	 */
	public static String getMinuteSeconde(long pMillis)
	{
		long vSecondes = Math.abs(pMillis) / 1000;
		String vSigne = (pMillis <= -1000) ? "-" : "";
		return vSigne + (vSecondes / 60) + ":" + ((vSecondes % 60) < 10 ? "0" : "") + (vSecondes % 60);
	}

	/**
	 * @param pDate date ou null
	 * @return la date au format FORMAT_DATE, null pour une date nulle
	 */
	public static String getDate(Date pDate)
	{
		return formater(pDate, FORMAT_DATE);
	}

	/**
	 * @param pDate date ou null
	 * @return la date et l'heure au format FORMAT_DATE_HEURE, null pour une date nulle
	 */
	public static String getDateHeure(Date pDate)
	{
		return formater(pDate, FORMAT_DATE_HEURE);
	}

	private static String formater(Date pDate, String pFormat)
	{
		String vResultat = null;
		if (pDate != null)
		{
			vResultat = new SimpleDateFormat(pFormat).format(pDate);
		}
		return vResultat;
	}
}
