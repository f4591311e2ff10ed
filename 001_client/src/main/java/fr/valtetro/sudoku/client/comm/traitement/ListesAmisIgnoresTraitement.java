/*
 * Handles a friends-and-ignored-lists message by copying both lists it carries into the shared
 * AmisIgnoresManager instance. It returns null, so no view or wizard update is requested.
 */
package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresManager;
import fr.valtetro.sudoku.comm.amiignore.ListesAmiIgnoreMessage;

/**
 * Traitement qui set les listes Amis et Ignorés des joueurs.
 * 
 */
public class ListesAmisIgnoresTraitement extends TraitementAbstract {

    /**
     * {@inheritDoc}
     */
    public RetourInterface execute(Object pParametre) {
        ListesAmiIgnoreMessage vMessage = (ListesAmiIgnoreMessage)pParametre;
        AmisIgnoresManager.getInstance().setAmisListe(vMessage.getAmisListe());
        AmisIgnoresManager.getInstance().setIgnoreListe(vMessage.getIgnoreListe());
        return null;
    }
}
