/*
 * Shows the players of a waiting room in one sortable table (pseudo, cells left to fill, general
 * rank, time) and lets the user hide rows through a filter driven by two stored preferences.
 * initialiserComposants creates the viewer, its comparator and a JoueursSalleViewerFilter, and
 * modeleChange feeds the model's player list into it. The toolbar action opens
 * ListeJoueursSalleFiltreDialog, while majFiltres reloads the preferences into the filter and
 * reapplies it. Because the filter asks AmisIgnoresManager who is a friend, the view listens to
 * that manager, replays modeleChange on each change, and stops listening in dispose.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.framework.client.presentation.comparator.BasicTableViewerComparator;
import fr.valtetro.framework.client.presentation.comparator.TypeColonne;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.vue.VueAbstract;
import fr.valtetro.sudoku.client.coordination.modele.ListeJoueursSalleModele;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresChangeListener;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresManager;
import fr.valtetro.sudoku.client.presentation.dialog.pref.ListeJoueursSalleFiltreDialog;
import fr.valtetro.sudoku.client.presentation.provider.JoueurLabelProviderAbstract;
import fr.valtetro.sudoku.client.presentation.util.ActionsJoueurHelper;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.comm.salle.JoueurSalleBean;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Vue de la liste des joueurs dans une salle d'attente.
 */
