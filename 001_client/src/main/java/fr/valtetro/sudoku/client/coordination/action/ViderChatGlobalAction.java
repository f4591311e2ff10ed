package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ChatGlobalModele;

/**
 * 
 * Action qui efface tous les messages du chat global
 *
 */
public class ViderChatGlobalAction extends ActionAbstract
{

    public RetourInterface execute(Object pParametre)
    {
        ChatGlobalModele vModele = (ChatGlobalModele) getModele(VuesIdsInterface.CHAT_GLOBAL_ID);
        // When the global chat model does not exist, nothing is cleared and null is returned, so no view is
        // updated.
        if (vModele != null)
        {
            vModele.clearMessages();
            return new MajVueRetour(VuesIdsInterface.CHAT_GLOBAL_ID, vModele);
        }
        return null;
    }

}
