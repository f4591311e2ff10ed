/*
 * Builds the global chat on top of ChatVueAbstract. The upper area holds a read-only message text
 * and a table of player names side by side. The view also supplies the form, the send action
 * class, and a toolbar that swaps between a connect and a disconnect action. Each ChatGlobalModele
 * change resets the name list, the toolbar, the connected state and the title. The view registers
 * with AmisIgnoresManager on init and unregisters on dispose. A friend or ignored-list change
 * replays the current model so the names are redrawn.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.framework.client.presentation.comparator.TableViewerComparator;
import fr.valtetro.framework.client.presentation.form.FormInterface;
import fr.valtetro.framework.client.presentation.util.AutoResizeTableLayout;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.action.ConnexionChatGlobalAction;
import fr.valtetro.sudoku.client.coordination.action.DeconnexionChatGlobalAction;
import fr.valtetro.sudoku.client.coordination.action.EnvoyerChatGlobalAction;
import fr.valtetro.sudoku.client.coordination.action.ViderChatGlobalAction;
import fr.valtetro.sudoku.client.coordination.modele.ChatGlobalModele;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresChangeListener;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresManager;
import fr.valtetro.sudoku.client.presentation.dialog.aide.JeuSurInternetAideDialog;
import fr.valtetro.sudoku.client.presentation.form.ChatGlobalForm;
import fr.valtetro.sudoku.client.presentation.provider.JoueurLabelProviderAbstract;
import fr.valtetro.sudoku.client.presentation.util.ActionsJoueurHelper;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.comm.chat.global.JoueurChatGlobalBean;

import org.apache.log4j.Logger;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Vue du tchat global.
 */
public class ChatGlobalVue extends ChatVueAbstract implements AmisIgnoresChangeListener {
	/**
	 * Id de la vue.
	 */
	public static final String ID = "e"; //$NON-NLS-1$
	/** Logger */
	private static final Logger LOG = Logger.getLogger(ChatGlobalVue.class);

	/** TableViewer pour la liste des pseudos. */
	private TableViewer mPseudosListViewer;
	/** Action de connexion au chat global. */
	private Action mConnexionAction;
	/** Action de deconnexion du chat global. */
	private Action mDeconnexionAction;

	@Override
	public void initialiserComposants(Composite pParent) {
		super.initialiserComposants(pParent);
		// Registration is paired with the removal in dispose. After this, any friend or ignore
		// change calls amisIgnoresChange on this view.
		AmisIgnoresManager.getInstance().ajouterListener(this);
	}

	@Override
	protected FormInterface getForm() {
		// A new form is built on each call, wrapping the inherited input area mZoneSaisieTexte.
		// That field must therefore already be set when this is called.
		return new ChatGlobalForm(mZoneSaisieTexte);
	}

	@Override
	protected Class<? extends ActionInterface> getEnvoyerActionClass() {
		return EnvoyerChatGlobalAction.class;
	}

	@Override
	protected void executerActionViderChat() {
		// Unlike the player chat, clearing passes no pseudo, since there is only one global
		// conversation.
		Coordinateur.getInstance().executerAction(ViderChatGlobalAction.class);
	}

	@Override
	protected void creerCompositeHaut(Composite pParent) {
		Composite vCompositeHaut = new Composite(pParent, SWT.NONE);
		vCompositeHaut.setLayout(new FillLayout());
		// The composite fills and grabs space both ways.
		vCompositeHaut.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// The sash splits the area left and right: messages on the left, player names on the
		// right. The weights set at the end give them 75 and 25 parts of the width.
		SashForm vSashForm = new SashForm(vCompositeHaut, SWT.HORIZONTAL);
		vSashForm.setLayout(new FillLayout());

		mMessageText = new StyledText(vSashForm, SWT.BORDER | SWT.WRAP | SWT.H_SCROLL
				| SWT.V_SCROLL);
		// The text is read-only because new messages are typed in the separate input area that the
		// form wraps.
		mMessageText.setEditable(false);

		// The provider is created before the viewer so it can be handed to the factory. Its
		// default font can only be set afterwards, from the table that the viewer creates.
		PseudosLabelProvider vPseudosLabelProvider = new PseudosLabelProvider();
		mPseudosListViewer = StaticElementsFactory.getTableViewer(vSashForm, SWT.BORDER | SWT.V_SCROLL
				| SWT.FULL_SELECTION, new ArrayContentProvider(), vPseudosLabelProvider,
				new TableViewerComparator());
		vPseudosLabelProvider.setDefautFont(mPseudosListViewer.getTable().getFont());
		// The table gets a single unnamed column. The AutoResizeTableLayout with weight 1 gives
		// that column the table's whole width as it is resized.
		new TableColumn(mPseudosListViewer.getTable(), SWT.NONE);
		AutoResizeTableLayout vAutoResizeTableLayout = new AutoResizeTableLayout(mPseudosListViewer
				.getTable());
		vAutoResizeTableLayout.addColumnData(new ColumnWeightData(1, true));
		mPseudosListViewer.getTable().setLayout(vAutoResizeTableLayout);
		vSashForm.setWeights(new int[] { 75, 25 });
	}

