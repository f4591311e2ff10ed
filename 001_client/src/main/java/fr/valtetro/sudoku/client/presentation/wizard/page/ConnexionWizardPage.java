/*
 * Builds the login page in a single column: a registration group, an identifier/password group, an
 * options group and a status label. The text fields and checkboxes start from saved preferences.
 * sauvegarder writes them back, keeping each credential only if its checkbox is ticked. An inner
 * listener keeps the auto-login checkbox usable only while both save options are ticked.
 * createControl must run before the other public methods, because they all use widgets it creates.
 * modeleChange copies an identifier or password pushed by the model into the fields once and then
 * clears it in the model.
 */
package fr.valtetro.sudoku.client.presentation.wizard.page;

import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.listener.SelectionListenerAbstract;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.wizard.page.WizardPageAbstract;
import fr.valtetro.sudoku.client.coordination.action.WizardInscriptionAction;
import fr.valtetro.sudoku.client.coordination.modele.ConnexionWizardModele;
import fr.valtetro.sudoku.client.presentation.form.LoginForm;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.common.util.Constantes;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Page de connexion
 * 
 */
public class ConnexionWizardPage extends WizardPageAbstract {

	private Text mIdentifiantText;
	private Text mMotDePasseText;
	private Button mSauvegarderIdentifiantCheck;
	private Button mSauvegarderMotDePasseCheck;
	private Button mConnexionAutomatique;
	/**
	 * Null until creerGroupeConnexion has built the text fields it wraps.
	 */
	private LoginForm mLoginForm;
	private Label mEtatLabel;
	/**
	 * Template layout data of 100 pixels wide; each text field gets its own copy through
	 * GridDataFactory.copyData, because SWT layout data must not be shared between controls.
	 */
	private GridData mGridDataChamp;

	/**
	 * {@inheritDoc}
	 */
	public ConnexionWizardPage(String pNom) {
		super(pNom, "ConnexionWizardPage.titre", "ConnexionWizardPage.description");
	}

