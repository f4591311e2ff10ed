package fr.valtetro.sudoku.client.presentation.util;

import fr.valtetro.framework.client.comm.Client;
import fr.valtetro.framework.client.presentation.util.ErreurApplicativeManagerInterface;
import fr.valtetro.framework.client.presentation.util.PopupFactory;
import fr.valtetro.sudoku.comm.ErreurMessage;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Gère les erreurs applicatives. Traces, popups et envoi de l'erreur au serveur.
 * 
 */
public class ErreurApplicativeManager implements ErreurApplicativeManagerInterface {

	/** Singleton */
	private static final ErreurApplicativeManager SINGLETON = new ErreurApplicativeManager();

	/** Constructeur */
	private ErreurApplicativeManager() {

	}

	/**
	 * @return Le singleton du {@link ErreurApplicativeManager}
	 */
	public static final ErreurApplicativeManager getInstance() {
		return SINGLETON;
	}

	// Logger
	private static final Logger LOG = Logger.getLogger(ErreurApplicativeManager.class);

	/** {@inheritDoc} */
	public void traiterErreurApplicative(Throwable pThrowable, String pCommentaire, Serializable... pParametres) {

		// traces
		LOG.error(pCommentaire, pThrowable);

		// envoi au serveur
		Client vClient = Contexte.getInstance().getClient();
		// With no client yet, the error is only logged and possibly shown in a popup. Nothing is
		// sent to the server.
		if (vClient != null) {

			// recuperer le stacktrace de l'exception
			ByteArrayOutputStream vByteArrayOutputStream = new ByteArrayOutputStream();
			PrintWriter vPrintWriter = new PrintWriter(vByteArrayOutputStream);
			pThrowable.printStackTrace(vPrintWriter);
			// Flushing and closing push all buffered text into the byte stream before toByteArray
			// reads it. The text is encoded with the platform default charset.
			vPrintWriter.flush();
			vPrintWriter.close();
			byte[] vStack = vByteArrayOutputStream.toByteArray();

			// creer le message à envoyer au serveur
			ErreurMessage vMessage = new ErreurMessage();
			vMessage.setCommentaire(pCommentaire);
			vMessage.setStackTrace(vStack);
			// The parameters may be an empty array when the caller passes none.
			vMessage.setParametres(pParametres);

			// envoyer le message au serveur
			vClient.envoyer(vMessage);
		}

		// popup
		if (!Contexte.getInstance().isFermetureEnCours()) {
			// No popup during shutdown, so errors raised while closing do not open dialogs.
			PopupFactory.getInstance().messageErreur("PopupFactory.erreurApplicative.titre",
					"PopupFactory.erreurApplicative.message");
		}

	}

}
