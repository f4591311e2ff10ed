package fr.valtetro.framework.client.coordination.formbean;

/**
 * Données saisies dans un formulaire, passées en paramètre à une action.
 */
public interface FormBeanInterface {
}
