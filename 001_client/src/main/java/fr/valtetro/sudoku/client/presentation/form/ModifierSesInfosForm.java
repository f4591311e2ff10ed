/*
 * Reads optional personal details from text fields and three combos into a profile bean, and
 * limits their length and date format. Combo values are unwrapped by small helpers that return
 * null for an empty selection, so any combo-backed field of the bean may be null. It is also
 * nested inside InscriptionForm, whose validation merges its errors, and its message keys use the
 * InscriptionForm prefix.
 */
package fr.valtetro.sudoku.client.presentation.form;

import fr.valtetro.framework.client.presentation.form.FormAbstract;
import fr.valtetro.sudoku.client.coordination.formbean.ModifierSesInfosFormBean;
import fr.valtetro.sudoku.common.bean.Civilite;
import fr.valtetro.sudoku.common.bean.CodeLibelle;
import fr.valtetro.sudoku.common.util.Constantes;

import java.util.Date;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Text;

public class ModifierSesInfosForm extends FormAbstract
{
	private Text mVilleText;
	private Text mNomText;
	private Text mPrenomText;
	private Text mDateNaissanceText;
	private ComboViewer mCiviliteComboViewer;
	private ComboViewer mDepartement;
	private ComboViewer mPays;
	private Text mSiteWebText;
	private Text mCommentaireText;

	/**
	 * Parameter order differs from field order: civility, last name, first name, town, birth date,
	 * department, country, website, comment.
	 */
	public ModifierSesInfosForm(ComboViewer pCiviliteComboViewer, Text pNomText,
		Text pPrenomText, Text pVilleText, Text pDateNaissanceText, ComboViewer pDepartement,
		ComboViewer pPays, Text pSiteWebText, Text pCommentaireText)
	{
		mVilleText = pVilleText;
		mCiviliteComboViewer = pCiviliteComboViewer;
		mNomText = pNomText;
		mPrenomText = pPrenomText;
		mDateNaissanceText = pDateNaissanceText;
		mDepartement = pDepartement;
		mPays = pPays;
		mSiteWebText = pSiteWebText;
		mCommentaireText = pCommentaireText;
	}

	@Override
	public ModifierSesInfosFormBean getFormBean()
	{
		// Reads the current widget state on each call, so values typed after validation also end
		// up in the bean.
		return new ModifierSesInfosFormBean(getCivilite(), mNomText.getText(),
			mPrenomText.getText(), mVilleText.getText(), getDateNaissance(),
			getCodeDepartement(), getCodePays(), mSiteWebText.getText(),
			mCommentaireText.getText());
	}

	protected String getCodeDepartement()
	{
		return getCode(mDepartement);
	}

	protected String getCodePays()
	{
		return getCode(mPays);
	}

	/**
	 * Both an empty selection and a null first element yield null; otherwise the element must be a
	 * CodeLibelle, and its code is returned.
	 */
	private String getCode(ComboViewer pCombo)
	{
		String vResultat = null;
		IStructuredSelection vSelection = (IStructuredSelection)pCombo.getSelection();
		if ( !vSelection.isEmpty() )
		{
			Object vFirstElement = vSelection.getFirstElement();
			if ( vFirstElement != null )
			{
				vResultat = ((CodeLibelle)vFirstElement).getCode();
			}
		}
		return vResultat;
	}

	protected Civilite getCivilite()
	{
		Civilite vResultat = null;
		IStructuredSelection vSelection = (IStructuredSelection)mCiviliteComboViewer
			.getSelection();
		if ( !vSelection.isEmpty() )
		{
			// Unlike getCode, the element itself is returned, so the civility combo must hold
			// Civilite values.
			vResultat = (Civilite)vSelection.getFirstElement();
		}
		return vResultat;
	}

	public Date getDateNaissance()
	{
		// Parsing is left to the inherited getDate; validation checks the same field with
		// champDate.
		return getDate(mDateNaissanceText);
	}

	@Override
	public void executerValidation()
	{
		//civilité est un combo
		//le nom est facultatif
		champTailleMaximum(mNomText, "InscriptionForm.nom", Constantes.TAILLE_MAX_DEFAUT);
		//le prénom est facultatif
		champTailleMaximum(mPrenomText, "InscriptionForm.prenom", Constantes.TAILLE_MAX_DEFAUT);
		//la ville est facultative
		champTailleMaximum(mVilleText, "InscriptionForm.ville", Constantes.TAILLE_MAX_DEFAUT);
		//la date est facultative
		champDate(mDateNaissanceText, "InscriptionForm.dateNaissance");
		//le département est un combo
		//le pays est un combo
		//le site web est facultatif
		champTailleMaximum(mSiteWebText, "InscriptionForm.siteWeb", Constantes.TAILLE_MAX_DEFAUT);
		//le commentaire est facultatif
		champTailleMaximum(mCommentaireText, "InscriptionForm.commentaire",
			Constantes.TAILLE_MAX_DEFAUT);
	}
}
