package fr.valtetro.framework.client.coordination.modele;

/**
 * Classe mère des modèles.
 */
public abstract class ModeleAbstract implements ModeleInterface {
}
