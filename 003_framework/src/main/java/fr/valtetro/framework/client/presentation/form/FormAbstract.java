package fr.valtetro.framework.client.presentation.form;

import fr.valtetro.framework.client.coordination.formbean.FormBeanInterface;
import fr.valtetro.framework.client.presentation.util.Messages;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Base des formulaires. Une sous-classe écrit ses règles dans executerValidation avec les aides
 * champXxx et ajouteErreur ; valider() les exécute sur un résultat neuf. Les aides sur un champ
 * reçoivent la clé du libellé du champ, placée dans leur propre message d'erreur.
 */
public abstract class FormAbstract implements FormInterface
{
	/** Longueur minimale d'un mot de passe. */
	private static final int LONGUEUR_MINIMUM_MOT_DE_PASSE = 4;

	/** Forme d'une adresse de courriel : texte@domaine.extension, sans espace. */
	private static final Pattern COURRIEL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

	/** Caractères permis par filtrerCaracteresSpeciaux en plus des lettres et des chiffres. */
	private static final String CARACTERES_PERMIS = "-_.";

	/** Résultat en cours de remplissage. */
	private ResultatValidationFormInterface mResultatValidation = new ResultatValidationForm();

	/** {@inheritDoc} */
	public abstract FormBeanInterface getFormBean();

	/**
	 * Règles de validation du formulaire, qui ajoutent leurs erreurs au résultat en cours.
	 */
	protected abstract void executerValidation();

	/**
	 * Exécute les règles sur un résultat neuf.
	 * 
	 * @return le résultat
	 */
	public ResultatValidationFormInterface valider()
	{
		mResultatValidation = new ResultatValidationForm();
		executerValidation();
		return mResultatValidation;
	}

	/**
	 * Valide sans rien afficher.
	 * 
	 * @return true si aucune erreur
	 */
	public boolean isValide()
	{
		return valider().isValide();
	}

	/**
	 * @return le résultat en cours de remplissage
	 */
	protected ResultatValidationFormInterface getResultatValidation()
	{
		return mResultatValidation;
	}

	/**
	 * @param pControle champ en erreur, qui recevra le focus
	 * @param pMessage texte de l'erreur, déjà traduit
	 */
	protected void ajouteErreur(Control pControle, String pMessage)
	{
		mResultatValidation.ajouteErreur(new ErreurValidation(pControle, pMessage));
	}

	/**
	 * @param pViewer viewer dont le composant est en erreur
	 * @param pMessage texte de l'erreur, déjà traduit
	 */
	protected void ajouteErreur(Viewer pViewer, String pMessage)
	{
		ajouteErreur(pViewer.getControl(), pMessage);
	}

	/**
	 * @param pMessage texte d'une erreur qui ne porte sur aucun champ, déjà traduit
	 */
	protected void ajouteErreur(String pMessage)
	{
		mResultatValidation.ajouteErreur(new ErreurValidation(pMessage));
	}

	/**
	 * @param pErreurs erreurs d'un autre formulaire
	 */
	protected void ajouteErreurs(List<ErreurValidation> pErreurs)
	{
		mResultatValidation.ajouteErreurs(pErreurs);
	}

	/**
	 * @see Messages#getMessage(String, Object...)
	 */
	protected static String getMessage(String pCle)
	{
		return Messages.getMessage(pCle);
	}

	/**
	 * @return true si le champ est vide ou ne contient que des blancs
	 */
	protected boolean isVide(Text pText)
	{
		return pText.getText().trim().length() == 0;
	}

	/**
	 * Le champ doit être rempli.
	 */
	protected void champObligatoire(Text pText, String pCleLibelleChamp)
	{
		if (isVide(pText))
		{
			ajouteErreur(pText, getErreur("FormAbstract.champObligatoire.erreur", pCleLibelleChamp));
		}
	}

	/**
	 * Une valeur doit être choisie.
	 */
	protected void champObligatoire(ComboViewer pCombo, String pCleLibelleChamp)
	{
		if (getSelectionUnique(pCombo) == null)
		{
			ajouteErreur(pCombo, getErreur("FormAbstract.champObligatoire.erreur", pCleLibelleChamp));
		}
	}

	/**
	 * Le champ ne doit pas dépasser pMaximum caractères.
	 */
	protected void champTailleMaximum(Text pText, String pCleLibelleChamp, int pMaximum)
	{
		if (pText.getText().length() > pMaximum)
		{
			ajouteErreur(pText, getErreur("FormAbstract.champTailleMaximum.erreur", pCleLibelleChamp, pMaximum));
		}
	}

