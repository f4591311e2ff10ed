/*
 * Builds the online play page and launches its first server requests. createInitialLayout stacks
 * the global chat with the duel and room grids in one folder. A top-right folder and a
 * bottom-right folder are then split from it for lists, chats, rankings and statistics. majMenus
 * switches the menus to their connected state. getActionsInitialisation lists the actions to run
 * at start, and initialiser adds a request for the current player's details.
 */
package fr.valtetro.sudoku.client.presentation.perspective;

import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.action.ConnexionChatGlobalAction;
import fr.valtetro.sudoku.client.coordination.action.DemanderInfosJoueurAction;
import fr.valtetro.sudoku.client.coordination.action.DemanderListeSallesAction;
import fr.valtetro.sudoku.client.coordination.action.DemanderOuSontMesAmisAction;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;

public class JeuSurInternetPerspective extends PerspectiveFactoryAbstract {

	private static final String ID = "c"; //$NON-NLS-1$

	@Override
	public void createInitialLayout(IPageLayout pLayout) {
		String vEditorArea = pLayout.getEditorArea();
		pLayout.setEditorAreaVisible(false);
		pLayout.setFixed(false);

		// Premiere ligne
		IFolderLayout vFolderGrilleChatGlobal = pLayout.createFolder("folderGrilleChatGlobal", IPageLayout.LEFT, 1.0f, vEditorArea); //$NON-NLS-1$
		vFolderGrilleChatGlobal.addView(VuesIdsInterface.CHAT_GLOBAL_ID);
		// The duel and room grids share the global chat's folder, so an opened grid appears as a
		// tab beside the chat.
		vFolderGrilleChatGlobal.addPlaceholder(VuesIdsInterface.DUEL_GRILLE_ID);
		vFolderGrilleChatGlobal.addPlaceholder(VuesIdsInterface.SALLE_GRILLE_ID);

		// Seconde
		IFolderLayout vFolderHautDroite = pLayout.createFolder("folderHautDroite", IPageLayout.RIGHT, 0.54f, VuesIdsInterface.CHAT_GLOBAL_ID); //$NON-NLS-1$
		vFolderHautDroite.addPlaceholder(VuesIdsInterface.LISTE_SALLES_ID);
		// The ":*" suffix matches any secondary id, so every instance of this view opened with a
		// secondary id lands in this folder.
		vFolderHautDroite.addPlaceholder(VuesIdsInterface.CHAT_JOUEUR_ID + ":*"); //$NON-NLS-1$
		vFolderHautDroite.addPlaceholder(VuesIdsInterface.LISTE_JOUEURS_SALLE_FERMABLE_ID);
		vFolderHautDroite.addPlaceholder(VuesIdsInterface.OU_SONT_MES_AMIS_ID);
		// The reference is the folder id string given at creation, so this literal must stay equal
		// to "folderHautDroite" above.
		IFolderLayout vFolderBasDroite = pLayout.createFolder("folderBasDroite", IPageLayout.BOTTOM, 0.40f, "folderHautDroite");  //$NON-NLS-1$ //$NON-NLS-2$
		// As above, instances of this view with any secondary id are grouped in the bottom-right
		// folder.
		vFolderBasDroite.addPlaceholder(VuesIdsInterface.INFOS_JOUEUR_ID + ":*"); //$NON-NLS-1$
		vFolderBasDroite.addPlaceholder(VuesIdsInterface.LISTE_JOUEURS_SALLE_ID);
		vFolderBasDroite.addPlaceholder(VuesIdsInterface.LISTE_JOUEURS_DUEL_ID);
		vFolderBasDroite.addPlaceholder(VuesIdsInterface.CLASSEMENT_DUELS_ID);
		vFolderBasDroite.addPlaceholder(VuesIdsInterface.CLASSEMENT_POPULARITE_ID);
		vFolderBasDroite.addPlaceholder(VuesIdsInterface.CLASSEMENT_TOURNOIS_ID);
		vFolderBasDroite.addPlaceholder(VuesIdsInterface.STATISTIQUES_INTERNET_ID);

		// Only these views are made non-closable. Views f, g, j, l, m, n and o can still be closed
		// by the user. The workbench gives no view layout (null) for a placeholder whose view is not
		// open yet: that one is skipped.
		for (String vId : new String[] { VuesIdsInterface.CHAT_GLOBAL_ID, VuesIdsInterface.DUEL_GRILLE_ID, VuesIdsInterface.SALLE_GRILLE_ID,
				VuesIdsInterface.LISTE_SALLES_ID, VuesIdsInterface.LISTE_JOUEURS_SALLE_ID, VuesIdsInterface.LISTE_JOUEURS_DUEL_ID, VuesIdsInterface.OU_SONT_MES_AMIS_ID }) {
			if (pLayout.getViewLayout(vId) != null) {
				pLayout.getViewLayout(vId).setCloseable(false);
			}
		}
	}

	@Override
	protected String getId() {
		return ID;
	}

	@Override
	public void majMenus() {
		// Switches the menus to the connected state: statistics, logout, player details, rankings
		// and profile are enabled, while signing up and connecting are disabled.
		getMenus().getStatistiquesInternet().setEnabled(true);
		getMenus().getSeDeconnecter().setEnabled(true);

		getMenus().getSInscrire().setEnabled(false);
		getMenus().getSeConnecter().setEnabled(false);

		// Loading a grid and choosing options are disabled while connected. SauvegaderGrille and
		// ArreterJeuSeul are not touched here.
		getMenus().getChargerGrille().setEnabled(false);

		getMenus().getAfficherInfosJoueur().setEnabled(true);
		getMenus().getClassementsMenu().setEnabled(true);
		getMenus().getMonProfilMenu().setEnabled(true);

		getMenus().getChoisirLesOptions().setEnabled(false);
	}

	@Override
	public List<Class<? extends ActionInterface>> getActionsInitialisation() {
		List<Class<? extends ActionInterface>> vActions = new ArrayList<>();
		// The global chat connection is only requested when the preference is set. The friends
		// request and the rooms list request are always added, in that order after it.
		if (Preferences.getInstance().getBoolean(PreferencesConstantes.CLE_CHAT_GLOBAL_CONNEXION)) {
			vActions.add(ConnexionChatGlobalAction.class);
		}
		vActions.add(DemanderOuSontMesAmisAction.class);
		vActions.add(DemanderListeSallesAction.class);
		return vActions;
	}

	@Override
	public void initialiser() {
		// The parent initialisation runs first. The player details request then takes the pseudo
		// read from Contexte at this moment.
		super.initialiser();
		Coordinateur.getInstance().executerAction(DemanderInfosJoueurAction.class, Contexte.getInstance().getPseudo());
	}

}
