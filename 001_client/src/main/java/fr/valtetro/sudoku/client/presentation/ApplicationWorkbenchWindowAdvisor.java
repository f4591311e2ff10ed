package fr.valtetro.sudoku.client.presentation;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.PopupFactory;
import fr.valtetro.sudoku.client.coordination.action.DemanderMajAction;
import fr.valtetro.sudoku.client.coordination.action.WizardAuthentificationAction;
import fr.valtetro.sudoku.client.coordination.action.WizardJeuSeulAction;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;

import org.apache.log4j.Logger;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPageListener;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Sert à configurer le workbench (la fenêtre)
 * <ul>
 * <li>Définir l'action bar, la menu bar et les autres éléments du workbench qui y seront associés</li> 
 * <li>Définir l'aspect et les comportements du workbench</li>
 * </ul>
 */
public class ApplicationWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor {

    /**
     * Le logger
     */
    private static final Logger LOG = Logger.getLogger(ApplicationWorkbenchWindowAdvisor.class);
    
    /**
     * @param pConfigurer configuration de la fenêtre
     */
    public ApplicationWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer pConfigurer) {
        super(pConfigurer);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.application.WorkbenchWindowAdvisor#createActionBarAdvisor(org.eclipse.ui.application.IActionBarConfigurer)
     */
    @Override
    public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer pConfigurer) {
        // A new advisor per window. Its constructor also resets
        // ApplicationActionBarAdvisor.getInstance() to this window's advisor.
        return new ApplicationActionBarAdvisor(pConfigurer);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.ui.application.WorkbenchWindowAdvisor#preWindowOpen()
     */
    @Override
    public void preWindowOpen() {
        IWorkbenchWindowConfigurer vConfigurer = getWindowConfigurer();
        // The window opens at 900 × 700 pixels, without a cool bar or status line.
        vConfigurer.setInitialSize(new Point(900, 700));
        vConfigurer.setShowCoolBar(false);
        vConfigurer.setShowStatusLine(false);
        // The title comes from the message key, with the plugin version passed as its argument.
        vConfigurer.setTitle(Messages.getMessage("Application.titre", SudokuActivator.getVersion()));
        // The listeners are only registered if debug logging is on when the window opens. Turning
        // debug on later does not add them.
        if (LOG.isDebugEnabled()) {
            vConfigurer.getWindow().addPerspectiveListener(new LogPerspectiveListener());
            vConfigurer.getWindow().addPageListener(new LogPageListener());
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.application.WorkbenchWindowAdvisor#preWindowShellClose()
     */
    @Override
    public boolean preWindowShellClose() {
        // Returning false keeps the window open. The default here only matters if neither branch
        // assigns a value.
        boolean vResultat = false;
        // Once the user has ticked "do not ask again", the window closes without a question.
        if (Preferences.getInstance().getBoolean(PreferencesConstantes.CLE_NE_PLUS_POSER_QUESTION_FERMETURE_APPLI)) {
            // L'utilisateur a coché l'option de ne plus poser la question
            vResultat = true;
        } else {
            // The dialog receives the preference store and the key, so the checkbox can be tied to
            // the same flag tested above.
            vResultat = PopupFactory.getInstance().poseQuestionAvecCheckbox(
                    Preferences.getInstance(), 
                    PreferencesConstantes.CLE_NE_PLUS_POSER_QUESTION_FERMETURE_APPLI, 
                    "ConfirmationFermetureDialog.fermetureAppli.label");
        }
        // Records whether a close is really under way. It is set back to false when the user
        // refuses, so other code can tell a real shutdown from a cancelled one.
        Contexte.getInstance().setFermetureEnCours(vResultat);
        return vResultat;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.ui.application.WorkbenchWindowAdvisor#postWindowOpen()
     */
    @Override
    public void postWindowOpen() {
        // Runs once the window is open. The update check is always requested first, before any
        // startup wizard.
        super.postWindowOpen();
        // je demande la vérification des mises à jour
        Coordinateur.getInstance().executerAction(DemanderMajAction.class);

        // Et j'execute les actions qui doivent s'enchainer automatiquement
        String vALouverture = Preferences.getInstance().getString(PreferencesConstantes.CLE_A_L_OUVERTURE);
        // The constant comes first, so a missing preference (null) or any other value simply opens
        // no wizard.
        if (PreferencesConstantes.VALEUR_A_L_OUVERTURE_JEU_SEUL.equals(vALouverture)) {
            // J'ai choisi de lancer un jeu seul à l'ouverture: on ouvre donc le wizard
            Display.getCurrent().asyncExec(() -> Coordinateur.getInstance().executerAction(WizardJeuSeulAction.class));
        } else if (PreferencesConstantes.VALEUR_A_L_OUVERTURE_JEU_SUR_INTERNET.equals(vALouverture)) {
            // J'ai choisi de lancer un jeu sur Internet à l'ouverture: on ouvre donc le wizard d'authentification
            Display.getCurrent().asyncExec(() -> Coordinateur.getInstance().executerAction(WizardAuthentificationAction.class));
        }
    }
    
    /**
     * Pour diagnostiquer les perspectives affichées
     */
    private final class LogPerspectiveListener implements IPerspectiveListener {
        
        /* (non-Javadoc)
         * @see org.eclipse.ui.IPerspectiveListener#perspectiveActivated(org.eclipse.ui.IWorkbenchPage, org.eclipse.ui.IPerspectiveDescriptor)
         */
        @Override
        public void perspectiveActivated(IWorkbenchPage pPage, IPerspectiveDescriptor pPerspective) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Activation de la perspective " + pPerspective.getId());
            }
        }

        /* (non-Javadoc)
         * @see org.eclipse.ui.IPerspectiveListener#perspectiveChanged(org.eclipse.ui.IWorkbenchPage, org.eclipse.ui.IPerspectiveDescriptor, java.lang.String)
         */
        @Override
        public void perspectiveChanged(IWorkbenchPage pPage, IPerspectiveDescriptor pPerspective, String pChangeId) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Changement de la perspective " + pPerspective.getId() + ", pChangeId=" + pChangeId);
            }
        }
    }

    /**
     * Pour diagnostiquer les pages affichées
     */
    private final class LogPageListener implements IPageListener {

        /* (non-Javadoc)
         * @see org.eclipse.ui.IPageListener#pageActivated(org.eclipse.ui.IWorkbenchPage)
         */
        @Override
        public void pageActivated(IWorkbenchPage pPage) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Activation de la page " + pPage.getLabel());
            }
        }

        /* (non-Javadoc)
         * @see org.eclipse.ui.IPageListener#pageClosed(org.eclipse.ui.IWorkbenchPage)
         */
        @Override
        public void pageClosed(IWorkbenchPage pPage) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Fermeture de la page " + pPage.getLabel());
            }
        }

        /* (non-Javadoc)
         * @see org.eclipse.ui.IPageListener#pageOpened(org.eclipse.ui.IWorkbenchPage)
         */
        @Override
        public void pageOpened(IWorkbenchPage pPage) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Ouverture de la page " + pPage.getLabel());
            }
        }
    }

}
