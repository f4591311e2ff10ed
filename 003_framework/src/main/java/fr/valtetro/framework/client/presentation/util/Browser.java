package fr.valtetro.framework.client.presentation.util;

import org.apache.log4j.Logger;
import org.eclipse.swt.program.Program;

/**
 * Ouverture d'une adresse dans le navigateur du système (ce n'est pas le composant SWT Browser).
 */
public final class Browser
{
	/** Log4J */
	private static final Logger LOG = Logger.getLogger(Browser.class);

	private Browser()
	{
	}

	/**
	 * Ouvre l'adresse dans le navigateur du système. Un échec (aucun navigateur) est tracé, sans
	 * erreur.
	 * 
	 * @param pUrl adresse http ou file
	 */
	public static void ouvrir(String pUrl)
	{
		try
		{
			if (!Program.launch(pUrl))
			{
				LOG.warn("Aucun programme pour ouvrir : " + pUrl);
			}
		}
		catch (RuntimeException vEx)
		{
			LOG.warn("Impossible d'ouvrir : " + pUrl, vEx);
		}
	}
}
