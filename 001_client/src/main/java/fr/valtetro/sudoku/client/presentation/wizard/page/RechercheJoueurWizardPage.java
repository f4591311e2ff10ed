/*
 * Builds a page for finding a player to challenge: a pseudo field, one radio button per
 * TypeRecherche value and a search button, all inside one group. The search button and the Enter
 * key in the field both start RechercheJoueurParIdentifiantAction through a ControleurListener,
 * using one shared RechercheParIdentifiantForm built from the field and the button map. The page
 * never lets the wizard move to a next page.
 */
package fr.valtetro.sudoku.client.presentation.wizard.page;

import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.wizard.page.WizardPageAbstract;
import fr.valtetro.sudoku.client.coordination.action.RechercheJoueurParIdentifiantAction;
import fr.valtetro.sudoku.client.presentation.form.RechercheParIdentifiantForm;
import fr.valtetro.sudoku.common.bean.TypeRecherche;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Page de recherche du joueur à défier.
 */
public class RechercheJoueurWizardPage extends WizardPageAbstract {

	/**
	 * Saisie du pseudo.
	 */
	private Text mPseudoText;
	
	/**
	 * Une map avec le bouton radio comme clé et le type recherche comme valeur.
	 */
	private Map<Button, TypeRecherche> mBoutonParTypeRecherche = new HashMap<Button, TypeRecherche>();
	
	/**
	 * Constructeur.
	 */
	public RechercheJoueurWizardPage(final String pNom) {
		super(pNom, "RechercheJoueurWizardPage.titre", "RechercheJoueurWizardPage.description");
	}
	
	/**
	 * The search form and its listeners are created inside creerGroupePseudo, so the page keeps no
	 * field for the form.
	 */
	public void createControl(final Composite pParent) {
		 final Composite vComposite = StaticElementsFactory.getComposite(pParent);
		 
		 final GridLayout vLayout = new GridLayout(1, false);
		 vLayout.verticalSpacing = 20;
		 vComposite.setLayout(vLayout);
		 
		 creerGroupePseudo(vComposite);
		 
		 setControl(vComposite);
	}

	/**
	 * Returns false whatever has been typed or found, so the wizard's Next is never enabled from
	 * this page.
	 */
	public boolean canFlipToNextPage() {
		return false;
	}
	

	/**
	 * Crée le groupe de saisie du pseudo et du type de recherche.
	 */
	private void creerGroupePseudo(final Composite pComposite) {
		final Group vPseudoGroup = StaticElementsFactory.getGroup(pComposite, "RechercheJoueurWizardPage.pseudo.group");
		vPseudoGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		vPseudoGroup.setLayout(new GridLayout(1, false));
		
		final Composite vChampComposite = StaticElementsFactory.getComposite(vPseudoGroup);
		// Two columns put the label and the text field on the same row.
		vChampComposite.setLayout(new GridLayout(2, false));
		vChampComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		final Label vPseudoLabel = StaticElementsFactory.getLabel(vChampComposite, "RechercheJoueurWizardPage.pseudo.label");
		vPseudoLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));

		mPseudoText = StaticElementsFactory.getText(vChampComposite);
		
		final Composite vTypeComposite = StaticElementsFactory.getComposite(vPseudoGroup);
		vTypeComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// One column per TypeRecherche value puts every radio button on a single row; a new enum
		// value adds a column by itself.
		vTypeComposite.setLayout(new GridLayout(TypeRecherche.values().length, false));
		
		for (final TypeRecherche vTypeRecherche : TypeRecherche.values()) {
			final Button vRadio = StaticElementsFactory.getButton(vTypeComposite, SWT.RADIO, vTypeRecherche.getCleLibelle());
			// CONTIENT is preselected, so one search type is already chosen before the user clicks
			// anything.
			if (vTypeRecherche == TypeRecherche.CONTIENT) {
				vRadio.setSelection(true);
			}
			
			// Each radio button is mapped to its search type, so the form can tell which type is
			// chosen from whichever button is selected.
			mBoutonParTypeRecherche.put(vRadio, vTypeRecherche);
		}

		
		final Button vRechercherButton = StaticElementsFactory.getButton(vPseudoGroup, "RechercheJoueurWizardPage.rechercher.button");
		vRechercherButton.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		
		// The form is given the widgets themselves rather than their current text or selection.
		final RechercheParIdentifiantForm vForm = new RechercheParIdentifiantForm(mPseudoText, mBoutonParTypeRecherche);
		// The Enter-key listener added next uses the same action class and the same form instance,
		// so both triggers run the same search.
		vRechercherButton.addSelectionListener(new ControleurListener(RechercheJoueurParIdentifiantAction.class, vForm));
		// Un ENTER dans le champ texte, permet aussi de déclencher la recherche.
		mPseudoText.addSelectionListener(new ControleurListener(RechercheJoueurParIdentifiantAction.class, vForm));
		// La touche Entrée reste au champ au lieu d'aller au bouton par défaut de l'assistant.
		mPseudoText.addTraverseListener(pEvent -> pEvent.doit &= pEvent.detail != SWT.TRAVERSE_RETURN);
	}

}