	@Override
	protected void createMenuContextuels() {
		super.createMenuContextuels();
		// The player actions are attached to the name table after the superclass menus, so
		// mPseudosListViewer must already exist from creerCompositeHaut.
		ActionsJoueurHelper.ajouterActions(getSite().getShell(), mPseudosListViewer);
	}

	@Override
	protected void createToolbars() {
		super.createToolbars();
		// Only the connect action is put on the toolbar at first. modeleChange swaps in the
		// disconnect action once the model reports a connection.
		mConnexionAction = new ActionSwtAbstract("action.connexionChatGlobal", "connexion.gif",    //$NON-NLS-1$
		    null, "action.connexionChatGlobal.tooltip") { //$NON-NLS-1$
			public void run() {
				// Disabled to block repeated clicks while the request runs. modeleChange
				// re-enables it once the model reports a state, connected or not.
				setEnabled(false);
				Coordinateur.getInstance().executerAction(ConnexionChatGlobalAction.class);
			}
		};
		mDeconnexionAction = new ActionSwtAbstract("action.deconnexionChatGlobal", "deconnexion.gif",    //$NON-NLS-1$
		    null, "action.deconnexionChatGlobal.tooltip") { //$NON-NLS-1$
			public void run() {
				// The action disables itself and marks the view disconnected before the request
				// runs. It is re-enabled only in the disconnected branch of modeleChange.
				setEnabled(false);
				setEtatConnecte(false);
				Coordinateur.getInstance().executerAction(DeconnexionChatGlobalAction.class);
			}
		};
		ajouteAction(mConnexionAction);
	}

	@Override
	protected void modeleChange(ModeleInterface pModele) {
		// A null model skips every widget update, but the help dialog below is still offered.
		if (pModele != null) {
			super.modeleChange(pModele);
			// The cast assumes this view is only ever given a ChatGlobalModele.
			ChatGlobalModele vChatGlobalModele = (ChatGlobalModele) pModele;
			mPseudosListViewer.setInput(vChatGlobalModele.getListeJoueurs());
			// When connected, disconnect replaces connect on the toolbar and the title shows the
			// player count. For example, a list of 12 players fills the connected title key with
			// 12.
			if (vChatGlobalModele.isConnecte()) {
				enleveAction(mConnexionAction);
				ajouteAction(mDeconnexionAction);
				mConnexionAction.setEnabled(true);
				setEtatConnecte(true);
				setTitre("ChatVue.titre.connecte", vChatGlobalModele.getListeJoueurs().size());
			} else {
				// When disconnected, connect replaces disconnect and both actions are re-enabled.
				// This undoes the setEnabled(false) calls made in their run methods.
				enleveAction(mDeconnexionAction);
				ajouteAction(mConnexionAction);
				mConnexionAction.setEnabled(true);
				mDeconnexionAction.setEnabled(true);
				setEtatConnecte(false);
				setTitre("ChatVue.titre.deconnecte");
			}
			// The toolbar is refreshed after the add and remove calls so that the swap becomes
			// visible.
			majToolbar();
		}
		// This is called on every model change, including a null model.
		afficherAidePremiereUtilisation(PreferencesConstantes.CLE_VU_AIDE_JEU_SUR_INTERNET, new JeuSurInternetAideDialog());
	}

	public String getId() {
		return ID;
	}

	/** Permet de cacher/montrer les joueurs ignorés. */
	@Override
	public void amisIgnoresChange() {
		// Replaying the current model sets the table input again, so the rows are redrawn after a
		// friend or ignore change.
		modeleChange(getModele());
	};

	@Override
	public void dispose() {
		super.dispose();
		// The registration made in initialiserComposants is removed here, so the manager stops
		// calling back into a disposed view.
		AmisIgnoresManager.getInstance().enleverListener(this);
	}

	/**
	 * LabelProvider pour la liste des pseudos.
	 */
	private class PseudosLabelProvider extends JoueurLabelProviderAbstract {
		@Override
		protected String getPseudo(Object pElement) {
			// The cast assumes the table input holds JoueurChatGlobalBean elements, as the model's
			// player list supplies.
			JoueurChatGlobalBean vJoueur = (JoueurChatGlobalBean) pElement;
			return vJoueur.getPseudo();
		}

		public String getColumnText(Object pElement, int pColumnIndex) {
			// The column index is ignored, since the table has a single column.
			return getPseudo(pElement);
		}
	}
}
