/*
 * Extends the game-options page for printing by adding a group with two combos: how many grids to
 * print (1, 2, 4, 8, 16 or 32) and how many copies per page (1, 2 or 4). Both combos start on the
 * values saved in preferences. creerForm builds an ImprimerGrillesForm from the parent's
 * difficulty and size buttons plus these two combos. sauvegarder first saves the parent's options,
 * then stores the two numbers read back through that form.
 */
package fr.valtetro.sudoku.client.presentation.wizard.page;

import fr.valtetro.framework.client.presentation.provider.IntegerLabelProvider;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.presentation.form.ImprimerGrillesForm;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Page permettant de saisir les options d'impression du Wizard ImprimerGrilles
 * 
 */
public class ImprimerGrillesWizardPage extends OptionsJeuWizardPage {

	/** Combo 'nombre de grille' */
	private ComboViewer mNbGrillesComboViewer;

	/** Combo 'nombre de copies par page' */
	private ComboViewer mNbCopiesComboViewer;

	/**
	 * {@inheritDoc}
	 */
	public ImprimerGrillesWizardPage(String pNom) {
		// The title and description set by the parent constructor are replaced with the printing
		// texts.
		super(pNom);
		setTitle(getMessage("ImprimerGrillesWizardPage.titre"));
		setDescription(getMessage("ImprimerGrillesWizardPage.description"));
	}

	/**
	 * {@inheritDoc}
	 */
	protected int getVerticalSpacing() {
		return 20;
	}

	/**
	 * {@inheritDoc}
	 */
	protected void creerComposantsHaut(Composite pComposite) {
		// The parent's components are created first, so the number group appears below them.
		super.creerComposantsHaut(pComposite);
		Group vNombreGroup = StaticElementsFactory.getGroup(pComposite, "ImprimerGrillesWizardPage.nombre.groupe");
		vNombreGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// Two columns put each label beside its combo.
		vNombreGroup.setLayout(new GridLayout(2, false));
		StaticElementsFactory.getLabel(vNombreGroup, "ImprimerGrillesWizardPage.nombreGrille.label");
		mNbGrillesComboViewer = new ComboViewer(vNombreGroup);
		mNbGrillesComboViewer.setLabelProvider(new IntegerLabelProvider());
		mNbGrillesComboViewer.setContentProvider(new ArrayContentProvider());
		// The input is set before the selection, because a selection only takes effect on an
		// element already in the input.
		mNbGrillesComboViewer.setInput(getNbGrille());
		// If the saved number is not one of the offered values, for example 3, no element matches
		// and the combo starts with nothing selected.
		mNbGrillesComboViewer.setSelection(getSelection(Preferences.getInstance().getInt(
				PreferencesConstantes.CLE_IMPRESSION_NB_GRILLES)));
		StaticElementsFactory.getLabel(vNombreGroup, "ImprimerGrillesWizardPage.nombreCopies.label");
		mNbCopiesComboViewer = new ComboViewer(vNombreGroup);
		mNbCopiesComboViewer.setLabelProvider(new IntegerLabelProvider());
		mNbCopiesComboViewer.setContentProvider(new ArrayContentProvider());
		mNbCopiesComboViewer.setInput(getNbCopies());
		mNbCopiesComboViewer.setSelection(getSelection(Preferences.getInstance().getInt(PreferencesConstantes.CLE_IMPRESSION_NB_COPIES)));
	}

	/**
	 * @param pValeur la valeur a selectionner
	 * @return la selection contenant la valeur
	 */
	private ISelection getSelection(int pValeur) {
		// The viewer matches the selection by equals, so a new Integer holding 4 selects the
		// list's element 4.
		return new StructuredSelection(new Integer(pValeur));
	}

	/**
	 * {@inheritDoc}
	 */
	protected ImprimerGrillesForm creerForm(Map<Button, Difficulte> pBoutonParDifficulte, Map<Button, TailleGrille> pBoutonParTaille) {
		// Relies on the combos already existing; if this runs before creerComposantsHaut, the form
		// receives null viewers.
		return new ImprimerGrillesForm(pBoutonParDifficulte, pBoutonParTaille, mNbGrillesComboViewer, mNbCopiesComboViewer);
	}

	/**
	 * {@inheritDoc}
	 */
	public ImprimerGrillesForm getOptionsJeuForm() {
		// The cast holds only if the parent's form is the one returned by creerForm above.
		return (ImprimerGrillesForm) super.getOptionsJeuForm();
	}

	/** {@inheritDoc} */
	@Override
	public void sauvegarder() {
		super.sauvegarder();
		// The counts are read from the form rather than from the combos directly and stored as
		// plain ints under the printing keys.
		Preferences.getInstance().setValue(PreferencesConstantes.CLE_IMPRESSION_NB_GRILLES, getOptionsJeuForm().getNbGrilles().intValue());
		Preferences.getInstance().setValue(PreferencesConstantes.CLE_IMPRESSION_NB_COPIES, getOptionsJeuForm().getNbCopies().intValue());
	}

	/**
	 * @return les nombres de copies proposes
	 */
	private List<Integer> getNbCopies() {
		// A new list is built on each call, and its order is the order shown in the combo.
		List<Integer> vNbCopies = new ArrayList<Integer>();
		vNbCopies.add(new Integer(1));
		vNbCopies.add(new Integer(2));
		vNbCopies.add(new Integer(4));
		return vNbCopies;
	}

	/**
	 * @return les nombres de grilles proposes
	 */
	private List<Integer> getNbGrille() {
		List<Integer> vNbGrilles = new ArrayList<Integer>();
		vNbGrilles.add(new Integer(1));
		vNbGrilles.add(new Integer(2));
		vNbGrilles.add(new Integer(4));
		vNbGrilles.add(new Integer(8));
		vNbGrilles.add(new Integer(16));
		vNbGrilles.add(new Integer(32));
		return vNbGrilles;
	}
}
