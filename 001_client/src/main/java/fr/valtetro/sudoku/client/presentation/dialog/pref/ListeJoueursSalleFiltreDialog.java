package fr.valtetro.sudoku.client.presentation.dialog.pref;

import fr.valtetro.sudoku.client.presentation.vue.ListeJoueursSalleVue;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialogue des filtres pour la liste des joueurs dans une salle
 *
 */
public class ListeJoueursSalleFiltreDialog
	extends DialogAvecPreferencesAbstract
{
	/** vue a rafraichir */
	private ListeJoueursSalleVue mListeJoueursSalleVue;
	
	/**
	 * ctor
	 */
	public ListeJoueursSalleFiltreDialog( Shell pShell, ListeJoueursSalleVue pListeSallesVue )
	{
		super(pShell, "ListeJoueursSalleFiltreDialog.titre", "filtre.gif" );
		mListeJoueursSalleVue = pListeSallesVue;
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
		
		// The last argument is the preference key the checkbox is loaded from and saved under when
		// the user validates.
		getPreferencesCheckBox( this, "ListeJoueursSalleFiltreDialog.cacherFinis.check", CLE_FILTRER_JOUEURS_SALLE_AYANT_FINI );
		getPreferencesCheckBox( this, "ListeJoueursSalleFiltreDialog.amisEtMoi.check", CLE_FILTRER_JOUEURS_SALLE_AMIS_ET_MOI );
	}


	/**
	 * mise a jour des filtres sur les joueurs de la salle
	 * 
	 * @see fr.valtetro.sudoku.client.presentation.dialog.pref.DialogAvecPreferencesAbstract#valider()
	 */
	@Override
	protected void valider()
	{
		// Runs only after sauvegarderPreferences, so the view refilters with the values just
		// saved.
		mListeJoueursSalleVue.majFiltres();
	}
}
