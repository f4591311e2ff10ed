/*
 * Filter dialog for a friends view, holding a single checkbox tied to one preference key. When the
 * user validates, the base dialog first saves the checkbox state to the preferences, then valider
 * tells the view it was given to reapply its filters.
 */
package fr.valtetro.sudoku.client.presentation.dialog.pref;

import fr.valtetro.sudoku.client.presentation.vue.OuSontMesAmisVue;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialogue des filtres de la vue Joueur Connectes
 *
 */
public class OuSontMesAmisFiltreDialog
	extends DialogAvecPreferencesAbstract
{
	/** la vue a rafraichir */
	private OuSontMesAmisVue mOuSontMesAmisVue;
	
	/**
	 * ctor
	 */
	public OuSontMesAmisFiltreDialog( Shell pShell, OuSontMesAmisVue pListeSallesVue )
	{
		super(pShell, "OuSontMesAmisFiltreDialog.titre", "filtre.gif" );
		mOuSontMesAmisVue = pListeSallesVue;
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
		
		// The base class registers the checkbox under this key, so it loads the stored value now
		// and writes it back on validation.
		getPreferencesCheckBox( this, "OuSontMesAmisFiltreDialog.cacherNonConnectes.check", CLE_FILTRER_AMIS_NON_CONNECTES );
	}


	/**
	 * mise a jour des filtres
	 * 
	 * @see fr.valtetro.sudoku.client.presentation.dialog.pref.DialogAvecPreferencesAbstract#valider()
	 */
	@Override
	protected void valider()
	{
		// Runs after the preferences are saved, so the view reads the new value.
		mOuSontMesAmisVue.majFiltres();
	}
}
