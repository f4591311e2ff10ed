package fr.valtetro.sudoku.client.presentation.util;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.dnd.DragSourceListenerAbstract;
import fr.valtetro.framework.client.presentation.listener.SelectionListenerAbstract;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.wizard.WizardManager;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.action.AjouterRetirerJoueurDansListeAction;
import fr.valtetro.sudoku.client.coordination.action.DemanderInfosJoueurAction;
import fr.valtetro.sudoku.client.coordination.action.OuvrirChatJoueurAction;
import fr.valtetro.sudoku.client.coordination.formbean.AjouterRetirerJoueurDansListeFormBean;
import fr.valtetro.sudoku.client.coordination.modele.OptionsJeuWizardModele;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresManager;
import fr.valtetro.sudoku.comm.amiignore.TypeListe;
import fr.valtetro.sudoku.common.bean.BeanAvecPseudoInterface;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

/**
 * Helper qui ajoute les actions disponibles sur un joueur.
 * <ul>
 * <li>Chat</li>
 * <li>Informations</li>
 * <li>Proposer un duel</li>
 * <li>Ajouter aux amis</li>
 * <li>Ajouter aux ignorés</li>
 * </ul>
 * 
 */
public class ActionsJoueurHelper {

	// Logger
	private static final Logger LOG = Logger.getLogger(ActionsJoueurHelper.class);

	/**
	 * @param pShell
	 *            Shell
	 * @param pViewer
	 *            Le viewer (Table ou tree contenant des BeanAvecPseudo)
	 */
	public static void ajouterActions(final Shell pShell, final StructuredViewer pViewer) {
		// Both the drag source and the menu read the viewer's current selection. Its elements must
		// implement BeanAvecPseudoInterface or getPseudo fails on the cast.
		ajouterDragSource(pViewer);
		ajouterMenuContextuel(pShell, pViewer);
	}

