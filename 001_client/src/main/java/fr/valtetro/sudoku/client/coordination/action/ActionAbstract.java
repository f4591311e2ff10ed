package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.comm.Client;
import fr.valtetro.framework.client.comm.ConnexionListenerInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.sudoku.client.comm.ConnexionRompueManager;
import fr.valtetro.sudoku.client.comm.TraitementRegistry;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresManager;
import fr.valtetro.sudoku.client.presentation.util.Contexte;

/**
 * Base for the client actions. It gives access to the client shared through the context, to
 * registered models and to the friend and ignored lists.
 */
public abstract class ActionAbstract extends fr.valtetro.framework.client.coordination.action.ActionAbstract {

    /**
     * Permet d'accéder au client du contexte
     * 
     * @return le client dans le contexte
     */
    protected Client getClient() {
	// The result is null until buildClient has created a client.
	return Contexte.getInstance().getClient();
    }

    /**
     * 
     * Permet d'accéder a un modèle mémorisé dans le registry
     * 
     * @param pVueId
     *            l'id de la vue
     * 
     * @return le modèle trouvé
     */
    protected static ModeleInterface getModele(String pVueId) {
	// Returns whatever the registry holds for the id, which can be null if nothing was registered
	// yet. The chat connection action relies on that null.
	return ModeleRegistry.getInstance().getModele(pVueId);
    }

    /**
     * 
     * Permet d'accéder a un modèle mémorisé dans le registry
     * 
     * @param pVueId
     *            l'id de la vue
     * @param pVueIdSecondaire
     *            l'id secondaire de la vue
     * 
     * @return le modèle trouvé
     */
    protected ModeleInterface getModele(String pVueId, String pVueIdSecondaire) {
	return ModeleRegistry.getInstance().getModele(pVueId, pVueIdSecondaire);
    }

    /**
     * Indique si le pseudo fournit en paramètre est dans la liste des amis du joueur courant
     * 
     * @param pPseudo
     *            - Le pseudo recherché
     * @return Vrai si le pseudo est dans la liste, Faux sinon
     */
    protected boolean isAmi(String pPseudo) {
	return AmisIgnoresManager.getInstance().isAmi(pPseudo);
    }

    /**
     * Indique si le pseudo fournit en paramètre est dans la liste des ignorés du joueur courant
     * 
     * @param pPseudo
     *            - Le pseudo recherché
     * @return Vrai si le pseudo est dans la liste, Faux sinon
     */
    protected boolean isIgnore(String pPseudo) {
	return AmisIgnoresManager.getInstance().isIgnore(pPseudo);
    }

    /**
     * Permet de réutiliser la connexion entre le client et le serveur et de mettre à disposition
     * le client quelque soit l'action.
     * 
     * @return Vrai si le client existait déjà, Faux s'il vient d'être créé
     */
    protected boolean buildClient(ConnexionListenerInterface pConnexionListener) {
	// Tentative de connexion
	if (getClient() == null) {
	    // The client is put in the context before it starts, so later actions reuse it instead of
	    // opening a second connection. Only this first listener hears whether the connection
	    // succeeds.
	    Client vClient = new Client(this.getClass().getClassLoader(), TraitementRegistry.getInstance(), pConnexionListener,
		    ConnexionRompueManager.getInstance());
	    Contexte.getInstance().setClient(vClient);
	    vClient.start();
	    // False means the connection is still being opened. The caller must wait for its
	    // listener's notification rather than send right away.
	    return false;
	} else {
	    // An existing client is taken as already connected, so the caller can go on at once.
	    return true;
	}
    }

}
