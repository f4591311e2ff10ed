/*
 * Turns a server popup message into a MessageRetour. The message type picks an information or
 * error return type. The text then comes either from a message key or from a literal message, each
 * passed with the message parameters.
 */
package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.coordination.action.retour.MessageRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.framework.client.coordination.action.retour.TypeRetour;
import fr.valtetro.sudoku.comm.PopupMessage;
import fr.valtetro.sudoku.common.bean.TypeMessage;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

/**
 * Traitement permettant d'afficher une popup à partir d'un message.
 * 
 */
public class PopupTraitement extends TraitementAbstract {

    /**
     * {@inheritDoc}
     */
    public RetourInterface execute(Object pParametre) {
        PopupMessage vMessage = (PopupMessage)pParametre;
        TypeRetour vTypeRetour = null;
        TypeMessage vType = vMessage.getType();
        // Only INFORMATION and ERREUR are mapped; any other TypeMessage value throws
        // DeveloppementException and no return object is built.
        switch(vType){
        case INFORMATION:
            vTypeRetour = MessageRetour.MESSAGE_INFORMATION;
            break;
        case ERREUR:
            vTypeRetour = MessageRetour.MESSAGE_ERREUR;
            break;
        default:
            throw new DeveloppementException("Valeur non attendue : " + vMessage.getType());
        }
        MessageRetour vRetour = null;
        // A non-null key takes precedence, and the literal message is used only when the key is
        // null.
        if (vMessage.getCleMessage() != null) {
            vRetour = new MessageRetour(vTypeRetour, vMessage.getCleMessage(), vMessage.getParametres());
        } else {
            vRetour = new MessageRetour(vTypeRetour, vMessage.getMessage(), false, vMessage.getParametres());
        }
        return vRetour;
    }
}
