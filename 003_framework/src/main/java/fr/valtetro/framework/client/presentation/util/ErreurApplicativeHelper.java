package fr.valtetro.framework.client.presentation.util;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Relais statique vers le gestionnaire d'erreurs applicatives enregistré par l'application.
 */
public final class ErreurApplicativeHelper
{
	/** Log4J */
	private static final Logger LOG = Logger.getLogger(ErreurApplicativeHelper.class);

	private static ErreurApplicativeManagerInterface mManager = null;

	private ErreurApplicativeHelper()
	{
	}

	/**
	 * @param pManager gestionnaire qui reçoit les erreurs
	 */
	public static void setErreurApplicativeHelper(ErreurApplicativeManagerInterface pManager)
	{
		mManager = pManager;
	}

	/**
	 * Transmet l'erreur au gestionnaire ; sans gestionnaire, l'erreur est seulement tracée.
	 * 
	 * @param pThrowable erreur
	 * @param pCommentaire contexte de l'erreur
	 * @param pParametres valeurs utiles au diagnostic
	 */
	public static void traiterErreurApplicative(Throwable pThrowable, String pCommentaire, Serializable... pParametres)
	{
		if (mManager == null)
		{
			LOG.error(pCommentaire, pThrowable);
		}
		else
		{
			mManager.traiterErreurApplicative(pThrowable, pCommentaire, pParametres);
		}
	}
}
