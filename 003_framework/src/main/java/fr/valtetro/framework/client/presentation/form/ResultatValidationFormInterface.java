package fr.valtetro.framework.client.presentation.form;

import fr.valtetro.framework.client.presentation.form.ErreurValidation;

import java.util.List;

import org.eclipse.swt.widgets.Control;

/**
 * ResultatValidationForm provides these five operations through the framework interface of the
 * same name.
 */
public interface ResultatValidationFormInterface {

	/**
	 * Indique si les données du formulaires valident les règles définies sur les
	 * zones de saisies
	 * 
	 * @return true ou false
	 */
	public boolean isValide();

	/**
	 * Donne le premier champ en erreur
	 * 
	 * @return widget SWT correspondant à la zone de saisie ou null
	 */
	public Control getChampPourFocus();

	/**
	 * Ajouter une erreur à la liste des erreurs du formulaire
	 * 
	 * @param pErreur
	 */
	public void ajouteErreur(ErreurValidation pErreur);

	/**
	 * Retourner la liste des erreurs du formulaire
	 * 
	 * @return List<ErreurValidation>
	 */
	public List<ErreurValidation> getErreurs();

	/**
	 * Ajouter une liste d'erreurs à la liste des erreurs du formulaire
	 * 
	 * @param pListeErreurs
	 */
	public void ajouteErreurs(List<ErreurValidation> pListeErreurs);

}
