package fr.valtetro.sudoku.client.presentation.dialog.pref;

import fr.valtetro.framework.client.presentation.listener.SelectionListenerAbstract;
import fr.valtetro.framework.client.presentation.provider.BasicStructuredContentProvider;
import fr.valtetro.framework.client.presentation.provider.LabelProviderAbstract;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.presentation.composite.CellulePreference;
import fr.valtetro.sudoku.client.presentation.dialog.DialogAbstract;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Classe abstraite pour les dialogue avec des preferences
 *
 */
public abstract class DialogAvecPreferencesAbstract
	extends DialogAbstract
	implements PreferencesConstantes
{
	
	/**
	 * map des couleurs<br>
	 * key : la cle preferences
	 * value : le color dialog associe
	 */
	private Map<String, ColorDialog> mCouleurs = new HashMap<String, ColorDialog>();

	/**
	 * map des checkboxes<br>
	 * key : la cle preferences
	 * value : le checkbox associe
	 */
	private Map<String,Button> mCheckBoxes = new HashMap<String, Button>();

	/**
	 * map des combos<br>
	 * key : la cle preferences
	 * value : le combo associe
	 */
	private Map<String,ComboViewer> mComboViewers = new HashMap<String, ComboViewer>();

	/** ctor */
	public DialogAvecPreferencesAbstract( Shell pShell, String pCleTitre, String pImage )
	{
		super(pShell, pCleTitre, pImage);
	}

	/**
	 * Sauvegarde les preferences
	 */
	@Override
	protected void sauvegarderPreferences()
	{
		/* checkbox */
		Set<String> vClesCheck = mCheckBoxes.keySet();
		// Every registered checkbox is written with its current state, changed or not. HashMap
		// order is unspecified, so keys are saved in no fixed order.
		for( String vCle : vClesCheck )
		{
			Button vButton = mCheckBoxes.get( vCle );
			Preferences.getInstance().setValue( vCle, vButton.getSelection() );
		}
		
		/* ComboViewer */
		Set<String> vClesCombo = mComboViewers.keySet();
		for( String vCle : vClesCombo )
		{
			ComboViewer vComboViewer = mComboViewers.get( vCle );
			// Only the first selected element is saved. The combo input is an array of CleValeur,
			// hence the cast below.
			Object vElementSelectionne = ((IStructuredSelection)vComboViewer.getSelection()).getFirstElement();
			// The selection is empty when no stored value matched the input at creation and the
			// user picked nothing. The preference is then left unchanged.
			if ( vElementSelectionne != null )
			{
				Preferences.getInstance().setValue( vCle, ((CleValeur)vElementSelectionne).getValeur() );
			}
		}

		/* Couleurs */
		Set<String> vClesCouleur = mCouleurs.keySet();
		for( String vCle : vClesCouleur )
		{
			ColorDialog vColorDialog = mCouleurs.get( vCle );
			// A dialog that was never preset and never confirmed gives a null RGB, and its
			// preference is left untouched.
			RGB vRgb = vColorDialog.getRGB();
			if ( vRgb != null )
			{
				Preferences.getInstance().setValue( vCle, vRgb );
			}
		}
	
	}

	
	/**
	 * Composite pour choisir une couleur<br>
	 * Le listener associe au bouton est gere ici<br>
	 * @param pComposite le parent
	 * @param pCleLibelle cle libelle du label associe au bouton
	 * @param pClePreferences cle libelle de la couleur dans les preferences
	 */
	protected void getPreferencesCouleurComposite( Composite pComposite
			                                     , String pCleLibelle
			                                     , String pClePreferences )
	{
		/* Composite de base */
		Composite vChoixCouleurComposite = StaticElementsFactory.getComposite( pComposite );
		// The ColorDialog is registered under pClePreferences. Calling this twice with the same
		// key replaces the first dialog, so only the last one is saved.
		GridLayout vGridLayout = new GridLayout();
		// Three columns: optional label, colour swatch, button. Without a label the row has an
		// empty last cell.
		vGridLayout.numColumns = 3;
		vChoixCouleurComposite.setLayout( vGridLayout );
		
		/* libelle si besoin */
		if ( pCleLibelle != null )
		{
			Label vTexteLabel = StaticElementsFactory.getLabel( vChoixCouleurComposite, pCleLibelle );
			vTexteLabel.setLayoutData( new GridData( SWT.BEGINNING, SWT.CENTER, false, false  ) );
		}
		
		/* Label qui a la bonne couleur */
		final Label vCouleurLabel = StaticElementsFactory.getLabel( vChoixCouleurComposite, SWT.BORDER, null );
		// The spaces give the label a width so its background colour shows.
		vCouleurLabel.setText( "    " );
		vCouleurLabel.setLayoutData( new GridData( SWT.BEGINNING, SWT.CENTER, false, false  ) );
		
		/* Bouton */
		Button vButton = StaticElementsFactory.getButton( vChoixCouleurComposite, "PreferencesDialog.modifierCouleur" );
		
		/* ColorDialog */
		final ColorDialog vColorDialog = new ColorDialog( getShell() );
		
		/* stockage du ColorDialog dans la map des couleurs pour la sauvegarde */
		mCouleurs.put( pClePreferences, vColorDialog );
		
		vColorDialog.setText( StaticElementsFactory.getMessage( "PreferencesDialog.jeuSurInternet.choixCouleur" ) );

		/* Couleur de base */
		RGB vRgb = Preferences.getInstance().getRGB( pClePreferences );
		// With no stored colour, the dialog and the swatch start unset. The key is then skipped at
		// save until a colour is picked.
		if ( vRgb != null )
		{
			vColorDialog.setRGB( vRgb );
			vCouleurLabel.setBackground( SWTResourceManager.getColor( vRgb ) );
		}
		
		/* Listener du bouton */
		vButton.addSelectionListener( new SelectionListenerAbstract()
		{
			protected void handle( SelectionEvent pEvent)
			{
				// Nothing is written to the preferences here. The dialog keeps the picked colour
				// and sauvegarderPreferences reads it on Valider. A null result (cancel) leaves
				// the swatch as it was.
				RGB vNewColor = vColorDialog.open();
				
				if ( vNewColor != null )
				{
					vCouleurLabel.setBackground( SWTResourceManager.getColor( vNewColor ) );
				}
			}
		});
	}

	/**
	 * Composite pour choisir une couleur pour la couleur de fond et une couleur pour la police
	 * => cellule de preferences<br>
	 * Le listener associe au bouton est gere ici<br>
	 * @param pComposite le parent
	 * @param pCleLibelle cle libelle du label associe au titre
	 * @param pClePreferenceCouleurFond cle libelle de la couleur de fond dans les preferences
	 * @param pClePreferenceCouleurPolice cle libelle de la couleur de la police dans les preferences
	 */
	protected void getPreferencesCouleurCelluleComposite( Composite pComposite
			                                            , String pCleLibelle
			                                            , final String pClePreferenceCouleurFond
			                                            , final String pClePreferenceCouleurPolice )
	{
		/* Composite de base */
		Composite vChoixCouleurComposite = StaticElementsFactory.getComposite( pComposite );
		GridLayout vGridLayout = new GridLayout();
		// Four columns: preview cell, font button, background button, then the optional label.
		vGridLayout.numColumns = 4;
		vChoixCouleurComposite.setLayout( vGridLayout );
		
		/* Label cellule qui possede les 2 couleurs */
		final CellulePreference vCellulePreference = new CellulePreference( vChoixCouleurComposite, '1' );
		// Both keys are expected to hold a stored RGB. Unlike getPreferencesCouleurComposite,
		// there is no null check here.
		vCellulePreference.setForeground( SWTResourceManager.getColor( Preferences.getInstance().getRGB( pClePreferenceCouleurPolice ) ) );
		vCellulePreference.setBackground( SWTResourceManager.getColor( Preferences.getInstance().getRGB( pClePreferenceCouleurFond ) ) );

		/* Bouton */
		final Button vPoliceButton = StaticElementsFactory.getButton( vChoixCouleurComposite, "PreferencesDialog.modifierCouleurPolice" );
		final Button vFondButton = StaticElementsFactory.getButton( vChoixCouleurComposite, "PreferencesDialog.modifierCouleurFond" );
		
		/* libelle si besoin */
		if ( pCleLibelle != null )
		{
			Label vTexteLabel = StaticElementsFactory.getLabel( vChoixCouleurComposite, pCleLibelle );
			vTexteLabel.setLayoutData( new GridData( SWT.BEGINNING, SWT.CENTER, false, false  ) );
		}
		
		/* ColorDialog */
		final ColorDialog vPoliceColorDialog = new ColorDialog( getShell() );
		// These dialogs get no initial RGB. A colour the user never picks stays null, and its
		// preference is not overwritten at save.
		final ColorDialog vFondColorDialog = new ColorDialog( getShell() );
		
		/* stockage des ColorDialog dans la map des couleurs pour la sauvegarde */
		mCouleurs.put( pClePreferenceCouleurPolice, vPoliceColorDialog );
		mCouleurs.put( pClePreferenceCouleurFond, vFondColorDialog );
		
		/* Titres */
		vPoliceColorDialog.setText( StaticElementsFactory.getMessage( "PreferencesDialog.jeuSurInternet.choixCouleur" ) );
		vFondColorDialog.setText( StaticElementsFactory.getMessage( "PreferencesDialog.jeuSurInternet.choixCouleur" ) );

		/* Listener du premier bouton */
		vPoliceButton.addSelectionListener( new SelectionListenerAbstract()
		{
			protected void handle( SelectionEvent pEvent)
			{
				RGB vNewColor = vPoliceColorDialog.open();
				
				if ( vNewColor != null )
				{
					vCellulePreference.setForeground( SWTResourceManager.getColor( vNewColor ) );
				}
			}
		});
		
		/* Listener du deuxieme bouton */
		vFondButton.addSelectionListener( new SelectionListenerAbstract()
		{
			protected void handle( SelectionEvent pEvent)
			{
				RGB vNewColor = vFondColorDialog.open();
				
				if ( vNewColor != null )
				{
					vCellulePreference.setBackground( SWTResourceManager.getColor( vNewColor ) );
				}
			}
		});
	}
	

	/**
	 * Checkbox pour choisir un booleen
	 * @param pParent le parent
	 * @param pCleLibelle cle libelle du libelle associe a la checkbox
	 * @param pClePreferences cle libelle de la valeur dans les preferences
	 * 
	 * @return la checkbox
	 */
	protected Button getPreferencesCheckBox( Composite pParent
			                               , String pCleLibelle
			                               , String pClePreferences )
	{
		// Registering the same preference key twice replaces the earlier checkbox in the map.
		Button vCheck = StaticElementsFactory.getButton( pParent, SWT.CHECK, pCleLibelle );

		/* stockage de la config pour la generation des preferences */
		mCheckBoxes.put( pClePreferences, vCheck );
		
		/* chargement de la valeur */
		vCheck.setSelection( Preferences.getInstance().getBoolean( pClePreferences ) );
		
		/*retour du check*/
		return vCheck;
	}
	
	/**
	 * Composite pour choisir une valeur dans une combo de cle valeur
	 * @param pComposite le parent
	 * @param pInput Input du combo viewer : tableau de CleValeur<br>
	 *  cle : cle pour le libelle du texte affiche
	 *  valeur : valeur associee qui sera sauvegardee dans les preferences
	 * @param pCleLibelle cle libelle du texte a afficher
	 * @param pClePreferences cle libelle de la valeur dans les preferences
	 * 
	 * @return le composite contenant le libelle et sa combo
	 */
	protected Composite getPreferencesCombo( Composite pComposite
			                               , CleValeur[] pInput
			                               , String pCleLibelle
			                               , String pClePreferences )
	{
		/* Composite de base */
		Composite vComboComposite = StaticElementsFactory.getComposite( pComposite );
		GridLayout vGridLayout = new GridLayout();
		vGridLayout.numColumns = 2;
		vComboComposite.setLayout( vGridLayout );
		
		/* libelle */
		Label vTexteLabel = StaticElementsFactory.getLabel( vComboComposite, pCleLibelle );
		vTexteLabel.setLayoutData( new GridData( SWT.BEGINNING, SWT.CENTER, false, false  ) );
		
		/* combo viewer */
		ComboViewer vComboViewer = new ComboViewer( vComboComposite );
		
		/* stockage de la config pour la generation des preferences */
		mComboViewers.put( pClePreferences, vComboViewer );

		/* ContentProvider */
		vComboViewer.setContentProvider( new BasicStructuredContentProvider() );
		
		/* LabelProvider */
		vComboViewer.setLabelProvider( new CleValeurLabelProvider() );
		
		/* Input */
		vComboViewer.setInput( pInput );
		
		/* Selection de la valeur */
		String vValeur = Preferences.getInstance().getString( pClePreferences );
		// pInput must not be null. The first entry whose valeur equals the stored string is
		// selected. If none matches, or nothing is stored, the combo starts empty.
		for( CleValeur vCleValeur : pInput )
		{
			if ( vCleValeur.getValeur().equals( vValeur ) )
			{
				vComboViewer.setSelection( new StructuredSelection( vCleValeur ) );
				break;
			}
		}
		
		return vComboComposite;
	}

	/**
	 * classe locale pour le label provider d'un CleValeur => la cle sert de libelle
	 */
	protected final class CleValeurLabelProvider
		extends LabelProviderAbstract
	{
		/**
		 * @param pElement un cleValeur
		 * 
		 * @return la cle traduite
		 * 
		 * @see fr.valtetro.framework.client.presentation.provider.LabelProviderAbstract#getText(java.lang.Object)
		 */
		@Override
		public String getText( Object pElement )
		{
			// Only the label key is translated for display. The value saved is getValeur, never
			// this text.
			return StaticElementsFactory.getMessage( ((CleValeur)pElement).getCleLibelle() );
		}
	}
	
	/**
	 * @see fr.valtetro.sudoku.client.presentation.dialog.DialogAbstract#creerBarreBoutons(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void creerBarreBoutons( Composite pParent )
	{
		Composite vBoutonsComposite = StaticElementsFactory.getComposite( pParent );
		vBoutonsComposite.setLayoutData( new GridData(SWT.END  , SWT.CENTER, true, false  ) );
		GridLayout vGridLayout = new GridLayout();
		vGridLayout.marginHeight = 10;
		vGridLayout.marginWidth = 10;
		vGridLayout.numColumns = 2;
		vBoutonsComposite.setLayout( vGridLayout );
		
		/* bouton valider */
		Button vValiderBouton = StaticElementsFactory.getButton( vBoutonsComposite, "PreferencesDialog.valider.bouton" );
		vValiderBouton.addSelectionListener( new SelectionListenerAbstract()
		{
			protected void handle(SelectionEvent pEvent)
			{
				// Saving comes first so that valider, which refreshes the views, sees the new
				// values. The dialog closes last.
				sauvegarderPreferences();
				valider();
				close();
			}
		});
		
		/* bouton abandonner */
		Button vAnnulerBouton = StaticElementsFactory.getButton( vBoutonsComposite, "PreferencesDialog.annuler.bouton" );
		vAnnulerBouton.addSelectionListener( new SelectionListenerAbstract()
		{
			protected void handle(SelectionEvent pEvent)
			{
				// Cancel closes without saving, so checkbox, combo and colour changes are lost.
				close();
			}
		});
		
		// Pressing Enter triggers Valider, which saves.
		getShell().setDefaultButton( vValiderBouton );
	}
	
	/**
	 * traitement apres avoir sauvegarde les preferences
	 */
	protected abstract void valider();
}