	/**
	 * Ajoute un menu contextuel avec des actions sur un joueur :
	 * <ul>
	 * <li>Chat</li>
	 * <li>Informations</li>
	 * <li>Proposer un duel</li>
	 * <li>Ajouter aux amis</li>
	 * <li>Ajouter aux ignorés</li>
	 * </ul>
	 * 
	 * @param pShell
	 *            Le shell
	 * @param pViewer
	 *            Le viewer
	 */
	private static void ajouterMenuContextuel(final Shell pShell, final StructuredViewer pViewer) {
		// Items appear in the order they are created, so separators are placed by creating them
		// between the groups.
		Menu vMenu = new Menu(pShell, SWT.POP_UP);

		// Informations
		final MenuItem vInformationsMenuItem = new MenuItem(vMenu, SWT.PUSH);
		vInformationsMenuItem.setText(getMessage("ChatVue.informations.menu"));
		vInformationsMenuItem.addSelectionListener(new SelectionListenerAbstract() {

			@Override
			protected void handle(SelectionEvent pEvent) {
				ISelection vSelection = pViewer.getSelection();

				// getPseudo needs a non-empty selection. The first element of an empty structured
				// selection is null.
				if (!vSelection.isEmpty()) {
					String vPseudo = getPseudo(pViewer);
					if (LOG.isDebugEnabled()) {
						LOG.debug("Demande d'informations sur le joueur " + vPseudo);
					}
					Coordinateur.getInstance().executerAction(DemanderInfosJoueurAction.class, vPseudo);
				}
			}

		});

		// Séparateur
		ajouterSeparateur(vMenu);

		// Chat
		final MenuItem vChatMenuItem = new MenuItem(vMenu, SWT.PUSH);
		vChatMenuItem.setText(getMessage("ChatVue.chat.menu"));
		vChatMenuItem.addSelectionListener(new SelectionListenerAbstract() {

			@Override
			protected void handle(SelectionEvent pEvent) {
				ISelection vSelection = pViewer.getSelection();
				if (!vSelection.isEmpty()) {
					String vPseudo = getPseudo(pViewer);
					if (LOG.isDebugEnabled()) {
						LOG.debug("Chat avec le joueur " + vPseudo);
					}
					Coordinateur.getInstance().executerAction(OuvrirChatJoueurAction.class, vPseudo);
				}
			}
		});

		// Duel
		final MenuItem vDuelMenuItem = new MenuItem(vMenu, SWT.PUSH);
		vDuelMenuItem.setText(getMessage("ChatVue.duel.menu"));
		vDuelMenuItem.addSelectionListener(new SelectionListenerAbstract() {

			@Override
			protected void handle(SelectionEvent pEvent) {
				ISelection vSelection = pViewer.getSelection();
				if (!vSelection.isEmpty()) {
					String vPseudo = getPseudo(pViewer);
					if (LOG.isDebugEnabled()) {
						LOG.debug("Proposer un duel au joueur " + vPseudo);
					}

					// The duel wizard opens with its model already holding the chosen player's
					// pseudo.
					OptionsJeuWizardModele vModele = new OptionsJeuWizardModele();
					vModele.setPseudo(vPseudo);

					WizardManager.getInstance().afficher(WizardsIdsInterface.PROPOSE_DUEL_ID, vModele);
				}
			}
		});

		// Séparateur
		ajouterSeparateur(vMenu);

		// Ajouter ami
		final MenuItem vAmiMenuItem = new MenuItem(vMenu, SWT.PUSH);
		vAmiMenuItem.setText(getMessage("ChatVue.ajouterAmi.menu"));
		// The form bean carries only the pseudo and the list type. The same item serves for both
		// adding and removing, and the Show listener sets its label.
		vAmiMenuItem.addSelectionListener(new ListeSelectionListenerAbstract(pViewer) {
			@Override
			protected TypeListe getTypeListe() {
				return TypeListe.AMI;
			}
		});

		// Ajouter ignoré
		final MenuItem vIgnoreMenuItem = new MenuItem(vMenu, SWT.PUSH);
		vIgnoreMenuItem.setText(getMessage("ChatVue.ajouterIgnore.menu"));
		vIgnoreMenuItem.addSelectionListener(new ListeSelectionListenerAbstract(pViewer) {
			@Override
			protected TypeListe getTypeListe() {
				return TypeListe.IGNORE;
			}
		});

		// écouter l'apparition du menu pour gérer l'activation des menus.
		vMenu.addListener(SWT.Show, new Listener() {
			// Labels and enabled states are recomputed each time the menu opens, because the
			// selection and the friend/ignore lists change between openings.
			public void handleEvent(Event pEvent) {
				ISelection vSelection = pViewer.getSelection();
				String vPseudo = null;
				boolean vAutreJoueur = false;
				if (!vSelection.isEmpty()) {
					vPseudo = getPseudo(pViewer);
					// False for the local player, so chat, duel and list actions are disabled on
					// oneself. The bean's pseudo must not be null.
					vAutreJoueur = !vPseudo.equals(Contexte.getInstance().getPseudo());

					// texte amis / ignoré
					if (AmisIgnoresManager.getInstance().isAmi(vPseudo)) {
						vAmiMenuItem.setText(getMessage("ChatVue.retirerAmi.menu"));
					} else {
						vAmiMenuItem.setText(getMessage("ChatVue.ajouterAmi.menu"));
					}

					if (AmisIgnoresManager.getInstance().isIgnore(vPseudo)) {
						vIgnoreMenuItem.setText(getMessage("ChatVue.retirerIgnore.menu"));
					} else {
						vIgnoreMenuItem.setText(getMessage("ChatVue.ajouterIgnore.menu"));
					}
				}

				// A duel can be offered only when no game is in progress and no room id or duel id
				// is set.
				boolean vPartieEnCours = Contexte.getInstance().isPartieEnCours()
						|| Contexte.getInstance().getSalleId() != null || Contexte.getInstance().getDuelId() != null;

				// Information is the one action still allowed on the player's own entry.
				vInformationsMenuItem.setEnabled(!vSelection.isEmpty());
				vChatMenuItem.setEnabled(!vSelection.isEmpty() && vAutreJoueur);
				vDuelMenuItem.setEnabled(!vSelection.isEmpty() && vAutreJoueur && !vPartieEnCours);
				vAmiMenuItem.setEnabled(!vSelection.isEmpty() && vAutreJoueur);
				vIgnoreMenuItem.setEnabled(!vSelection.isEmpty() && vAutreJoueur);
			}
		});

		// Ajout du menu contextuel
		pViewer.getControl().setMenu(vMenu);

	}