public class ListeJoueursSalleVue extends ClientVueAbstract implements AmisIgnoresChangeListener
{
    private static final Logger LOG = Logger.getLogger(ListeJoueursSalleVue.class);
    public static final String ID = "i";
    private TableViewer mJoueursTableViewer;
    private ActionSwtAbstract mFiltrerAction;
    private JoueursSalleViewerFilter mJoueursSalleViewerFilter;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initialiserComposants(Composite pParent)
    {
        pParent.setLayout(new FillLayout());

        final SallesTableLabelProvider vSallesTableLabelProvider = new SallesTableLabelProvider();
        // Types in column order: pseudo as text, cells left as ENTIER_MIN, general rank as
        // ENTIER_MAX, time as TEMPS. Here the comparator is handed to the factory together with
        // the viewer rather than set afterwards.
        final BasicTableViewerComparator vComparator = new BasicTableViewerComparator(TypeColonne.STRING, TypeColonne.ENTIER_MIN,
                TypeColonne.ENTIER_MAX, TypeColonne.TEMPS);
        mJoueursTableViewer = StaticElementsFactory.getTableViewer(pParent, SWT.FULL_SELECTION | SWT.BORDER, new ArrayContentProvider(),
            vSallesTableLabelProvider, vComparator);
        final Table vJoueursTable = mJoueursTableViewer.getTable();
        // The label provider gets the table's font as its default, which needs the table, so this
        // follows getTableViewer.
        vSallesTableLabelProvider.setDefautFont(vJoueursTable.getFont());
        vJoueursTable.setHeaderVisible(true);

        StaticElementsFactory.getTableColumn(mJoueursTableViewer, "ListeJoueursSalleVue.pseudo.colonne", 120);
        final TableColumn vNbCellColumn = StaticElementsFactory.getTableColumn(mJoueursTableViewer, "ListeJoueursSalleVue.nbCellulesARemplir.colonne",
            80);
        StaticElementsFactory.getTableColumn(mJoueursTableViewer, "ListeJoueursSalleVue.general.colonne", 80);
        StaticElementsFactory.getTableColumn(mJoueursTableViewer, "ListeJoueursSalleVue.temps.colonne", 80);

        // The initial arrow goes on the cells-left column, ascending; SWT only draws it, and the
        // order itself is computed by the viewer's comparator.
        vJoueursTable.setSortColumn(vNbCellColumn);
        vJoueursTable.setSortDirection(SWT.UP);

        // Kept in a field so majFiltres can reload and reapply this same instance.
        mJoueursSalleViewerFilter = new JoueursSalleViewerFilter();
        mJoueursTableViewer.addFilter(mJoueursSalleViewerFilter);

        AmisIgnoresManager.getInstance().ajouterListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createToolbars()
    {
        mFiltrerAction = new ActionSwtAbstract("action.filtrerListeJoueursSalle", "filtre.gif", null, "action.filtrerListeJoueursSalle.tooltip")
        {
            @Override
            public void run()
            {
                // The dialog is parented on this view's shell and receives the view itself as its
                // second argument.
                new ListeJoueursSalleFiltreDialog(ListeJoueursSalleVue.this.getViewSite().getShell(), ListeJoueursSalleVue.this).open();
            }

        };

        ajouteAction(mFiltrerAction);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createMenuContextuels()
    {
        // Attaches the shared player actions to the table's context menu.
        ActionsJoueurHelper.ajouterActions(getSite().getShell(), mJoueursTableViewer);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setFocus()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected synchronized void modeleChange(ModeleInterface pModele)
    {
        // The cast requires the view to be bound to a ListeJoueursSalleModele.
        final ListeJoueursSalleModele vModele = (ListeJoueursSalleModele) pModele;
        mJoueursTableViewer.setInput(vModele.getListeJoueurs());
    }

    public String getId()
    {
        return ID;
    }

    /**
     * Met a jour les filtres a partir des preferences.
     */
    public void majFiltres()
    {
        // init rereads both preferences. Since the viewer still holds the same filter object, it
        // is removed with resetFilters and added back; JFace refreshes the viewer on both calls,
        // so the rows are filtered again with the new flags.
        mJoueursSalleViewerFilter.init();
        mJoueursTableViewer.resetFilters();
        mJoueursTableViewer.addFilter(mJoueursSalleViewerFilter);
    }

    /**
     * {@inheritDoc}
     */
    public void amisIgnoresChange()
    {
        // Friend status feeds isAmiOuMoi, so the input is set again from the current model to
        // filter anew once the friends list changes.
        modeleChange(getModele());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispose()
    {
        super.dispose();
        AmisIgnoresManager.getInstance().enleverListener(this);
    }

    // ===============================
    // Inner classes privees
    // ===============================
    private final class SallesTableLabelProvider extends JoueurLabelProviderAbstract
    {
        /**
         * {@inheritDoc}
         */
        @Override
        protected String getPseudo(Object pElement)
        {
            final JoueurSalleBean vJoueur = (JoueurSalleBean) pElement;
            return vJoueur.getPseudo();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Image getColumnImage(Object pElement, int pColumnIndex)
        {
            // Only column 1 can get an image: the ok icon when the player has finished. This
            // matches getColumnText, which leaves that cell's text null in the same case, so the
            // icon replaces the count.
            final JoueurSalleBean vJoueur = (JoueurSalleBean) pElement;
            Image vRetour = null;

            switch (pColumnIndex)
            {
                case 1:
                    if (vJoueur.isFinie())
                    {
                        vRetour = SWTResourceManager.getImage("ok.gif");
                    }
                    break;
                default:
                    break;
            }

            return vRetour;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getColumnText(Object pElement, int pColumnIndex)
        {
            final JoueurSalleBean vJoueur = (JoueurSalleBean) pElement;
            String vRetour = null;

            switch (pColumnIndex)
            {
                case 0:
                    vRetour = vJoueur.getPseudo();
                    break;
                case 1:
                    if (!vJoueur.isFinie())
                    {
                        vRetour = "" + vJoueur.getNbCellulesARemplir();
                    }
                    break;
                case 2:
                    // A general rank of 0 is shown as the "not ranked" message instead of a
                    // number.
                    if (vJoueur.getGeneral() == 0)
                    {
                        vRetour = VueAbstract.getMessage("ListeJoueursSalleVue.nonClasse");
                    }
                    else
                    {
                        vRetour = "" + vJoueur.getGeneral();
                    }
                    break;
                case 3:
                    // The time is formatted as minutes and seconds by the shared Messages helper.
                    vRetour = Messages.getMinuteSeconde(vJoueur.getTemps());
                    break;
                default:
                    // Cases follow the column creation order; an extra column without a case here
                    // throws when drawn.
                    throw new DeveloppementException("index de colonne inattendu : " + pColumnIndex);
            }
            return vRetour;
        }
    }

    private final class JoueursSalleViewerFilter extends ViewerFilter
    {
        /**
         * Copies of the two preferences, taken in init; they ignore later preference changes until
         * majFiltres calls init again.
         */
        private boolean mFiltrerAmisEtMoi;
        private boolean mFiltrerFini;

        public JoueursSalleViewerFilter()
        {
            // Reading the preferences at construction gives the filter its stored state from the
            // first display.
            init();
        }

        public void init()
        {
            mFiltrerAmisEtMoi = Preferences.getInstance().getBoolean(PreferencesConstantes.CLE_FILTRER_JOUEURS_SALLE_AMIS_ET_MOI);
            mFiltrerFini = Preferences.getInstance().getBoolean(PreferencesConstantes.CLE_FILTRER_JOUEURS_SALLE_AYANT_FINI);
        }

        @Override
        public boolean select(Viewer pViewer, Object parentElement, Object pElement)
        {
            final JoueurSalleBean vJoueurSalleBean = (JoueurSalleBean) pElement;
            if (LOG.isDebugEnabled())
            {
                LOG.debug("filtre de " + vJoueurSalleBean);
            }
            // A row is kept unless rejected. With the friends filter on, anyone other than the
            // user or a friend is hidden; with the finished filter on, finished players are
            // hidden. Example with both on: a friend who finished passes the first test and is
            // hidden by the second, while a stranger is hidden by the first.
            boolean vResultat = true;

            if (mFiltrerAmisEtMoi && !isAmiOuMoi(vJoueurSalleBean.getPseudo()))
            {
                vResultat = false;
            }
            else if (mFiltrerFini && vJoueurSalleBean.isFinie())
            {
                vResultat = false;
            }

            return vResultat;
        }

        private boolean isAmiOuMoi(String pPseudo)
        {
            // The user's own pseudo, from Contexte, is accepted before the friends list is
            // checked, so the user stays visible without being listed as a friend.
            if (Contexte.getInstance().getPseudo().equals(pPseudo))
            {
                return true;
            }
            else if (AmisIgnoresManager.getInstance().isAmi(pPseudo))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }
}
