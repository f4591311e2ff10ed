package fr.valtetro.sudoku.client.presentation.wizard.page;

import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.wizard.page.WizardPageAbstract;
import fr.valtetro.sudoku.client.coordination.modele.InscriptionWizardModele;
import fr.valtetro.sudoku.client.presentation.composite.ModifierInfosGroup;
import fr.valtetro.sudoku.client.presentation.form.InscriptionForm;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.common.bean.ResultatInscription;
import fr.valtetro.sudoku.common.util.Constantes;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Page d'inscription pour un nouveau client.
 */
public class InscriptionWizardPage extends WizardPageAbstract {
	/**
	 * Constructeur.
	 */
	public InscriptionWizardPage(final String pNom) {
		// The title and description are message keys, not display text; the parent class resolves
		// them.
		super(pNom, "InscriptionWizardPage.titre", "InscriptionWizardPage.description");
	}
	
	/**
	 * Champ identifiant.
	 */
	private Text mIdentifiantText;
	/**
	 * Champ mot de passe.
	 */
	private Text mMotDePasseText;
	/**
	 * Champ confirmation mot de passe.
	 */
	private Text mConfirmationMotDePasseText;
	/**
	 * Champ courriel.
	 */
	private Text mCourrielText;
	
	/**
	 * Formulaire d'inscription.
	 */
	private InscriptionForm mInscriptionForm;

	/**
	 * Etat de l'inscription (en cours / ...).
	 */
	private Label mEtatLabel;
	
	/**
	 * Données pour les zones de champs.
	 */
	private GridData mGridDataChamp;
	
	/**
	 * Groupe pour la modification des infos facultatives.
	 */
	private ModifierInfosGroup mFacultatifGroup;
	
	/**
	 * Création de la zone graphique.
	 */
	public void createControl(final Composite parent) {
		// The form is built last because it needs the four Text fields and the optional group's
		// form. Creating it before the groups would pass null fields or fail on mFacultatifGroup.
		final Composite vComposite = StaticElementsFactory.getComposite(parent);
		
		final GridLayout vLayout = new GridLayout();
		vLayout.numColumns = 1;
		vLayout.verticalSpacing = 10;
		
		vComposite.setLayout(vLayout);

		// A copy of this GridData with a 100-pixel width hint becomes the final layout data of each
		// of the four mandatory fields.
		mGridDataChamp = new GridData(SWT.FILL, SWT.CENTER, false, false);
		mGridDataChamp.widthHint = 100;
		
		creerGroupeObligatoire(vComposite);
		
		creerGroupeFacultatif(vComposite);
		
		creerGroupeCnil(vComposite);
		
		// Empty until inscriptionEnCours sets the saving message; modeleChange clears it again.
		mEtatLabel = StaticElementsFactory.getLabelGrasCentre(vComposite, null);
		mEtatLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		mInscriptionForm = new InscriptionForm(mIdentifiantText, mMotDePasseText, mConfirmationMotDePasseText, mCourrielText, mFacultatifGroup.getModifierSesInfosForm());

		setControl(vComposite);
	}
	
	/**
	 * Crée la mention CNIL.
	 */
	private void creerGroupeCnil(final Composite pComposite) {
		final Label vCnilLabel = StaticElementsFactory.getLabelLegende(pComposite, "InscriptionWizardPage.cnil.label");
		final GridData vGridData = new GridData(SWT.FILL, SWT.CENTER, true, true);
		vCnilLabel.setLayoutData(vGridData);
	}

	/**
	 * Crée le groupe des infos facultatives.
	 */
	private void creerGroupeFacultatif(final Composite pComposite) {
		mFacultatifGroup = new ModifierInfosGroup(pComposite, "InscriptionWizardPage.facultatif.group");
	}

