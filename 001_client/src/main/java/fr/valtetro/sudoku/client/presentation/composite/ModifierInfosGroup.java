/*
 * Builds an SWT group that edits a user's profile and wraps its widgets in a ModifierSesInfosForm.
 * The constructor sets the title, prepares two layout templates, then calls creerComposants, which
 * adds labels and fields in a fixed order because a four-column GridLayout places children row by
 * row in creation order. Department and country combos are filled from CodeLibelleCsvParser lists
 * with a blank first entry, while civility uses the Civilite values with no blank. modeleChange
 * copies a DetailsInfosBean into the widgets and skips null values. The calendar icon reads the
 * current birth date back through the form, which exists only once creerComposants has finished.
 */
package fr.valtetro.sudoku.client.presentation.composite;

import fr.valtetro.framework.client.presentation.provider.CleLibelleLabelProvider;
import fr.valtetro.framework.client.presentation.provider.CodeLibelleLabelProvider;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.util.SwtUtil;
import fr.valtetro.sudoku.client.presentation.form.ModifierSesInfosForm;
import fr.valtetro.sudoku.client.presentation.util.CodeLibelleCsvParser;
import fr.valtetro.sudoku.comm.infos.DetailsInfosBean;
import fr.valtetro.sudoku.common.bean.Civilite;
import fr.valtetro.sudoku.common.bean.CodeLibelle;
import fr.valtetro.sudoku.common.util.Constantes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.vafada.swtcalendar.SWTCalendarDialog;
import org.vafada.swtcalendar.SWTCalendarEvent;
import org.vafada.swtcalendar.SWTCalendarListener;

public class ModifierInfosGroup extends Group {
	/**
	 * Set at the end of creerComposants, after every widget it receives exists, so it is null
	 * during widget creation.
	 */
	private ModifierSesInfosForm mModifierSesInfosForm;
	private Text mNomText;
	private Text mPrenomText;
	private Text mVilleText;
	private ComboViewer mDepartementComboViewer;
	private Text mDateNaissanceText;
	/**
	 * One-cell template that each one-column field receives as a copy.
	 */
	private GridData mGridDataChamp;
	/**
	 * Three-cell template, label plus three cells filling a row; it is set directly on the website
	 * field, not copied, so it is that field's live layout data.
	 */
	private GridData mGridDataChampUnique;
	private ComboViewer mCiviliteComboViewer;
	private ComboViewer mPaysComboViewer;
	private Text mSiteWebText;
	private Text mCommentaireText;

	/**
	 * Instanciates a new composite.
	 * 
	 * @param pParent
	 *            the parent
	 * @param pCleTitre
	 *            the message key of the group title
	 */
	public ModifierInfosGroup(Composite pParent, String pCleTitre) {
		super(pParent, SWT.NONE);
		setText(Messages.getMessage(pCleTitre));
		mGridDataChamp = new GridData(SWT.FILL, SWT.CENTER, true, false);
		mGridDataChampUnique = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
		// The layout data is created above because creerComposants gives each field a copy of it.
		this.creerComposants();
	}

