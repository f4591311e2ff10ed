package fr.valtetro.sudoku.client.presentation.dialog.pref;

import fr.valtetro.sudoku.client.presentation.vue.ListeSallesVue;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialogue des filtres de la liste des salles
 *
 */
public class ListeSallesFiltreDialog
	extends DialogAvecPreferencesAbstract
{
	/** la vue a rafraichir */
	private ListeSallesVue mListeSallesVue;
	
	/**
	 * ctor
	 */
	public ListeSallesFiltreDialog( Shell pShell, ListeSallesVue pListeSallesVue )
	{
		super(pShell, "ListeSallesFiltreDialog.titre", "filtre.gif" );
		mListeSallesVue = pListeSallesVue;
	}

	/**
	 * @see fr.valtetro.sudoku.client.presentation.dialog.pref.DialogAvecPreferencesAbstract#creerComposants()
	 */
	@Override
	protected void creerComposants()
	{
		GridLayout vGridLayout = new GridLayout();
		vGridLayout.marginHeight = 10;
		vGridLayout.marginWidth = 10;
		setLayout( vGridLayout );
		
		// The last argument is the preference key each checkbox is loaded from and saved under on
		// Valider.
		getPreferencesCheckBox( this, "ListeSallesFiltreDialog.commence.check", CLE_FILTRER_SALLES_COMMENCE );
		getPreferencesCheckBox( this, "ListeSallesFiltreDialog.nonCommence.check", CLE_FILTRER_SALLES_NON_COMMENCE );
	}

	/**
	 * mise a jour du filtre sur les salles
	 * 
	 * @see fr.valtetro.sudoku.client.presentation.dialog.pref.DialogAvecPreferencesAbstract#valider()
	 */
	@Override
	protected void valider()
	{
		// Called after the checkboxes are saved, so the view applies the new filter values.
		mListeSallesVue.majFiltres();
	}
}
