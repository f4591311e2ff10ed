package fr.valtetro.sudoku.client.presentation.dialog.pref;

import fr.valtetro.framework.client.coordination.ActionCallbackListener;
import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.comparator.ListViewerComparator;
import fr.valtetro.framework.client.presentation.listener.SelectionListenerAbstract;
import fr.valtetro.framework.client.presentation.provider.StringLabelProvider;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.action.WizardRechercheJoueurAction;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.JoueurRechercheBean;
import fr.valtetro.sudoku.common.util.StringUtil;

import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Widget pour afficher une composite avec une liste de joueur, editable en ajoutant des joueurs
 *
 */
public class ListeGroup
	extends Group
	implements ActionCallbackListener
{
	/** la liste de pseudos */
	private List<String> mListe;
	
	/** le list viewer */
	private ListViewer mListViewer;

	
	/**
	 * Constructeur doit etre Public
	 * @param parent
	 * @param pCleLibelle
	 * @param pListe
	 */
	public ListeGroup( Composite parent, String pCleLibelle, List<String> pListe )
	{
		super( parent, SWT.NONE );
		
		/* titre */
		setText( StaticElementsFactory.getMessage( pCleLibelle ) );
		
		/* la liste */
		mListe = pListe;
		
		GridLayout vGroupesGridLayout = new GridLayout( 2, false );
		vGroupesGridLayout.verticalSpacing = 20;
		setLayout( vGroupesGridLayout );
		setLayoutData( new GridData(SWT.FILL, SWT.FILL, true, true) );

		/* liste des joueurs */
		mListViewer = new ListViewer( this, SWT.MULTI | SWT.BORDER );
		// The list spans two rows, so the add and remove buttons stack in the second column.
		mListViewer.getList().setLayoutData( new GridData(SWT.FILL, SWT.FILL, true, true,1,2) );
		mListViewer.setContentProvider( new ArrayContentProvider() );
		mListViewer.setLabelProvider( new StringLabelProvider() );
		// The input is the caller's own list. Add and remove change it in place, and refresh only
		// redisplays it.
		mListViewer.setInput( pListe );
		// The comparator sorts the displayed items only; mListe keeps its own order.
		mListViewer.setComparator( new ListViewerComparator() );
		
		/* bouton pour ajouter un joueur */
		Button vAjouterButton = StaticElementsFactory.getButton( this, "PreferencesDialog.amisIgnores.ajouter.bouton" );
		vAjouterButton.setLayoutData( new GridData(SWT.CENTER, SWT.BOTTOM, false, true,1,1) );
		// This group is the callback listener: the player chosen by WizardRechercheJoueurAction
		// arrives in actionExecutee.
		vAjouterButton.addSelectionListener( new ControleurListener( WizardRechercheJoueurAction.class, this ) );
		
		/* bouton pour enlever les joueurs selectionnes */
		Button vEnleverButton = StaticElementsFactory.getButton( this, "PreferencesDialog.amisIgnores.enlever.bouton" );
		vEnleverButton.setLayoutData( new GridData(SWT.CENTER, SWT.TOP, false, true,1,1) );
		vEnleverButton.addSelectionListener( new SelectionListenerAbstract()
		{
			protected void handle(SelectionEvent pEvent)
			{
				StructuredSelection vSelection = (StructuredSelection)mListViewer.getSelection();
				if ( ! vSelection.isEmpty() )
				{
					// removeAll drops every occurrence of each selected pseudo from the caller's
					// list.
					mListe.removeAll( vSelection.toList() );
					mListViewer.refresh();
				}
			}
		});
	}

	/**
	 * override de la fonction pour autoriser l'heritage de Group
	 * 
	 * @see org.eclipse.swt.widgets.Composite#checkSubclass()
	 */
	protected void checkSubclass()
	{
	}

	/**
	 * Reception du joueur choisi
	 * 
	 * @param pRetour JoueurRechercheBean du joueur choisi
	 * 
	 * @see fr.valtetro.framework.client.coordination.ActionCallbackListener#actionExecutee(java.lang.Object)
	 */
	public void actionExecutee( Object pRetour )
	{
		/* recherche du joueur choisi */
		JoueurRechercheBean vJoueur = (JoueurRechercheBean)pRetour;
		// pRetour must be a JoueurRechercheBean, otherwise the cast throws.
		String vPseudo = vJoueur.getPseudo();
		
		/* verification que c'est pas moi */
		if ( Contexte.getInstance().getPseudo().equals( vPseudo ) )
		{
			// Your own pseudo is rejected and the list is not changed.
			StaticElementsFactory.messageErreur( "PreferencesDialog.amisIgnores.cestVous.titre", "PreferencesDialog.amisIgnores.cestVous.message" );
		}
		
		/* verification qu'il n'est pas deja present */
		else
		if ( mListe.contains( StringUtil.normaliser( vPseudo ) ) )
		{
			// Duplicates are rejected, so a pseudo added here appears only once. The list holds
			// normalised pseudos, as AmisIgnoresManager does.
			StaticElementsFactory.messageErreur( "PreferencesDialog.amisIgnores.joueurDejaPresent.titre", "PreferencesDialog.amisIgnores.joueurDejaPresent.message" );
		}
		
		/* ok on peut l'ajouter */
		else
		{
			mListe.add( StringUtil.normaliser( vPseudo ) );
			mListViewer.refresh();
		}
	}

}
