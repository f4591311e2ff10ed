package fr.valtetro.sudoku.client.comm.traitement.chat.joueur;

import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.MessageRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.comm.chat.joueur.JoueurNonConnecteMessage;

/**
 * Traitement en cas de joueur non connecté.
 * 
 *
 */
public class JoueurNonConnecteTraitement extends TraitementAbstract {

	/**
	 * Constructeur par défaut.
	 */
	public JoueurNonConnecteTraitement() {
		super();
	}

	/**
	 * Shows an error naming the pseudo and closes the player chat view of the chat id. No model
	 * is read or changed here.
	 */
	@Override
	public RetourInterface execute(Object pParametre) {
		JoueurNonConnecteMessage vMessage = (JoueurNonConnecteMessage) pParametre;

		RetourInterface vMessageRetour = new MessageRetour(MessageRetour.MESSAGE_ERREUR,
				"ChatJoueurVue.nonConnecte.erreur", new Object[] {vMessage.getPseudo()});

		RetourInterface vFermeVue = new FermeVueRetour(VuesIdsInterface.CHAT_JOUEUR_ID, vMessage.getChatId());

		return new CompositeRetour(new RetourInterface[] { vMessageRetour, vFermeVue });
	}
}