	/**
	 * Crée le groupe des champs obligatoires.
	 */
	private void creerGroupeObligatoire(final Composite pComposite) {
		final Group vObligatoireGroup = StaticElementsFactory.getGroup(pComposite, "InscriptionWizardPage.obligatoire.group");
		vObligatoireGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		final GridLayout vGridLayout = new GridLayout();
		vGridLayout.numColumns = 2;
		vObligatoireGroup.setLayout(vGridLayout);
		
		// Identifiant
		StaticElementsFactory.getLabel(vObligatoireGroup, "InscriptionWizardPage.identifiant.label");
		mIdentifiantText = StaticElementsFactory.getText(vObligatoireGroup);
		// The setLayoutData on the next-but-one line replaces this one, so the field ends up with
		// a copy of mGridDataChamp, not a grabbing layout.
		mIdentifiantText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// Caps the identifier at 20 characters; the other three fields allow 250.
		mIdentifiantText.setTextLimit(Constantes.TAILLE_MAX_LOGIN);
		mIdentifiantText.setLayoutData(GridDataFactory.copyData(mGridDataChamp));
		
		// Mot de passe
		StaticElementsFactory.getLabel(vObligatoireGroup, "InscriptionWizardPage.motDePasse.label");
		mMotDePasseText = StaticElementsFactory.getText(vObligatoireGroup, SWT.BORDER | SWT.PASSWORD);
		mMotDePasseText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		mMotDePasseText.setTextLimit(Constantes.TAILLE_MAX_DEFAUT);
		mMotDePasseText.setLayoutData(GridDataFactory.copyData(mGridDataChamp));
			
		// Confirmation du mot de passe
		StaticElementsFactory.getLabel(vObligatoireGroup, "InscriptionWizardPage.confirmationMotDePasse.label");
		mConfirmationMotDePasseText = StaticElementsFactory.getText(vObligatoireGroup, SWT.BORDER | SWT.PASSWORD);
		mConfirmationMotDePasseText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		mConfirmationMotDePasseText.setTextLimit(Constantes.TAILLE_MAX_DEFAUT);
		mConfirmationMotDePasseText.setLayoutData(GridDataFactory.copyData(mGridDataChamp));
		
		// Courriel
		StaticElementsFactory.getLabel(vObligatoireGroup, "InscriptionWizardPage.courriel.label");
		mCourrielText = StaticElementsFactory.getText(vObligatoireGroup);
		mCourrielText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		mCourrielText.setTextLimit(Constantes.TAILLE_MAX_DEFAUT);
		mCourrielText.setLayoutData(GridDataFactory.copyData(mGridDataChamp));
		// Recherche l'identifiant précédent dans les préférences utilisateur, ou celui que le modèle apporte
		mIdentifiantText.setText(Preferences.getInstance().getString(PreferencesConstantes.CLE_IDENTIFIANT));
		if (((InscriptionWizardModele) getModele()).getPseudo() != null) {
			mIdentifiantText.setText(((InscriptionWizardModele) getModele()).getPseudo());
		}
	}

	/**
	 * Accesseur.
	 */
	public InscriptionForm getInscriptionForm() {
		// Null until createControl has run.
		return mInscriptionForm;
	}

	/**
	 * Appelé pendant le traitement de l'inscription en local.
	 */
	public void inscriptionEnCours() {
		// pack(true) resizes the page control so the longer message is not clipped.
		mEtatLabel.setText(getMessage("InscriptionWizardPage.sauvegardeEnCours.label"));
		getControl().pack(true);
	}


	/**
	 * Appelé lorsque le push model du wizard est notifié d'un changement du modèle.
	 */
	public void modeleChange(final InscriptionWizardModele pModele) {
		
		final ResultatInscription vReponseServeur = pModele.getCode();
		
		// The label is cleared only once there is an outcome: a non-null server result or a failed
		// connection. Other model changes leave the saving message in place.
		if ((vReponseServeur != null) || pModele.isConnexionImpossible()) {
			// Le serveur a répondu ou la connexion a échoué.
			
			if (! mEtatLabel.isDisposed()) {
				mEtatLabel.setText("");
				getControl().pack(true);
			}
		}
		
	}

}
