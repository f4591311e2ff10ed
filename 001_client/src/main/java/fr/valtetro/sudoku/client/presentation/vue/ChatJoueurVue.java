/*
 * Builds a one-to-one chat on top of ChatVueAbstract. The upper area shows a label, a single-row
 * list naming the other player, and a read-only message text beneath them. The form created in
 * getForm is kept in a field so that each ChatJoueurModele change can pass it the pseudo. The same
 * change also rebuilds the one-element list, selects it, sets the title and sets the connected
 * state. The view registers with AmisIgnoresManager on init and unregisters on dispose. Incoming
 * messages bring the application to the front before they are shown.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.form.FormInterface;
import fr.valtetro.framework.client.presentation.provider.LabelProviderAbstract;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.util.SwtUtil;
import fr.valtetro.sudoku.client.coordination.action.EnvoyerChatJoueurAction;
import fr.valtetro.sudoku.client.coordination.action.ViderChatJoueurAction;
import fr.valtetro.sudoku.client.coordination.modele.ChatJoueurModele;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresChangeListener;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresManager;
import fr.valtetro.sudoku.client.presentation.form.ChatJoueurForm;
import fr.valtetro.sudoku.client.presentation.util.ActionsJoueurHelper;
import fr.valtetro.sudoku.comm.chat.joueur.JoueurChatJoueurBean;
import fr.valtetro.sudoku.common.bean.MessageChatBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/** Vue du chat joueur. */
public class ChatJoueurVue extends ChatVueAbstract implements AmisIgnoresChangeListener {
	/**
	 * Id de la vue.
	 */
	public static final String ID = "g"; //$NON-NLS-1$
	/** Logger */
	private static final Logger LOG = Logger.getLogger(ChatJoueurVue.class);

	/** Le formulaire pour le chat joueur. */
	private ChatJoueurForm mChatJoueurForm;
	/** Composite haut. */
	private Composite mCompositeHaut;
	/**
	 * ListViewer pour ne faire apparaître qu'une seule ligne (l'autre joueur).
	 */
	private ListViewer mListViewer;

	@Override
	public void initialiserComposants(Composite pParent) {
		super.initialiserComposants(pParent);
		// This registration is paired with the removal in dispose. Friend and ignore changes then
		// replay the model through amisIgnoresChange.
		AmisIgnoresManager.getInstance().ajouterListener(this);
	}

	@Override
	protected FormInterface getForm() {
		// The form is kept because modeleChange calls setPseudo on it. getForm must therefore run
		// before the first non-null model arrives, or that call fails on null.
		mChatJoueurForm = new ChatJoueurForm(mZoneSaisieTexte);
		return mChatJoueurForm;
	}

	@Override
	protected Class<? extends ActionInterface> getEnvoyerActionClass() {
		return EnvoyerChatJoueurAction.class;
	}

	@Override
	protected void creerCompositeHaut(Composite pParent) {
		// The composite is kept in a field so that modeleChange can lay it out again after the
		// pseudo changes.
		mCompositeHaut = new Composite(pParent, SWT.NONE);

		// There are two columns with no margins: the label and the list share the first row, and
		// the message text spans both columns below.
		GridLayout vGridLayout = new GridLayout(2, false);
		vGridLayout.marginHeight = 0;
		vGridLayout.marginWidth = 0;
		mCompositeHaut.setLayout(vGridLayout);
		mCompositeHaut.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		Label vChatAvecLabel = StaticElementsFactory.getLabel(mCompositeHaut, "ChatJoueurVue.chatAvec.label"); //$NON-NLS-1$
		// Both the label and the list grab horizontal space. The label aligns right and the list
		// aligns left, so the pair meets near the middle of the row.
		vChatAvecLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));

		final PseudosLabelProvider vPseudosLabelProvider = new PseudosLabelProvider();
		GridData vPseudoGridData = new GridData(SWT.BEGINNING, SWT.CENTER, true, false);
		// A height hint of 14 pixels keeps the list to roughly one line, matching its single
		// entry.
		vPseudoGridData.heightHint = 14;
		mListViewer = new ListViewer(mCompositeHaut, SWT.BORDER);
		mListViewer.setContentProvider(new ArrayContentProvider());
		mListViewer.setLabelProvider(vPseudosLabelProvider);
		mListViewer.getList().setLayoutData(vPseudoGridData);

		mMessageText = new StyledText(mCompositeHaut, SWT.BORDER | SWT.WRAP | SWT.H_SCROLL
				| SWT.V_SCROLL);
		mMessageText.setEditable(false);
		mMessageText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Crée les menu contextuels sur le ListViewer.
	 */
	@Override
	protected void createMenuContextuels() {
		super.createMenuContextuels();
		// The player actions are attached to the list, which only ever holds the other player, so
		// they act on that player.
		ActionsJoueurHelper.ajouterActions(getSite().getShell(), mListViewer);
	}

	@Override
	protected void executerActionViderChat() {
		// Passing the current pseudo makes clearing target this conversation only. It requires a
		// non-null model.
		Coordinateur.getInstance().executerAction(ViderChatJoueurAction.class, getModele().getPseudo());
	}

	@Override
	protected void modeleChange(ModeleInterface pModele) {
		if (pModele != null) {
			super.modeleChange(pModele);
			// A fresh one-element list is built from the model's pseudo on every change.
			List<JoueurChatJoueurBean> vJoueurs = new ArrayList<JoueurChatJoueurBean>();
			vJoueurs.add(new JoueurChatJoueurBean(getModele().getPseudo()));
			setTitre("ChatJoueurVue.titre", getModele().getPseudo());
			mListViewer.setInput(vJoueurs);
			// Selecting the same list that was just set as input marks its single row as selected.
			mListViewer.setSelection(new StructuredSelection(vJoueurs));
			mChatJoueurForm.setPseudo(getModele().getPseudo());
			setEtatConnecte(getModele().isConnecte());
			// Laying out with changed and all flags set recomputes the sizes of the composite and
			// its descendants, since the new pseudo may need a different width.
			mCompositeHaut.layout(true, true);
		}
	}

	@Override
	public ChatJoueurModele getModele() {
		// The cast assumes this view is only given a ChatJoueurModele. The callers above rely on
		// it to reach getPseudo and isConnecte.
		return (ChatJoueurModele) super.getModele();
	}

	public String getId() {
		return ID;
	}

	/** Permet de cacher/montrer les joueurs ignorés. */
	@Override
	public void amisIgnoresChange() {
		// Replaying the current model rebuilds the single-player list, so its row is redrawn after
		// a friend or ignore change.
		modeleChange(getModele());
	};

	@Override
	public void dispose() {
		super.dispose();
		// The registration made in initialiserComposants is removed here.
		AmisIgnoresManager.getInstance().enleverListener(this);
	}

	/**
	 * Appelé lorsqu'on reçoit un message.
	 */
	@Override
	protected void affiche(MessageChatBean pMessage) {
		// The application is raised before the message is appended, so a private message draws
		// attention even when the window is behind others.
		SwtUtil.bringApplicationToFront();
		super.affiche(pMessage);
	}

	/**
	 * LabelProvider pour la liste des pseudos.
	 */
	private class PseudosLabelProvider extends LabelProviderAbstract {
		protected String getPseudo(Object pElement) {
			// The cast assumes list elements are JoueurChatJoueurBean, which is all that
			// modeleChange puts in the input.
			return ((JoueurChatJoueurBean) pElement).getPseudo();
		}

		public String getText(Object pElement) {
			return getPseudo(pElement);
		}
	}
}
