/*
 * Validates a registration form of identifier, password, confirmation and email, then merges the
 * checks of a nested ModifierSesInfosForm, whose bean is embedded in the registration bean. The
 * confirmation field is not passed to the bean; it serves validation only.
 */
package fr.valtetro.sudoku.client.presentation.form;

import fr.valtetro.framework.client.presentation.form.FormAbstract;
import fr.valtetro.sudoku.client.coordination.formbean.InscriptionFormBean;
import fr.valtetro.sudoku.common.util.Constantes;

import org.eclipse.swt.widgets.Text;

public class InscriptionForm extends FormAbstract
{
	private Text mIdentifiant = null;
	private Text mMotDePasse = null;
	private Text mConfirmationMotDePasse;
	private Text mCourriel;
	private ModifierSesInfosForm mModifierSesInfosForm;

	public InscriptionForm(Text pIdentifiant, Text pMotDePasse, Text pConfirmationMotDePasse,
		Text pCourriel, ModifierSesInfosForm pModifierSesInfosForm)
	{
		mIdentifiant = pIdentifiant;
		mMotDePasse = pMotDePasse;
		mConfirmationMotDePasse = pConfirmationMotDePasse;
		mCourriel = pCourriel;
		mModifierSesInfosForm = pModifierSesInfosForm;
	}

	@Override
	public InscriptionFormBean getFormBean()
	{
		return new InscriptionFormBean(mIdentifiant.getText(), mMotDePasse.getText(), mCourriel.getText(),
			mModifierSesInfosForm.getFormBean());
	}

	@Override
	public void executerValidation()
	{
		// Runs before the other identifier checks, so they see the text as this call leaves it.
		filtrerCaracteresSpeciaux(mIdentifiant);
		champObligatoire(mIdentifiant, "InscriptionForm.identifiant");
		champTailleMaximum(mIdentifiant, "InscriptionForm.identifiant",
			Constantes.TAILLE_MAX_LOGIN);
		champObligatoire(mMotDePasse, "InscriptionForm.motDePasse");
		champObligatoire(mConfirmationMotDePasse, "InscriptionForm.confirmationMotDePasse");
		champObligatoire(mCourriel, "InscriptionForm.courriel");

		champsIdentiques(mMotDePasse, mConfirmationMotDePasse,
			"InscriptionForm.mauvaiseConfirmation.erreur");

		champCourriel(mCourriel, "InscriptionForm.courriel");
		// The password rule is checked on the confirmation field, with the identifier text passed
		// alongside.
		champMotDePasse(mConfirmationMotDePasse, mIdentifiant.getText());
		// The nested form is validated directly, then the errors from its valider result are
		// copied into this form.
		mModifierSesInfosForm.executerValidation();
		ajouteErreurs(mModifierSesInfosForm.valider().getErreurs());
	}
}
