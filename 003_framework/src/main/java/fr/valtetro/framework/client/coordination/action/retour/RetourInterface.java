package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Ce que l'interface doit faire à la suite d'une action ; le Coordinateur l'applique.
 */
public interface RetourInterface {
}
