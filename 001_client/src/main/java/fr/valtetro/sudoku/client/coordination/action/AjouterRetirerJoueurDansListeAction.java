package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.formbean.AjouterRetirerJoueurDansListeFormBean;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresManager;
import fr.valtetro.sudoku.comm.MessageInterface;
import fr.valtetro.sudoku.comm.amiignore.AjoutJoueurDansListeMessage;
import fr.valtetro.sudoku.comm.amiignore.SuppressionJoueurDansListeMessage;

/**
 * Ajoute un joueur dans une liste s'il n'y est pas, ou l'en retire sinon, puis envoie le message correspondant au serveur.
 * 
 */
public class AjouterRetirerJoueurDansListeAction extends ActionAbstract {

    /** {@inheritDoc} */
    @Override
    public RetourInterface execute(Object pParametre) {
        // Recherche du joueur dans la liste
        AjouterRetirerJoueurDansListeFormBean vModele = (AjouterRetirerJoueurDansListeFormBean) pParametre;
        // This is a toggle: a pseudo already in the list is removed, and any other pseudo is
        // added. Example: two calls with the same pseudo add it, then remove it.
        boolean vIsAjout = !AmisIgnoresManager.getInstance().isPresent(vModele.getTypeListe(), vModele.getPseudo());
        MessageInterface vMessage = null;

        // Envoi d'un message
        if (vIsAjout) {
            vMessage = new AjoutJoueurDansListeMessage(vModele.getTypeListe(), vModele.getPseudo());
            // The local list changes at once, without waiting for the server, so isAmi and
            // isIgnore reflect the change immediately.
            AmisIgnoresManager.getInstance().ajouter(vModele.getTypeListe(), vModele.getPseudo());
        } else {
            vMessage = new SuppressionJoueurDansListeMessage(vModele.getTypeListe(), vModele.getPseudo());
            AmisIgnoresManager.getInstance().retirer(vModele.getTypeListe(), vModele.getPseudo());
        }
        envoyerMessage(vMessage);

        return null;
    }

}