	/**
	 * Ajoute le drag source aux lignes.
	 * 
	 * @param pViewer
	 *            Le viewer
	 */
	private static void ajouterDragSource(final StructuredViewer pViewer) {
		// The dragged payload is the selected pseudo as plain text.
		DragSource vDragSource = new DragSource(pViewer.getControl(), DND.DROP_MOVE);
		Transfer[] types = new Transfer[] { TextTransfer.getInstance() };
		vDragSource.setTransfer(types);
		vDragSource.addDragListener(new DragSourceListenerAbstract() {

			@Override
			protected String getObjetATransferer() {
				String vPseudo = null;
				// Returns null when nothing is selected.
				if( !pViewer.getSelection().isEmpty() ) {
					vPseudo = getPseudo(pViewer);
				}
				return vPseudo;
			}
		});
	}

	/**
	 * Retourne le pseudo du joueur sélectionné (on utilise le premier de la liste).
	 * 
	 * @param pViewer
	 *            Le viewer (Table ou tree contenant des BeanAvecPseudo)
	 * @return le pseudo du joueur qui agit.
	 */
	private static String getPseudo(StructuredViewer pViewer) {
		ISelection vSelection = pViewer.getSelection();
		// With multi-selection only the first element is used. The selection must be an
		// IStructuredSelection holding BeanAvecPseudoInterface beans.
		BeanAvecPseudoInterface vJoueur = ((BeanAvecPseudoInterface) ((IStructuredSelection) vSelection).getFirstElement());
		return vJoueur.getPseudo();
	}

	/** ajoute un séparateur */
	private static void ajouterSeparateur(Menu pMenu) {
		// The separator goes at the menu's current end.
		new MenuItem(pMenu, SWT.SEPARATOR);
	}

	/**
	 * @param pMessageId
	 *            La clé du message
	 * @return Le message
	 */
	private static String getMessage(String pMessageId) {
		return Messages.getMessage(pMessageId);
	}

	/**
	 * Action à lancer si ajout en amis ou en ignoré.
	 */
	private static abstract class ListeSelectionListenerAbstract extends SelectionListenerAbstract {

		private StructuredViewer mViewer;

		/**
		 * @param pViewer
		 *            Le viewer
		 */
		public ListeSelectionListenerAbstract(StructuredViewer pViewer) {
			this.mViewer = pViewer;
		}

		/** {@inheritDoc} */
		@Override
		protected void handle(SelectionEvent pEvent) {
			ISelection vSelection = mViewer.getSelection();

			// Only the first selected player is sent, even when several rows are selected.
			if (!vSelection.isEmpty()) {
				// On prend le premier joueur de la liste (en mode multi-sélection...)
				BeanAvecPseudoInterface vJoueur = ((BeanAvecPseudoInterface) ((IStructuredSelection) vSelection)
						.getFirstElement());

				AjouterRetirerJoueurDansListeFormBean vModele = new AjouterRetirerJoueurDansListeFormBean();
				vModele.setPseudo(vJoueur.getPseudo());
				vModele.setTypeListe(getTypeListe());
				Coordinateur.getInstance().executerAction(AjouterRetirerJoueurDansListeAction.class, vModele);
			}
		}

		/**
		 * @return Le type de liste (ami ou ignoré)
		 */
		protected abstract TypeListe getTypeListe();
	}

}
