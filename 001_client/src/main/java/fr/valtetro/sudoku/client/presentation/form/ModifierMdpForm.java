/*
 * Checks a password change from old, new and confirmation fields. The bean carries only the old
 * and new texts, and the confirmation serves solely for comparison with the new one.
 */
package fr.valtetro.sudoku.client.presentation.form;

import fr.valtetro.framework.client.presentation.form.FormAbstract;
import fr.valtetro.sudoku.client.coordination.formbean.ModifierMdpFormBean;
import fr.valtetro.sudoku.client.presentation.util.Contexte;

import org.eclipse.swt.widgets.Text;

public class ModifierMdpForm extends FormAbstract
{
	private Text mAncienMdpText;
	private Text mNouveauMdpText;
	private Text mConfirmationMdpText;

	public ModifierMdpForm(Text pAncienMdpText, Text pNouveauMdpText,
		Text pConfirmationMdpText)
	{
		mAncienMdpText = pAncienMdpText;
		mNouveauMdpText = pNouveauMdpText;
		mConfirmationMdpText = pConfirmationMdpText;
	}

	@Override
	public ModifierMdpFormBean getFormBean()
	{
		return new ModifierMdpFormBean(mAncienMdpText.getText(), mNouveauMdpText.getText());
	}

	@Override
	public void executerValidation()
	{

		champObligatoire(mAncienMdpText, "ModifierMdpForm.ancienMotDePasse");
		champObligatoire(mNouveauMdpText, "ModifierMdpForm.nouveauMotDePasse");
		champObligatoire(mConfirmationMdpText, "ModifierMdpForm.confirmationMotDePasse");
		champsIdentiques(mNouveauMdpText, mConfirmationMdpText,
			"ModifierMdpForm.mauvaiseConfirmation.erreur");
		// The rule on the new password gets the pseudo from the Contexte singleton, not from a
		// field of this form.
		champMotDePasse(mNouveauMdpText, Contexte.getInstance().getPseudo());
	}
}