	/**
	 * {@inheritDoc}
	 */
	public void createControl(Composite pParent) {

		Composite vComposite = StaticElementsFactory.getComposite(pParent);
		GridLayout vLayout = new GridLayout();
		vLayout.numColumns = 1;
		vLayout.makeColumnsEqualWidth = true;
		vLayout.verticalSpacing = 20;
		vComposite.setLayout(vLayout);
		// Must exist before creerGroupeConnexion runs, since that method copies it.
		mGridDataChamp = new GridData();
		mGridDataChamp.widthHint = 100;

		// Call order sets the vertical order in the one-column layout: registration, login,
		// options, then the status label.
		creerGroupeInscription(vComposite);
		creerGroupeConnexion(vComposite);
		creerGroupeOptions(vComposite);
		
		// Created without text; connexionEnCours fills it and viderEtat empties it.
		mEtatLabel = StaticElementsFactory.getLabelGrasCentre(vComposite, null);
		mEtatLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,true,false));
		setControl(vComposite);
	}

	/**
	 * Composition du groupe 'non inscrit'
	 * 
	 * @param pComposite
	 */
	private void creerGroupeInscription(Composite pComposite) {
		Group vInscriptionGroup = StaticElementsFactory
				.getGroup(pComposite, "ConnexionWizardPage.nonInscrit.group");
		GridLayout vLayout = new GridLayout();
		vLayout.numColumns = 1;
		vInscriptionGroup.setLayout(vLayout);
		StaticElementsFactory.getLabel(vInscriptionGroup, "ConnexionWizardPage.nonInscrit.label");
		Button vInscrireButton = StaticElementsFactory.getButton(vInscriptionGroup,
				"ConnexionWizardPage.inscrire.bouton");
		// A click is dispatched to WizardInscriptionAction through the controller listener.
		vInscrireButton.addSelectionListener(new ControleurListener(
				WizardInscriptionAction.class));
	}

	/**
	 * Composition du groupe d'options
	 * 
	 * @param pComposite
	 */
	private void creerGroupeOptions(Composite pComposite) {
		Group vOptionsGroup = StaticElementsFactory.getGroup(pComposite, "ConnexionWizardPage.options.group");
		vOptionsGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,true,false));
		GridLayout vGridLayout = new GridLayout();
		vGridLayout.numColumns = 1;
		vOptionsGroup.setLayout(vGridLayout);
		mSauvegarderIdentifiantCheck = StaticElementsFactory.getButton(vOptionsGroup,
				SWT.CHECK, "ConnexionWizardPage.sauvegarderIdentifiant.check");
		mSauvegarderMotDePasseCheck = StaticElementsFactory.getButton(vOptionsGroup,
				SWT.CHECK, "ConnexionWizardPage.sauvegarderMotDePasse.check");
		mConnexionAutomatique = StaticElementsFactory.getButton(vOptionsGroup,
				SWT.CHECK, "ConnexionWizardPage.connexionAutomatique.check");
		// Each checkbox gets its own listener instance, and both instances recompute the
		// auto-login state from both checkboxes.
		mSauvegarderIdentifiantCheck.addSelectionListener(new ConnexionAutoEnabledListener());
		mSauvegarderMotDePasseCheck.addSelectionListener(new ConnexionAutoEnabledListener());
		// SWT's setSelection sends no selection event, so restoring these values does not run the
		// listeners; the auto-login checkbox keeps its default enabled state here.
		mSauvegarderIdentifiantCheck.setSelection(Preferences.getInstance()
				.getBoolean(PreferencesConstantes.CLE_SAUVEGARDER_IDENTIFIANT));
		mSauvegarderMotDePasseCheck.setSelection(Preferences.getInstance()
				.getBoolean(PreferencesConstantes.CLE_SAUVEGARDER_MOT_DE_PASSE));
		mConnexionAutomatique.setSelection(Preferences.getInstance().getBoolean(
				PreferencesConstantes.CLE_CONNEXION_AUTOMATIQUE));
	}

	/**
	 * Compose du groupe pour le login
	 * 
	 * @param pComposite
	 */
	private void creerGroupeConnexion(Composite pComposite) {
		Group vConnexionGroup = StaticElementsFactory.getGroup(pComposite, "ConnexionWizardPage.connexion.group");
		vConnexionGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,true,false));
		GridLayout vGridLayout = new GridLayout();
		vGridLayout.numColumns = 2;
		vConnexionGroup.setLayout(vGridLayout);
		StaticElementsFactory.getLabel(vConnexionGroup, "ConnexionWizardPage.identifiant.label");
		mIdentifiantText = StaticElementsFactory.getText(vConnexionGroup);
		mIdentifiantText.setLayoutData(GridDataFactory.copyData(mGridDataChamp));
		// Limits typing to Constantes.TAILLE_MAX_LOGIN characters.
		mIdentifiantText.setTextLimit(Constantes.TAILLE_MAX_LOGIN);
		StaticElementsFactory.getLabel(vConnexionGroup, "ConnexionWizardPage.motDePasse.label");
		mMotDePasseText = StaticElementsFactory.getText(vConnexionGroup, SWT.PASSWORD | SWT.BORDER);
		mMotDePasseText.setLayoutData(GridDataFactory.copyData(mGridDataChamp));
		mIdentifiantText.setText(Preferences.getInstance().getString(PreferencesConstantes.CLE_IDENTIFIANT));
		mMotDePasseText.setText(Preferences.getInstance().getString(
				PreferencesConstantes.CLE_MOT_DE_PASSE));
		// Focus goes to the password field only when an identifier was restored but no password
		// was. For example, with a saved identifier and no saved password, the user can type the
		// password directly. In every other case focus goes to the identifier field.
		if (mIdentifiantText.getText() != null && mIdentifiantText.getText().length() != 0) {
			if (mMotDePasseText.getText() == null || mMotDePasseText.getText().length() == 0) {
				mMotDePasseText.setFocus();
			} else {
				mIdentifiantText.setFocus();
			}
		} else {
			mIdentifiantText.setFocus();
		}
		// Built last, once both text fields exist.
		mLoginForm = new LoginForm(mIdentifiantText, mMotDePasseText);
	}

	/** {@inheritDoc} */
	public void sauvegarder() {
		// The three option states are saved on every call, whatever their values.
		Preferences.getInstance().setValue(PreferencesConstantes.CLE_SAUVEGARDER_IDENTIFIANT,
				mSauvegarderIdentifiantCheck.getSelection());
		Preferences.getInstance().setValue(PreferencesConstantes.CLE_SAUVEGARDER_MOT_DE_PASSE,
				mSauvegarderMotDePasseCheck.getSelection());
		Preferences.getInstance().setValue(PreferencesConstantes.CLE_CONNEXION_AUTOMATIQUE,
				mConnexionAutomatique.getSelection());
		// The identifier is stored only when its checkbox is ticked; otherwise the preference is
		// reset to its default, so a value saved earlier is dropped.
		if (mSauvegarderIdentifiantCheck.getSelection()) {
			Preferences.getInstance().setValue(PreferencesConstantes.CLE_IDENTIFIANT, mIdentifiantText.getText());
		} else {
			Preferences.getInstance().setToDefault(PreferencesConstantes.CLE_IDENTIFIANT);
		}
		// The same rule applies to the password with its own checkbox.
		if (mSauvegarderMotDePasseCheck.getSelection()) {
			Preferences.getInstance().setValue(PreferencesConstantes.CLE_MOT_DE_PASSE, mMotDePasseText.getText());
		} else {
			Preferences.getInstance().setToDefault(PreferencesConstantes.CLE_MOT_DE_PASSE);
		}
	}

	public LoginForm getLoginForm() {
		return mLoginForm;
	}

	/**
	 * Si les options sauvegarder identifiant ou sauvegarder mot de passe ne sont pas cochees on desactive la connexion
	 * automatique
	 */
	private final class ConnexionAutoEnabledListener extends SelectionListenerAbstract {
		/**
		 * Auto-login should be enabled only when both save options are ticked. Nothing changes
		 * unless that result differs from the current enabled state. When the checkbox goes from
		 * enabled to disabled, it is also unticked so it can't be saved as selected. For example,
		 * if both boxes are ticked and the user unticks the password box, auto-login is disabled
		 * and cleared; ticking the password box again re-enables it but leaves it unticked.
		 */
		protected void handle(SelectionEvent pEvent) {
			boolean vEnabledAvant = mConnexionAutomatique.getEnabled();
			boolean vEnabledApres = mSauvegarderIdentifiantCheck.getSelection()
					&& mSauvegarderMotDePasseCheck.getSelection();
			if (vEnabledApres != vEnabledAvant) {
				mConnexionAutomatique.setEnabled(vEnabledApres);
				if (vEnabledAvant) {
					mConnexionAutomatique.setSelection(false);
				}
			}
		}
	}

	/**
	 * Affiche le message de connexion en cours
	 */
	public void connexionEnCours() {
		// pack(true) resizes the page so the new status text fits.
		mEtatLabel.setText(getMessage("ConnexionWizardPage.connexionEnCours.label"));
		getControl().pack(true);
	}

	/** {@inheritDoc} */
	public void modeleChange(ConnexionWizardModele pModele) {
		// Each non-null value is applied and then reset to null in the model, so a later model
		// change does not overwrite what the user typed.
		if (pModele.getIdentifiant() != null) {
			mIdentifiantText.setText(pModele.getIdentifiant());
			pModele.setIdentifiant(null);
		}
		if (pModele.getMotDePasse() != null) {
			mMotDePasseText.setText(pModele.getMotDePasse());
			pModele.setMotDePasse(null);
		}
	}

	/**
	 * Efface le message d'etat
	 */
	public void viderEtat() {
		// The check skips the update once the page's widgets are disposed; setText on a disposed
		// SWT widget throws an SWTException.
		if (!mEtatLabel.isDisposed()) {
			mEtatLabel.setText("");
			getControl().pack(true);
		}
	}

	/** Met le focus sur le mdp */
	public void focusMdp() {
		mMotDePasseText.setFocus();
	}

}
