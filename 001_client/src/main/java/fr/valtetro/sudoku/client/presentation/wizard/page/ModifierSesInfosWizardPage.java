package fr.valtetro.sudoku.client.presentation.wizard.page;

import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.wizard.page.WizardPageAbstract;
import fr.valtetro.sudoku.client.coordination.modele.ModifierSesInfosWizardModele;
import fr.valtetro.sudoku.client.presentation.composite.ModifierInfosGroup;
import fr.valtetro.sudoku.client.presentation.form.ModifierSesInfosForm;
import fr.valtetro.sudoku.comm.infos.DetailsInfosBean;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Page pour la modification des infos saisies à l'inscription.
 */
public class ModifierSesInfosWizardPage extends WizardPageAbstract {
	/**
	 * Groupe pour la modification des infos facultatives.
	 */
	private ModifierInfosGroup mFacultatifGroup;
	
	/**
	 * Etat de la sauvegarde (en cours / ...).
	 */
	private Label mEtatLabel;
	
	/**
	 * Details des infos du compte.
	 */
	private DetailsInfosBean mDetailsInfosBean;
	
	/**
	 * Kept so sauvegardeEnCours and viderEtat can re-layout the page.
	 */
	private Composite mComposite;
	/**
	 * Constructeur.
	 */
	public ModifierSesInfosWizardPage(final String pNom) {
		super(pNom, "ModifierSesInfosWizardPage.titre", "ModifierSesInfosWizardPage.description");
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
		
		// Precondition: modeleChange must have stored mDetailsInfosBean before the page is
		// created, otherwise this line throws NullPointerException.
		final Label vPseudoLabel = StaticElementsFactory.getLabelGrasCentre(mComposite, "ModifierSesInfosWizardPage.pseudo.label", mDetailsInfosBean.getPseudo());
		vPseudoLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		creerGroupeFacultatif(mComposite);
		
		mEtatLabel = StaticElementsFactory.getLabelGrasCentre(mComposite, null);
		mEtatLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		setControl(mComposite);
	}
	
	/**
	 * Crée le groupe des infos facultatives, rempli avec les infos du compte.
	 */
	private void creerGroupeFacultatif(final Composite pComposite) {
		mFacultatifGroup = new ModifierInfosGroup(pComposite, "ModifierSesInfosWizardPage.infos.group");
		// Pre-fills the optional fields from the same bean that supplies the pseudo.
		mFacultatifGroup.modeleChange(mDetailsInfosBean);
		
	}
	
	/**
	 * Accesseur.
	 */
	public ModifierSesInfosForm getModifierSesInfosForm() {
		// The form belongs to the group, so this only works after createControl.
		return mFacultatifGroup.getModifierSesInfosForm();
	}
	
	/**
	 * Appelé lorsque le push model du wizard est notifié d'un changement du modèle.
	 */
	public void modeleChange(final ModifierSesInfosWizardModele pModele) {
		// Only stores the bean. Widgets already built are not refreshed; it is read at
		// createControl time.
		mDetailsInfosBean = pModele.getDetailsInfosBean();
	}

	/**
	 * Appelé pendant le traitement de la sauvegarde en local.
	 */
	public void sauvegardeEnCours() {
		mEtatLabel.setText(getMessage("ModifierSesInfosWizardPage.sauvegardeEnCours.label"));
		mComposite.layout(true, true);
	}

	/**
	 * Vide l'état de la page.
	 */
	public void viderEtat() {
		mEtatLabel.setText("");
		mComposite.layout(true, true);
	}
}
