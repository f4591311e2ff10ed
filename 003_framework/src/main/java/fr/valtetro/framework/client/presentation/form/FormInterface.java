package fr.valtetro.framework.client.presentation.form;

import fr.valtetro.framework.client.coordination.formbean.FormBeanInterface;

/**
 * Formulaire : valide ses zones de saisie et donne le bean de ses valeurs.
 */
public interface FormInterface
{
	/**
	 * @return les valeurs saisies
	 */
	FormBeanInterface getFormBean();

	/**
	 * Valide les zones de saisie.
	 * 
	 * @return le résultat de cette validation
	 */
	ResultatValidationFormInterface valider();
}