	private void creerComposants() {
		// GridData assumes the parent composite uses a GridLayout; the group fills the width but
		// keeps its natural height.
		setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout vGridLayout = new GridLayout();
		// Each row holds label, field, label, field. The civility row is label, combo and a
		// two-cell blank, which is 4 cells. Name and first name share a row, then city and
		// department, then country and birth date. Website and comment each fill a row as a label
		// plus three cells.
		vGridLayout.numColumns = 4;
		setLayout(vGridLayout);

		Label vInfosPublieesLabel = StaticElementsFactory.getLabelGrasCentre(this, "InscriptionWizardPage.infosPubliees.label");
		// Spans all four columns, so the heading takes a full row of its own.
		vInfosPublieesLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 4, 1));

		// le champ civilité
		StaticElementsFactory.getLabel(this, "InscriptionWizardPage.civilite.label");
		mCiviliteComboViewer = new ComboViewer(this);
		mCiviliteComboViewer.setContentProvider(new ArrayContentProvider());
		mCiviliteComboViewer.setLabelProvider(new CleLibelleLabelProvider());
		// The civility list has no blank entry, so once a value is selected it cannot be set back
		// to empty from the combo.
		mCiviliteComboViewer.setInput(Civilite.values());
		mCiviliteComboViewer.getCombo().setLayoutData(GridDataFactory.copyData(mGridDataChamp));

		Label vVideLabel = StaticElementsFactory.getLabel(this, null);
		// Fills the last two cells of the civility row, so the name label starts a new row.
		vVideLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 2, 1));

		// le champ nom
		StaticElementsFactory.getLabel(this, "InscriptionWizardPage.nom.label");
		mNomText = this.getText(this);
		mNomText.setTextLimit(Constantes.TAILLE_MAX_DEFAUT);
		mNomText.setLayoutData(GridDataFactory.copyData(mGridDataChamp));

		// le champ prénom
		StaticElementsFactory.getLabel(this, "InscriptionWizardPage.prenom.label");
		mPrenomText = this.getText(this);
		mPrenomText.setTextLimit(Constantes.TAILLE_MAX_DEFAUT);
		mPrenomText.setLayoutData(GridDataFactory.copyData(mGridDataChamp));

		// le champ ville
		StaticElementsFactory.getLabel(this, "InscriptionWizardPage.ville.label");
		mVilleText = this.getText(this);
		mVilleText.setTextLimit(Constantes.TAILLE_MAX_DEFAUT);
		mVilleText.setLayoutData(GridDataFactory.copyData(mGridDataChamp));

		// le champ département
		StaticElementsFactory.getLabel(this, "InscriptionWizardPage.departement.label");
		mDepartementComboViewer = new ComboViewer(this);
		mDepartementComboViewer.setContentProvider(new ArrayContentProvider());
		mDepartementComboViewer.setLabelProvider(new CodeLibelleLabelProvider());
		// A blank entry is put first so a user can have no department. The country combo uses the
		// same pattern.
		mDepartementComboViewer.setInput(this.ajouterChoixVide(CodeLibelleCsvParser.getDepartements().getCodesLibelles()));
		mDepartementComboViewer.getCombo().setLayoutData(GridDataFactory.copyData(mGridDataChamp));

		// le champ pays
		StaticElementsFactory.getLabel(this, "InscriptionWizardPage.pays.label");
		mPaysComboViewer = new ComboViewer(this);
		mPaysComboViewer.setContentProvider(new ArrayContentProvider());
		mPaysComboViewer.setLabelProvider(new CodeLibelleLabelProvider());
		mPaysComboViewer.setInput(this.ajouterChoixVide(CodeLibelleCsvParser.getPays().getCodesLibelles()));
		mPaysComboViewer.getCombo().setLayoutData(GridDataFactory.copyData(mGridDataChamp));

		// le champ date de naissance composé du champ texte et d'une
		// icône de calendrier
		StaticElementsFactory.getLabel(this, "InscriptionWizardPage.dateNaissance.label");

		Composite vDateNaissanceComposite = StaticElementsFactory.getComposite(this);
		GridLayout vDateNaissanceGridLayout = new GridLayout(2, false);
		vDateNaissanceGridLayout.marginHeight = 0;
		vDateNaissanceGridLayout.marginWidth = 0;
		// Zero margins keep the date text and icon level with the fields in the other rows.
		vDateNaissanceComposite.setLayout(vDateNaissanceGridLayout);
		vDateNaissanceComposite.setLayoutData(GridDataFactory.copyData(mGridDataChamp));

		// This text is a child of the inner composite, so it takes that composite's first column.
		// The icon label created later becomes the second column without changing the group's
		// grid.
		this.mDateNaissanceText = this.getText(vDateNaissanceComposite);
		this.mDateNaissanceText.setTextLimit(Constantes.TAILLE_MAX_DATE);
		this.mDateNaissanceText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));

		// le champ site web
		StaticElementsFactory.getLabel(this, "InscriptionWizardPage.siteWeb.label");
		this.mSiteWebText = this.getText(this);
		this.mSiteWebText.setTextLimit(Constantes.TAILLE_MAX_DEFAUT);
		this.mSiteWebText.setLayoutData(mGridDataChampUnique);

		// le champ commentaire
		StaticElementsFactory.getLabel(this, "InscriptionWizardPage.commentaire.label");
		// Multi-line style lets the comment hold line breaks. The size limit still applies to the
		// whole text.
		this.mCommentaireText = this.getText(this, SWT.BORDER | SWT.MULTI);
		this.mCommentaireText.setTextLimit(Constantes.TAILLE_MAX_DEFAUT);
		GridData vCommentaireGridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
		// A fixed 45-pixel height hint keeps the multi-line field compact instead of growing with
		// its content.
		vCommentaireGridData.heightHint = 45;
		this.mCommentaireText.setLayoutData(vCommentaireGridData);

		// Created after the comment field but inside the date composite, so its late creation does
		// not shift any cell of the group's grid.
		Label vDateNaissanceLabel = StaticElementsFactory.getLabel(vDateNaissanceComposite, null);
		vDateNaissanceLabel.setImage(SWTResourceManager.getImage("calendrier.jpg"));
		vDateNaissanceLabel.addListener(SWT.MouseUp, new Listener() {
			@Override
			public void handleEvent(Event event) {
				// A new dialog and listener are created on every click, so listeners from earlier
				// clicks do not build up.
				SWTCalendarDialog cal = new SWTCalendarDialog(Display.getCurrent());
				cal.addDateChangedListener(new SWTCalendarListener() {
					@Override
					public void dateChanged(SWTCalendarEvent calendarEvent) {
						// Every date change in the dialog overwrites the text, using the same
						// Messages.getDate formatting that modeleChange uses.
						ModifierInfosGroup.this.mDateNaissanceText.setText(Messages.getDate(calendarEvent.getCalendar().getTime()));
					}
				});

				// The dialog is preset only when the field has text. The date comes from the
				// form's getDateNaissance, not from the raw string, so an empty field leaves the
				// dialog's default date.
				if (ModifierInfosGroup.this.mDateNaissanceText.getText() != null && ModifierInfosGroup.this.mDateNaissanceText.getText().length() > 0) {
					cal.setDate(ModifierInfosGroup.this.mModifierSesInfosForm.getDateNaissance());
				}
				// The dialog is centred on the active shell before it opens.
				cal.centrer(SwtUtil.getActiveShell());
				cal.open();
			}
		});

		// Must stay last: the form receives the widget references, and any widget created after
		// this call would not be part of it.
		mModifierSesInfosForm = new ModifierSesInfosForm(mCiviliteComboViewer, mNomText, mPrenomText, mVilleText, mDateNaissanceText, mDepartementComboViewer,
				mPaysComboViewer, mSiteWebText, mCommentaireText);

	}

	private Text getText(Composite pParent, int pStyle) {
		return StaticElementsFactory.getText(pParent, pStyle);
	}

	private Text getText(Composite pParent) {
		return StaticElementsFactory.getText(pParent);
	}

	/**
	 * Returns a new list, leaving the argument unchanged. For example, [A, B] becomes [blank, A,
	 * B], where the blank entry has a null code and a null label. A null argument fails in addAll.
	 */
	protected List<CodeLibelle> ajouterChoixVide(List<CodeLibelle> pListe) {
		List<CodeLibelle> vListe = new ArrayList<CodeLibelle>();
		vListe.add(new CodeLibelle(null, null));
		vListe.addAll(pListe);
		return vListe;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.widgets.Composite#checkSubclass()
	 */
	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	/**
	 * Fills the fields from the given bean; null values leave the fields unchanged.
	 * 
	 * @param pDetailsInfosBean
	 *            the user details to display
	 */
	public void modeleChange(DetailsInfosBean pDetailsInfosBean) {

		// The bean itself must not be null. A null property leaves the field's previous content in
		// place, so loading a second bean does not clear values the first one set.
		this.setText(mNomText, pDetailsInfosBean.getNom());
		this.setText(mPrenomText, pDetailsInfosBean.getPrenom());
		this.setText(mVilleText, pDetailsInfosBean.getVille());
		this.setText(mSiteWebText, pDetailsInfosBean.getSiteWeb());
		this.setText(mCommentaireText, pDetailsInfosBean.getCommentaire());
		this.setText(mDateNaissanceText, Messages.getDate(pDetailsInfosBean.getDateNaissance()));
		this.setSelection(mCiviliteComboViewer, pDetailsInfosBean.getCivilite());
		// Department and country are stored as codes in the bean and mapped back to list entries.
		// A lookup that yields null keeps the current selection.
		this.setSelection(mDepartementComboViewer, CodeLibelleCsvParser.getDepartements().getCodeLibelleParCode(pDetailsInfosBean.getCodeDepartement()));
		this.setSelection(mPaysComboViewer, CodeLibelleCsvParser.getPays().getCodeLibelleParCode(pDetailsInfosBean.getCodePays()));

	}

	/**
	 * Selects the given element in the combo, if not null.
	 * 
	 * @param pComboViewer
	 *            the combo viewer
	 * @param pSelection
	 *            the element to select
	 */
	private void setSelection(ComboViewer pComboViewer, Object pSelection) {
		// Null means "no change", not "clear", matching setText below.
		if (pSelection != null) {
			pComboViewer.setSelection(new StructuredSelection(pSelection));
		}
	}

	/**
	 * Sets the text of the field, if the value is not null.
	 * 
	 * @param pText
	 *            the text field
	 * @param pValeur
	 *            the value
	 */
	private void setText(Text pText, String pValeur) {
		// A null value keeps the current text. An empty string does replace it.
		if (pValeur != null) {
			pText.setText(pValeur);
		}
	}

	/**
	 * @return the civiliteComboViewer
	 */
	public ComboViewer getCiviliteComboViewer() {
		return mCiviliteComboViewer;
	}

	/**
	 * @return the commentaireText
	 */
	public Text getCommentaireText() {
		return mCommentaireText;
	}

	/**
	 * @return the dateNaissanceText
	 */
	public Text getDateNaissanceText() {
		return mDateNaissanceText;
	}

	/**
	 * @return the departementComboViewer
	 */
	public ComboViewer getDepartementComboViewer() {
		return mDepartementComboViewer;
	}

	/**
	 * @return the gridDataChamp
	 */
	public GridData getGridDataChamp() {
		// Each field got a copy of this object, so changing the returned instance does not affect
		// fields already created.
		return mGridDataChamp;
	}

	/**
	 * @return the gridDataChampUnique
	 */
	public GridData getGridDataChampUnique() {
		// This is the same instance set on the website field, so changing it changes that field's
		// layout on the next layout pass.
		return mGridDataChampUnique;
	}

	/**
	 * @return the modifierSesInfosForm
	 */
	public ModifierSesInfosForm getModifierSesInfosForm() {
		// Null until creerComposants has run. The constructor runs it, so it is set for any fully
		// built group.
		return mModifierSesInfosForm;
	}

	/**
	 * @return the nomText
	 */
	public Text getNomText() {
		return mNomText;
	}

	/**
	 * @return the paysComboViewer
	 */
	public ComboViewer getPaysComboViewer() {
		return mPaysComboViewer;
	}

	/**
	 * @return the prenomText
	 */
	public Text getPrenomText() {
		return mPrenomText;
	}

	/**
	 * @return the siteWebText
	 */
	public Text getSiteWebText() {
		return mSiteWebText;
	}

	/**
	 * @return the villeText
	 */
	public Text getVilleText() {
		return mVilleText;
	}

}
