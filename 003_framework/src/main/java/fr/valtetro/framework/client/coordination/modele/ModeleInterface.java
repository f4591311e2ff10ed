package fr.valtetro.framework.client.coordination.modele;

/**
 * Modèle affiché par une vue ou un wizard.
 */
public interface ModeleInterface {
}