	/**
	 * Les deux champs doivent avoir le même texte ; l'erreur porte sur le second.
	 * 
	 * @param pCleErreur clé du message d'erreur complet
	 */
	protected void champsIdentiques(Text pText1, Text pText2, String pCleErreur)
	{
		if (!pText1.getText().equals(pText2.getText()))
		{
			ajouteErreur(pText2, getMessage(pCleErreur));
		}
	}

	/**
	 * Un champ rempli doit être une adresse de courriel.
	 */
	protected void champCourriel(Text pText, String pCleLibelleChamp)
	{
		if (!isVide(pText) && !COURRIEL.matcher(pText.getText().trim()).matches())
		{
			ajouteErreur(pText, getErreur("FormAbstract.champCourriel.erreur", pCleLibelleChamp));
		}
	}

	/**
	 * Un mot de passe rempli doit avoir au moins LONGUEUR_MINIMUM_MOT_DE_PASSE caractères et
	 * différer du pseudo du joueur.
	 * 
	 * @param pPseudo pseudo du joueur, ou null
	 */
	protected void champMotDePasse(Text pText, String pPseudo)
	{
		String vMotDePasse = pText.getText();
		if (vMotDePasse.length() == 0)
		{
			return;
		}
		if (vMotDePasse.length() < LONGUEUR_MINIMUM_MOT_DE_PASSE)
		{
			ajouteErreur(pText, Messages.getMessage("FormAbstract.champMotDePasse.longueur.erreur",
				LONGUEUR_MINIMUM_MOT_DE_PASSE));
		}
		else if (vMotDePasse.equalsIgnoreCase(pPseudo))
		{
			ajouteErreur(pText, getMessage("FormAbstract.champMotDePasse.pseudo.erreur"));
		}
	}

	/**
	 * Un champ rempli doit être une date au format Messages.FORMAT_DATE.
	 */
	protected void champDate(Text pText, String pCleLibelleChamp)
	{
		if (!isVide(pText) && getDate(pText) == null)
		{
			ajouteErreur(pText, getErreur("FormAbstract.champDate.erreur", pCleLibelleChamp));
		}
	}

	/**
	 * L'un des boutons doit être coché ; l'erreur porte sur le premier bouton.
	 */
	protected void champsRadioObligatoire(Set<Button> pBoutons, String pCleLibelleChamp)
	{
		Button vPremier = null;
		for (Button vBouton : pBoutons)
		{
			if (vBouton.getSelection())
			{
				return;
			}
			if (vPremier == null)
			{
				vPremier = vBouton;
			}
		}
		ajouteErreur(vPremier, getErreur("FormAbstract.champsRadioObligatoire.erreur", pCleLibelleChamp));
	}

	/**
	 * Retire du champ tout caractère autre que lettre, chiffre, '-', '_' ou '.' (blancs compris).
	 * Les règles suivantes voient le texte filtré.
	 */
	protected void filtrerCaracteresSpeciaux(Text pText)
	{
		String vTexte = pText.getText();
		StringBuilder vFiltre = new StringBuilder();
		for (char vCaractere : vTexte.toCharArray())
		{
			if (Character.isLetterOrDigit(vCaractere) || CARACTERES_PERMIS.indexOf(vCaractere) >= 0)
			{
				vFiltre.append(vCaractere);
			}
		}
		if (vFiltre.length() != vTexte.length())
		{
			pText.setText(vFiltre.toString());
		}
	}

	/**
	 * @return le premier élément choisi, ou null
	 */
	protected Object getSelectionUnique(ComboViewer pCombo)
	{
		return ((IStructuredSelection) pCombo.getSelection()).getFirstElement();
	}

	/**
	 * @return la date du champ au format Messages.FORMAT_DATE, null si le champ est vide ou
	 *         n'est pas une date
	 */
	protected Date getDate(Text pText)
	{
		String vTexte = pText.getText().trim();
		SimpleDateFormat vFormat = new SimpleDateFormat(Messages.FORMAT_DATE);
		vFormat.setLenient(false);
		ParsePosition vPosition = new ParsePosition(0);
		Date vDate = vFormat.parse(vTexte, vPosition);
		if (vPosition.getIndex() != vTexte.length())
		{
			vDate = null;
		}
		return vDate;
	}

	/**
	 * @return le message d'erreur pCle dont {0} est le libellé du champ, suivi des autres valeurs
	 */
	private static String getErreur(String pCle, String pCleLibelleChamp, Object... pAutres)
	{
		Object[] vParametres = new Object[pAutres.length + 1];
		vParametres[0] = Messages.getMessage(pCleLibelleChamp);
		System.arraycopy(pAutres, 0, vParametres, 1, pAutres.length);
		return Messages.getMessage(pCle, vParametres);
	}
}
