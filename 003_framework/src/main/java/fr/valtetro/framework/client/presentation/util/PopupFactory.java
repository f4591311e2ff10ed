package fr.valtetro.framework.client.presentation.util;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.swt.widgets.Display;

/**
 * Fenêtres de message et de question modales, aux textes lus dans les messages. Appelée hors du
 * thread de l'interface, un message est affiché de façon asynchrone et une question attend la
 * réponse.
 */
public final class PopupFactory
{
	/** Clé du titre des questions. */
	private static final String CLE_TITRE_QUESTION = "PopupFactory.question.titre";

	/** Clé du libellé de la case "ne plus poser la question". */
	private static final String CLE_NE_PLUS_POSER_QUESTION = "PopupFactory.nePlusPoserQuestion.label";

	/** Singleton */
	private static final PopupFactory SINGLETON = new PopupFactory();

	private PopupFactory()
	{
	}

	/**
	 * @return l'unique instance
	 */
	public static PopupFactory getInstance()
	{
		return SINGLETON;
	}

	/**
	 * Affiche un message d'erreur.
	 * 
	 * @param pCleTitre clé du titre
	 * @param pCleMessage clé du message
	 * @param pParametres paramètres du message
	 */
	public void messageErreur(String pCleTitre, String pCleMessage, Object... pParametres)
	{
		afficher(MessageDialog.ERROR, pCleTitre, pCleMessage, pParametres);
	}

	/**
	 * Affiche un message d'information.
	 * 
	 * @param pCleTitre clé du titre
	 * @param pCleMessage clé du message
	 * @param pParametres paramètres du message
	 */
	public void messageInformation(String pCleTitre, String pCleMessage, Object... pParametres)
	{
		afficher(MessageDialog.INFORMATION, pCleTitre, pCleMessage, pParametres);
	}

	/**
	 * Pose une question oui/non.
	 * 
	 * @param pCleQuestion clé de la question
	 * @param pParametres paramètres de la question
	 * @return true si la réponse est oui
	 */
	public boolean poseQuestion(String pCleQuestion, Object... pParametres)
	{
		final String vTitre = Messages.getMessage(CLE_TITRE_QUESTION);
		final String vQuestion = Messages.getMessage(pCleQuestion, pParametres);
		final boolean[] vReponse = new boolean[1];
		executer(new Runnable()
		{
			public void run()
			{
				vReponse[0] = MessageDialog.openQuestion(SwtUtil.getActiveShell(), vTitre, vQuestion);
			}
		}, true);
		return vReponse[0];
	}

	/**
	 * Pose une question oui/non avec une case "ne plus poser la question". Sur oui, l'état de la
	 * case est enregistré sous la clé de préférence donnée ; sur non, rien n'est enregistré.
	 * 
	 * @param pPreferences préférences où enregistrer la case
	 * @param pClePreference clé de préférence (booléen)
	 * @param pCleQuestion clé de la question
	 * @return true si la réponse est oui
	 */
	public boolean poseQuestionAvecCheckbox(final PreferencesInterface pPreferences, final String pClePreference,
		String pCleQuestion)
	{
		final String vTitre = Messages.getMessage(CLE_TITRE_QUESTION);
		final String vQuestion = Messages.getMessage(pCleQuestion);
		final String vCase = Messages.getMessage(CLE_NE_PLUS_POSER_QUESTION);
		final boolean[] vReponse = new boolean[1];
		executer(new Runnable()
		{
			public void run()
			{
				MessageDialogWithToggle vDialog = MessageDialogWithToggle.openYesNoQuestion(SwtUtil.getActiveShell(),
					vTitre, vQuestion, vCase, false, null, null);
				vReponse[0] = (vDialog.getReturnCode() == IDialogConstants.YES_ID);
				if (vReponse[0])
				{
					pPreferences.setValue(pClePreference, vDialog.getToggleState());
				}
			}
		}, true);
		return vReponse[0];
	}

	private void afficher(final int pType, String pCleTitre, String pCleMessage, Object... pParametres)
	{
		final String vTitre = Messages.getMessage(pCleTitre);
		final String vMessage = Messages.getMessage(pCleMessage, pParametres);
		executer(new Runnable()
		{
			public void run()
			{
				MessageDialog.open(pType, SwtUtil.getActiveShell(), vTitre, vMessage, 0);
			}
		}, false);
	}

	/**
	 * Exécute sur le thread de l'interface : directement si on y est, sinon en attendant la fin
	 * (pSynchrone) ou non.
	 */
	private void executer(Runnable pRunnable, boolean pSynchrone)
	{
		if (Display.getCurrent() != null)
		{
			pRunnable.run();
		}
		else if (pSynchrone)
		{
			Display.getDefault().syncExec(pRunnable);
		}
		else
		{
			Display.getDefault().asyncExec(pRunnable);
		}
	}
}
