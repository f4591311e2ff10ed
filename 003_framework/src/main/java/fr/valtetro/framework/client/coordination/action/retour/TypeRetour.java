package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Type d'un {@link MessageRetour}.
 */
public enum TypeRetour {
    /** Message d'information. */
    MESSAGE_INFORMATION,
    /** Message d'erreur. */
    MESSAGE_ERREUR
}
