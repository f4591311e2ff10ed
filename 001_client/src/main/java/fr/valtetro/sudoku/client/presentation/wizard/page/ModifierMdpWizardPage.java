package fr.valtetro.sudoku.client.presentation.wizard.page;

import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.wizard.page.WizardPageAbstract;
import fr.valtetro.sudoku.client.presentation.form.ModifierMdpForm;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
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
 * Page de changement de mot de passe. 
 */
public class ModifierMdpWizardPage extends WizardPageAbstract {
	/**
	 * Etat de la sauvegarde (en cours / ...).
	 */
	private Label mEtatLabel;	
	
	/**
	 * Saisie du mot de passe actuel.
	 */
	private Text mAncienMdpText;
	
	/**
	 * Saisie du nouveau mot de passe.
	 */
	private Text mNouveauMdpText;
	
	/**
	 * Vérification re-saisie du nouveau mot de passe.
	 */
	private Text mConfirmationMdpText;
	
	/**
	 * Formulaire pour la modification du mot de passe.
	 */
	private ModifierMdpForm mModifierMdpForm;
	
	/**
	 * Kept as a field so sauvegardeEnCours and viderEtat can re-layout the page after changing the
	 * label.
	 */
	private Composite mComposite;
	
	/**
	 * Données pour les zones de champs.
	 */
	private GridData mGridDataChamp;	
	
	/**
	 * Constructeur.
	 */
	public ModifierMdpWizardPage(final String pNom) {
		super(pNom, "ModifierMdpWizardPage.titre", "ModifierMdpWizardPage.description");
	}
	
	/**
	 * Création de la zone graphique.
	 */
	public void createControl(final Composite parent) {
		mComposite = StaticElementsFactory.getComposite(parent);
		
		final GridLayout vLayout = new GridLayout();
		vLayout.numColumns = 1;
		vLayout.verticalSpacing = 10;
		
		mComposite.setLayout(vLayout);

		// Shared by all three password fields: default alignment with a 100-pixel width hint.
		mGridDataChamp = new GridData();
		mGridDataChamp.widthHint = 100;

		creerGroupe(mComposite);

		// Must come after creerGroupe, which creates the three Text fields this form reads.
		mModifierMdpForm = new ModifierMdpForm(mAncienMdpText, mNouveauMdpText, mConfirmationMdpText);

		mEtatLabel = StaticElementsFactory.getLabelGrasCentre(mComposite, null);
		mEtatLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		setControl(mComposite);
	}
	
	/**
	 * Crée le groupe d'identification et de saisie des mots de passe.
	 */
	private void creerGroupe(final Composite pComposite) {
		final Group vIdentGroup = StaticElementsFactory.getGroup(pComposite, "ModifierMdpWizardPage.identification.group");
		vIdentGroup.setLayout(new GridLayout(2, false));

		// Pseudo
		StaticElementsFactory.getLabel(vIdentGroup, "ModifierMdpWizardPage.pseudo.label");
		final Label vPseudoLabel = StaticElementsFactory.getLabel(vIdentGroup, null);
		// The pseudo is read once, when the page is built. Later changes in Contexte are not
		// reflected here.
		vPseudoLabel.setText(Contexte.getInstance().getPseudo());
		
		// Mot de passe actuel
		StaticElementsFactory.getLabel(vIdentGroup, "ModifierMdpWizardPage.ancienMdp.label");
		// No text limit is set on the current password; the new password and its confirmation are
		// capped at 250.
		mAncienMdpText = StaticElementsFactory.getText(vIdentGroup, SWT.BORDER | SWT.PASSWORD);
		mAncienMdpText.setLayoutData(GridDataFactory.copyData(mGridDataChamp));

		// Nouveau mot de passe
		StaticElementsFactory.getLabel(vIdentGroup, "ModifierMdpWizardPage.nouveauMdp.label");
		mNouveauMdpText = StaticElementsFactory.getText(vIdentGroup, SWT.BORDER | SWT.PASSWORD);
		mNouveauMdpText.setLayoutData(GridDataFactory.copyData(mGridDataChamp));
		mNouveauMdpText.setTextLimit(Constantes.TAILLE_MAX_DEFAUT);
		
		// Confirmation du nouveau mot de passe
		StaticElementsFactory.getLabel(vIdentGroup, "ModifierMdpWizardPage.confirmationMdp.label");
		mConfirmationMdpText = StaticElementsFactory.getText(vIdentGroup, SWT.BORDER | SWT.PASSWORD);
		mConfirmationMdpText.setLayoutData(GridDataFactory.copyData(mGridDataChamp));
		mConfirmationMdpText.setTextLimit(Constantes.TAILLE_MAX_DEFAUT);
		
	}

	/**
	 * Accesseur.
	 */
	public ModifierMdpForm getModifierMdpForm() {
		return mModifierMdpForm;
	}

	/**
	 * Appelé pendant le traitement de la sauvegarde en local.
	 */
	public void sauvegardeEnCours() {
		mEtatLabel.setText(getMessage("ModifierMdpWizardPage.sauvegardeEnCours.label"));
		// layout(true, true) recomputes every descendant so the label is sized to its new text.
		mComposite.layout(true, true);
	}

	/**
	 * Vide l'état de la page.
	 */
	public void viderEtat() {
		mEtatLabel.setText("");
		mComposite.layout(true, true);
	}
	
	/**
	 * Focus sur le mot de passe actuel.
	 */
	public void focusMdp() {
		// Requires createControl to have run, otherwise mAncienMdpText is null.
		mAncienMdpText.setFocus();
	}

}
