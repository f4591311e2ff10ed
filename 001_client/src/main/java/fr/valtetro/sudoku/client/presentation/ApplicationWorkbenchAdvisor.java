package fr.valtetro.sudoku.client.presentation;

import fr.valtetro.framework.client.presentation.util.ErreurApplicativeHelper;
import fr.valtetro.sudoku.client.coordination.PerspectivesIdsInterface;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.eclipse.ui.IWorkbenchPreferenceConstants;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Cette classe configure le workbench avec sa perspective initiale
 */
public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

    private static final Logger LOG = Logger.getLogger(ApplicationWorkbenchAdvisor.class);

    /**
     * Retour l'instance de {@link WorkbenchWindowAdvisor} en charge de la fenêtre passée en paramètre.
     * @param pConfigurer
     */
    @Override
    public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer pConfigurer) {
        return new ApplicationWorkbenchWindowAdvisor(pConfigurer);
    }

    /**
     * Retourne l'id de perspective à utiliser comme la perspective initiale du workbench 
     */
    @Override
    public String getInitialWindowPerspectiveId() {
        // The workbench opens its first window on the perspective with this id, so the value must
        // match a registered perspective id.
        return PerspectivesIdsInterface.ACCUEIL_ID;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.application.WorkbenchAdvisor#eventLoopException(java.lang.Throwable)
     */
    @Override
    public void eventLoopException(Throwable pException) {
        // Exceptions that reach the UI event loop are passed to the application's error helper
        // instead of the default workbench handling.
        ErreurApplicativeHelper.traiterErreurApplicative(pException, "Erreur dans le gestionnaire d'évennement",
                new Serializable[0]);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.application.WorkbenchAdvisor#initialize(org.eclipse.ui.application.IWorkbenchConfigurer)
     */
    @Override
    public void initialize(IWorkbenchConfigurer pConfigurer) {
        // The parent initialisation runs before the settings below.
        super.initialize(pConfigurer);
        // Closing the last window ends the application.
        pConfigurer.setExitOnLastWindowClose(true);
        // Both values are written on every start, replacing whatever the preference store already
        // held.
        PlatformUI.getPreferenceStore().setValue(IWorkbenchPreferenceConstants.SHOW_TRADITIONAL_STYLE_TABS, false); // onglets au style arrondi
        PlatformUI.getPreferenceStore().setValue(IWorkbenchPreferenceConstants.SHOW_MEMORY_MONITOR, false); // Ne plus afficher l'indicateur de mémoire
    }
    
}
