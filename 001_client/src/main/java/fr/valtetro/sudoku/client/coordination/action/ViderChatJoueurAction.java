package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ChatJoueurModele;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.common.util.ChatJoueurUtil;

/**
 * 
 * Action pour vider le chat avec un joueur
 *
 */
public class ViderChatJoueurAction extends ActionAbstract
{

    public RetourInterface execute(Object pParametre)
    {
        // The String parameter is combined with the local pseudo to form the chat id. That id keys
        // both the model and the player chat view.
        String vChatId = ChatJoueurUtil.getIdChatJoueur((String)pParametre, Contexte.getInstance().getPseudo());
        ChatJoueurModele vModele = (ChatJoueurModele) getModele(VuesIdsInterface.CHAT_JOUEUR_ID, vChatId);
        
        // The model for this chat id is expected to exist, since it is used without a null check.
        vModele.clearMessages();
        
        return new MajVueRetour(VuesIdsInterface.CHAT_JOUEUR_ID, vChatId, vModele);
    }
}
