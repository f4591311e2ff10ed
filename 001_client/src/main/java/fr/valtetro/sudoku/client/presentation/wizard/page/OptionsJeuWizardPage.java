package fr.valtetro.sudoku.client.presentation.wizard.page;

import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.wizard.page.WizardPageAbstract;
import fr.valtetro.sudoku.client.presentation.form.OptionsJeuForm;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Page de sélection du niveau de difficulté et de la taille de la grille.
 */
public class OptionsJeuWizardPage extends WizardPageAbstract {
	
	/**
	 * Constructeur.
	 */
	public OptionsJeuWizardPage(final String pNom) {
		// The title and description are message keys resolved by the parent class.
		super(pNom, "OptionsJeuWizardPage.titre", "OptionsJeuWizardPage.description");
	}
	
	/**
	 * Formulaire.
	 */
	private OptionsJeuForm mOptionsJeuForm;
	
	/**
	 * Une map avec le bouton radio comme clé et l'énum taille comme valeur.
	 */
	private Map<Button, TailleGrille> mBoutonParTaille = new HashMap<Button, TailleGrille>();
	
	/**
	 * Une map avec le bouton radio comme clé et l'énum difficulté comme valeur.
	 */
	private Map<Button, Difficulte> mBoutonParDifficulte = new HashMap<Button, Difficulte>();
	
	/**
	 * Données pour les zones de champs.
	 */
	private GridData mGridDataChamp;
	
	/**
	 * Création de la zone graphique.
	 */
	public void createControl(final Composite pParent) {
		final Composite vComposite = StaticElementsFactory.getComposite(pParent);
		final GridLayout vLayout = new GridLayout(1, true);
		vLayout.marginHeight = 10;
		// The spacing comes from an overridable getter; it is 40 pixels unless a subclass changes
		// it.
		vLayout.verticalSpacing = getVerticalSpacing();
		
		vComposite.setLayout(vLayout);
		
		mGridDataChamp = new GridData();
		mGridDataChamp.widthHint = 100;

		// The call order sets the vertical stacking: top hook, size group, difficulty group,
		// bottom hook.
		creerComposantsHaut(vComposite);
		creerGroupeTaille(vComposite);
		creerGroupeDifficulte(vComposite);
		creerComposantsBas(vComposite);
		
		setControl(vComposite);
		
		// Built after both groups have filled the button maps. The form receives the same map
		// instances, not copies.
		mOptionsJeuForm = creerForm(mBoutonParDifficulte, mBoutonParTaille);
	}
	
	/**
	 * Accesseur.
	 */
	protected int getVerticalSpacing() {
		// Subclasses can override this to change the gap between groups.
		return 40;
	}

	/**
	 * @return crée une instance de la classe {@link OptionsJeuForm}
	 * (méthode redéfinissable par une classe fille).
	 */
	protected OptionsJeuForm creerForm(final Map<Button, Difficulte> pBoutonParDifficulte, final Map<Button, TailleGrille> pBoutonParTaille) {
		return new OptionsJeuForm(pBoutonParDifficulte, pBoutonParTaille);
	}

	/**
	 * Création de la zone graphique.
	 */
	protected void creerComposantsHaut(final Composite pComposite) {
		// comportement dans la classe fille
	}
	
	/**
	 * Création de la zone graphique.
	 */
	protected void creerComposantsBas(final Composite pComposite) {
		// comportement dans la classe fille
	}

	/**
	 * Permettre de sélectionner une difficulté.
	 */
	private void creerGroupeDifficulte(final Composite pComposite) {
		final Group vDifficulteGroup = StaticElementsFactory.getGroup(pComposite, "OptionsJeuWizardPage.difficulte.group");
		vDifficulteGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		// Four equal columns, so a fifth difficulty button would wrap to a new row.
		final GridLayout vGridLayout = new GridLayout(4, true);
		vGridLayout.marginHeight = 10;
		vGridLayout.marginWidth = 10;
		vDifficulteGroup.setLayout(vGridLayout);
		
		// Difficulté enregistrée dans les préférences
		final int vDifficulte = Preferences.getInstance().getInt(PreferencesConstantes.CLE_DIFFICULTE_GRILLE);
		
		// Crée les boutons radio !
		for (final Difficulte vNiveau : Difficulte.valuesSansTous()) {
			final Button vRadio = StaticElementsFactory.getButton(vDifficulteGroup, SWT.RADIO, vNiveau.getCleLibelle());
			vRadio.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			
			if (vNiveau.getIdBdd() == vDifficulte) {
				vRadio.setSelection(true);
			}

			mBoutonParDifficulte.put(vRadio, vNiveau);
		}
	}
	
	/**
	 * Permettre de sélectionner une taille de grille.
	 */
	private void creerGroupeTaille(final Composite pComposite) {
		final Group vTailleGroup = StaticElementsFactory.getGroup(pComposite, "OptionsJeuWizardPage.taille.group");
		vTailleGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// Two equal columns for the size buttons.
		final GridLayout vGridLayout = new GridLayout(2, true);
		vGridLayout.marginHeight = 10;
		vGridLayout.marginWidth = 10;
		vTailleGroup.setLayout(vGridLayout);
		
		// Taille de grille enregistrée dans les préférences
		final int vTaillePref = Preferences.getInstance().getInt(PreferencesConstantes.CLE_TAILLE_GRILLE);
		
		// Crée les boutons radio !
		for (final TailleGrille vTaille : TailleGrille.valuesSansTous()) {
			final Button vRadio = StaticElementsFactory.getButton(vTailleGroup, SWT.RADIO, vTaille.getCleLibelle());
			vRadio.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

			if (vTaille.getIdBdd() == vTaillePref) {
				vRadio.setSelection(true);
			}
			
			mBoutonParTaille.put(vRadio, vTaille);
		}
	}

	/**
	 * Sauvegarde les préférences choisies par l'utilisateur.
	 */
	public void sauvegarder() {
		// Stores the ids that creerGroupeTaille and creerGroupeDifficulte compare against the next
		// time a page is built.
		Preferences.getInstance().setValue(PreferencesConstantes.CLE_TAILLE_GRILLE, getOptionsJeuForm().getTaille().getIdBdd());
		Preferences.getInstance().setValue(PreferencesConstantes.CLE_DIFFICULTE_GRILLE, getOptionsJeuForm().getDifficulte().getIdBdd());
	}
	
	/**
	 * Accesseur.
	 */
	public OptionsJeuForm getOptionsJeuForm() {
		return mOptionsJeuForm;
	}
}
