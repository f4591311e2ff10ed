/*
 * Requires an identifier and a password in two text fields and passes both texts unchanged into a
 * login bean; no length or format check is made here.
 */
package fr.valtetro.sudoku.client.presentation.form;

import fr.valtetro.framework.client.presentation.form.FormAbstract;
import fr.valtetro.sudoku.client.coordination.formbean.LoginFormBean;

import org.eclipse.swt.widgets.Text;

public class LoginForm extends FormAbstract
{
	private Text mIdentifiant = null;
	private Text mMotDePasse = null;

	public LoginForm(Text pIdentifiant, Text pMotDePasse)
	{
		mIdentifiant = pIdentifiant;
		mMotDePasse = pMotDePasse;
	}

	@Override
	public LoginFormBean getFormBean()
	{
		return new LoginFormBean(mIdentifiant.getText(), mMotDePasse.getText());
	}

	@Override
	public void executerValidation()
	{
		champObligatoire(mIdentifiant, "LoginForm.identifiant");
		champObligatoire(mMotDePasse, "LoginForm.motdepasse");
	}
}
