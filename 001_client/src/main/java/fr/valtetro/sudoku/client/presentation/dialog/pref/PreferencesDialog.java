/*
 * Builds a tabbed preferences dialog and, on validation, saves the friend and ignored lists. The
 * tabs hold general, interface, online-play and friends/ignored settings, followed by a legend
 * label; the option widgets come from helper methods that take message keys and preference
 * constants. The friends/ignored tab gives each ListeGroup its own copy of the lists held by
 * AmisIgnoresManager. valider() compares those copies with the manager's current lists, installs
 * the new lists in the manager and sends the additions and removals to MajListesAmisIgnoresAction
 * through the Coordinateur. If that tab was built with no connected client, the copies stay null
 * and validation leaves the lists untouched.
 */
package fr.valtetro.sudoku.client.presentation.dialog.pref;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.action.MajListesAmisIgnoresAction;
import fr.valtetro.sudoku.client.coordination.formbean.MajListesAmisIgnoresFormBean;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresManager;
import fr.valtetro.sudoku.client.presentation.util.Contexte;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class PreferencesDialog extends DialogAvecPreferencesAbstract
{
	/**
	 * Working copy of the friend list that the dialog edits; it stays null unless
	 * creerOngletAmisIgnores found a connected client with a loaded friend list, and a null value
	 * makes sauvegarderListes return without doing anything.
	 */
	private List<String> mAmisListe;
	/**
	 * Working copy of the ignored list, set in the same branch as mAmisListe, so the two are
	 * either both null or both filled.
	 */
	private List<String> mIgnoresListe;
	
	public PreferencesDialog(final Shell pShell)
	{
		// The title is given as a message key and resolved by the superclass, not passed as
		// literal text.
		super(pShell, "PreferencesDialog.titre", null);
	}// Fin PreferencesDialog(final Shell pShell).

	@Override
	protected void creerComposants()
	{
		GridLayout vGridLayout = new GridLayout();
	    vGridLayout.marginHeight = 10;
	    vGridLayout.marginWidth = 10;
	    this.setLayout(vGridLayout);
	    
	    final TabFolder vTabFolder = new TabFolder(this, SWT.NONE);
	    // The tab folder stretches horizontally but not vertically, so the legend added later sits
	    // directly below it.
	    vTabFolder.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false));
	    
	    // Tabs appear in the order they are added, so these four calls set the order the user
	    // sees.
	    this.creerOngletGeneralites(vTabFolder);
	    this.creerOngletInterface(vTabFolder);
	    this.creerOngletInternet(vTabFolder);
		this.creerOngletAmisIgnores(vTabFolder);
		
		// The legend is added to the dialog itself rather than to a tab, so it stays visible
		// whichever tab is selected.
		this.creerLegende(this);
	}// Fin creerComposants().
	
	private void creerOngletInterface(final TabFolder pFolder)
	{
		TabItem vInterfaceTabItem = new TabItem(pFolder, SWT.NONE);
		vInterfaceTabItem.setText(StaticElementsFactory.getMessage("PreferencesDialog.interface.tab"));
		
		Composite vComposite = StaticElementsFactory.getComposite(pFolder);
	    GridLayout vCompositeGridLayout = new GridLayout();
	    vCompositeGridLayout.numColumns = 1;
	    vComposite.setLayout(vCompositeGridLayout);
	    
	    // Each call pairs a label message key with a preference constant; the inherited helper
	    // builds the widget bound to that key.
	    this.getPreferencesCheckBox(vComposite, "PreferencesDialog.interface.autoFocus", CLE_GRILLE_AUTO_FOCUS);
	    this.getPreferencesCheckBox(vComposite, "PreferencesDialog.interface.ordonnerValeurs", CLE_GRILLE_ORDONNER_VALEURS);
	    this.getPreferencesCheckBox(vComposite, "PreferencesDialog.interface.autoriserDoublons", CLE_GRILLE_AUTORISER_DOUBLONS);
	    
	    // Each cell state (fixed, variable, memo, duel won, duel lost) gets one widget with a
	    // background key and a font key.
	    this.getPreferencesCouleurCelluleComposite(vComposite, "PreferencesDialog.interface.couleursFixe", CLE_GRILLE_COULEUR_FOND_FIXE, CLE_GRILLE_COULEUR_POLICE_FIXE);
	    this.getPreferencesCouleurCelluleComposite(vComposite, "PreferencesDialog.interface.couleursVariable", CLE_GRILLE_COULEUR_FOND_VARIABLE, CLE_GRILLE_COULEUR_POLICE_VARIABLE);
	    this.getPreferencesCouleurCelluleComposite(vComposite, "PreferencesDialog.interface.couleursMemo", CLE_GRILLE_COULEUR_FOND_MEMO, CLE_GRILLE_COULEUR_POLICE_MEMO);
	    this.getPreferencesCouleurCelluleComposite(vComposite, "PreferencesDialog.interface.couleursDuelGagne", CLE_GRILLE_COULEUR_FOND_DUEL_GAGNE, CLE_GRILLE_COULEUR_POLICE_DUEL_GAGNE);
	    this.getPreferencesCouleurCelluleComposite(vComposite, "PreferencesDialog.interface.couleursDuelPerdu", CLE_GRILLE_COULEUR_FOND_DUEL_PERDU, CLE_GRILLE_COULEUR_POLICE_DUEL_PERDU);

		vInterfaceTabItem.setControl(vComposite);
	}// Fin creerOngletInterface(final TabFolder pFolder).

	private void creerOngletAmisIgnores(final TabFolder pFolder)
	{
		TabItem vAmisIgnoresTabItem = new TabItem(pFolder, SWT.NONE);
		vAmisIgnoresTabItem.setText(StaticElementsFactory.getMessage("PreferencesDialog.amisIgnores.tab"));
		
		Composite vComposite = StaticElementsFactory.getComposite(pFolder);
	    // Two equal-width columns put the friends group and the ignored group side by side.
	    GridLayout vCompositeGridLayout = new GridLayout(2, true);
	    vCompositeGridLayout.horizontalSpacing = 15;
	    vComposite.setLayout(vCompositeGridLayout);
	    
	    // With no client, or with no friend list loaded yet, a message is shown instead of the
	    // lists and both working copies stay null.
	    if( (Contexte.getInstance().getClient() == null) || 
	        (AmisIgnoresManager.getInstance().getAmisListe() == null) )
	    {
	    	final Label vLabel = StaticElementsFactory.getLabel(vComposite, "PreferencesDialog.amisIgnores.nonConnecte.label");
	    	vLabel.setFont(SWTResourceManager.getBoldFont(vLabel.getFont()));
			// The message spans both columns and is centred in the whole tab.
			vLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 2, 1));
	    }
	    else
	    {
		    // A new ArrayList is filled so that edits made through ListeGroup change only this
		    // copy; the manager's list must stay as it was, because sauvegarderListes compares
		    // against it to find what changed.
		    this.mAmisListe = new ArrayList<String>();
		    this.mAmisListe.addAll(AmisIgnoresManager.getInstance().getAmisListe());
		    // The ListeGroup is not kept in a field; the dialog reads the edits later through
		    // mAmisListe, which the group was given.
		    new ListeGroup(vComposite, "PreferencesDialog.amisIgnores.amis.group", this.mAmisListe);
		    
		    this.mIgnoresListe = new ArrayList<String>();
		    this.mIgnoresListe.addAll(AmisIgnoresManager.getInstance().getIgnoreListe());
		    new ListeGroup(vComposite, "PreferencesDialog.amisIgnores.ignores.group", this.mIgnoresListe);
	    }

		vAmisIgnoresTabItem.setControl(vComposite);
	}// Fin creerOngletAmisIgnores(final TabFolder pFolder).

	private void creerOngletInternet(final TabFolder pFolder)
	{
		// Onglet "Jeu sur internet"
		TabItem vDetailsTabItem = new TabItem(pFolder, SWT.NONE);
		vDetailsTabItem.setText(StaticElementsFactory.getMessage("PreferencesDialog.jeuSurInternet.tab"));
		
		Composite vComposite = StaticElementsFactory.getComposite(pFolder);
	    GridLayout vCompositeGridLayout = new GridLayout();
	    vCompositeGridLayout.numColumns = 1;
	    vComposite.setLayout(vCompositeGridLayout);
	    
	    // Groupe connexion
	    GridLayout vGroupesGridLayout = new GridLayout();
	    // This one layout object is set on both the connection group and the global chat group.
	    vGroupesGridLayout.numColumns = 1;
	    Group vConnexionGroup = StaticElementsFactory.getGroup(vComposite, "PreferencesDialog.jeuSurInternet.connexion.group");
	    vConnexionGroup.setLayout(vGroupesGridLayout);
	    vConnexionGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	    
	    // These keys are the ones used by ConnexionWizardPage, so the same option labels are shown
	    // here.
	    this.getPreferencesCheckBox(vConnexionGroup, "ConnexionWizardPage.sauvegarderIdentifiant.check", CLE_SAUVEGARDER_IDENTIFIANT);
	    this.getPreferencesCheckBox(vConnexionGroup, "ConnexionWizardPage.sauvegarderMotDePasse.check", CLE_SAUVEGARDER_MOT_DE_PASSE);
	    this.getPreferencesCheckBox(vConnexionGroup, "ConnexionWizardPage.connexionAutomatique.check", CLE_CONNEXION_AUTOMATIQUE);
	    this.getPreferencesCheckBox(vConnexionGroup, "PreferencesDialog.jeuSurInternet.nePasDemanderConfirmationDeconnexion.check", CLE_NE_PLUS_POSER_QUESTION_DECONNEXION);
	    
	    // Groupe chat global
	    Group vChatGlobalGroup = StaticElementsFactory.getGroup(vComposite, "PreferencesDialog.jeuSurInternet.chatGlobal.group");
	    vChatGlobalGroup.setLayout(vGroupesGridLayout);
	    vChatGlobalGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

	    this.getPreferencesCheckBox(vChatGlobalGroup, "PreferencesDialog.jeuSurInternet.chatGlobal.connexion.check", CLE_CHAT_GLOBAL_CONNEXION);
	    this.getPreferencesCheckBox(vChatGlobalGroup, "PreferencesDialog.jeuSurInternet.chatGlobal.cacherJointQuitte.check", CLE_CHAT_GLOBAL_CACHER_JOINT_QUITTE);
	    this.getPreferencesCouleurComposite(vChatGlobalGroup, "PreferencesDialog.jeuSurInternet.chatGlobal.couleur", CLE_CHAT_GLOBAL_COULEUR);

		vDetailsTabItem.setControl(vComposite);
	}// Fin creerOngletInternet(final TabFolder pFolder).
	
	private void creerOngletGeneralites(final TabFolder pFolder)
	{
		// Onglet "Généralités"
		TabItem vDetailsTabItem = new TabItem(pFolder, SWT.NONE);
		vDetailsTabItem.setText(StaticElementsFactory.getMessage("PreferencesDialog.generalites.tab"));
		
		Composite vComposite = StaticElementsFactory.getComposite(pFolder);
	    GridLayout vGridLayout = new GridLayout();
	    vGridLayout.numColumns = 1;
	    vComposite.setLayout(vGridLayout);
	    
	    // Each CleValeur pairs the message key shown in the combo with the value stored under
	    // CLE_A_L_OUVERTURE.
	    CleValeur[] vOuvertureComboInput = new CleValeur[] { new CleValeur("PreferencesDialog.generalites.ouverture.accueil.combo",VALEUR_A_L_OUVERTURE_ACCUEIL),
	    		                                             new CleValeur("PreferencesDialog.generalites.ouverture.jeuSurInternet.combo",VALEUR_A_L_OUVERTURE_JEU_SUR_INTERNET),
	    		                                             new CleValeur("PreferencesDialog.generalites.ouverture.jeuSeul.combo",VALEUR_A_L_OUVERTURE_JEU_SEUL)  };
	    this.getPreferencesCombo(vComposite, vOuvertureComboInput, "PreferencesDialog.generalites.ouverture.label", CLE_A_L_OUVERTURE);
	    
	    // The stored language values are ISO codes taken from Locale, for example "fr" for French
	    // and "en" for English.
	    CleValeur[] vLangueComboInput = new CleValeur[] { new CleValeur("PreferencesDialog.generalites.langue.francais.combo",Locale.FRENCH.getLanguage()),
	    		                                          new CleValeur("PreferencesDialog.generalites.langue.anglais.combo",Locale.ENGLISH.getLanguage()) };
	    this.getPreferencesCombo(vComposite, vLangueComboInput, "PreferencesDialog.generalites.langue.label", CLE_LANGUE);
	    
	    this.getPreferencesCheckBox(vComposite, "PreferencesDialog.generalites.nePasDemanderConfirmationFermetureAppli.check", CLE_NE_PLUS_POSER_QUESTION_FERMETURE_APPLI);

		vDetailsTabItem.setControl(vComposite);
	}// Fin creerOngletGeneralites(final TabFolder pFolder).
	
	private void creerLegende(final Composite pParent)
	{
		Label vLegendeLabel = StaticElementsFactory.getLabelLegende(pParent, "PreferencesDialog.etoile.legende.label");
	    vLegendeLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
	}// Fin creerLegende(final Composite pParent).

	/**
	 * Only the friend and ignored lists are handled here; the other widgets are not read in this
	 * method.
	 */
	@Override
	protected void valider()
	{
		this.sauvegarderListes(this.mAmisListe, this.mIgnoresListe);
	}// Fin valider().
	
	private void sauvegarderListes(final List<String> pListeAmisDest, final List<String> pListeIgnoresDest)
	{
		// A null list means the friends/ignored tab showed the not-connected message, so there is
		// nothing to save.
		if( (pListeAmisDest == null) || (pListeIgnoresDest == null) )
		{
			return;
		}
		
		// These are the manager's lists from before editing; they act as the baseline for the
		// comparison.
		List<String> vListeAmisSource = AmisIgnoresManager.getInstance().getAmisListe();
		List<String> vListeIgnoresSource = AmisIgnoresManager.getInstance().getIgnoreListe();
		
		List<String> vListeAmisAjoutes = new ArrayList<String>();
		List<String> vListeIgnoresAjoutes = new ArrayList<String>();
		List<String> vListeAmisEnleves = new ArrayList<String>();
		List<String> vListeIgnoresEnleves = new ArrayList<String>();
		
		// Additions are the edited list minus the baseline, and removals are the baseline minus
		// the edited list. For example, a baseline of [a, b] and an edited list of [b, c] give
		// added [c] and removed [a]. removeAll drops every occurrence, so a name listed twice is
		// dropped completely.
		vListeAmisAjoutes.addAll(pListeAmisDest);
		vListeAmisAjoutes.removeAll(vListeAmisSource);
		vListeIgnoresAjoutes.addAll(pListeIgnoresDest);
		vListeIgnoresAjoutes.removeAll(vListeIgnoresSource);
		vListeAmisEnleves.addAll(vListeAmisSource);
		vListeAmisEnleves.removeAll(pListeAmisDest);
		vListeIgnoresEnleves.addAll(vListeIgnoresSource);
		vListeIgnoresEnleves.removeAll(pListeIgnoresDest);
		
		// The bean carries only the four differences, not the full lists, to the update action.
		MajListesAmisIgnoresFormBean vBean = new MajListesAmisIgnoresFormBean();
		
		vBean.setAmisAjoutes(vListeAmisAjoutes);
		vBean.setAmisRetires(vListeAmisEnleves);
		vBean.setIgnoresAjoutes(vListeIgnoresAjoutes);
		// The differences are worked out before setNouvellesListes replaces the manager's lists,
		// which would otherwise wipe out the baseline they rely on.
		vBean.setIgnoresRetires(vListeIgnoresEnleves);
		
		// On change maintenant les listes d'amis/ignorés du client
		AmisIgnoresManager.getInstance().setNouvellesListes(pListeAmisDest, pListeIgnoresDest);
		
		// On transmet les modifications à l'action de mise à jour
		Coordinateur.getInstance().executerAction(MajListesAmisIgnoresAction.class, vBean);
	}// Fin sauvegarderListes(final List<String> pListeAmisDest, final List<String> pListeIgnoresDest).

}// Fin PreferencesDialog.
