package fr.valtetro.framework.client.coordination.formbean;

/**
 * Classe mère des données de formulaire.
 */
public abstract class FormBeanAbstract implements FormBeanInterface {
}
