package fr.valtetro.framework.client.presentation.util;

import java.io.Serializable;

/**
 * Traitement des erreurs applicatives, fourni par l'application à ErreurApplicativeHelper.
 */
public interface ErreurApplicativeManagerInterface
{
	/**
	 * @param pThrowable erreur
	 * @param pCommentaire contexte de l'erreur
	 * @param pParametres valeurs utiles au diagnostic
	 */
	void traiterErreurApplicative(Throwable pThrowable, String pCommentaire, Serializable... pParametres);
}
