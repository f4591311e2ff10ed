/*
 * Builds and refreshes a view with two stacked, sortable tables: the players of the current duel
 * (pseudo, points, cells, errors) and a history of past duels (date, result, your points,
 * opponent's points). initialiserComposants creates both viewers and registers the view with
 * AmisIgnoresManager. modeleChange then pushes the model's player list and, when present, its
 * history into them, and amisIgnoresChange replays modeleChange with the current model. Each table
 * has a private label provider whose column indexes follow the order in which the columns are
 * created, and dispose removes the listener added during initialisation.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.comparator.BasicTableViewerComparator;
import fr.valtetro.framework.client.presentation.comparator.TypeColonne;
import fr.valtetro.framework.client.presentation.provider.TableLabelProviderAbstract;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.vue.VueAbstract;
import fr.valtetro.sudoku.client.coordination.modele.ListeJoueursDuelModele;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresChangeListener;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresManager;
import fr.valtetro.sudoku.client.presentation.provider.JoueurLabelProviderAbstract;
import fr.valtetro.sudoku.client.presentation.util.ActionsJoueurHelper;
import fr.valtetro.sudoku.comm.duel.JoueurDuelBean;
import fr.valtetro.sudoku.comm.duel.LigneHistoriqueDuelBean;
import fr.valtetro.sudoku.common.bean.ResultatDuel;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Vue de la liste des joueurs en duel.
 */
public class ListeJoueursDuelVue extends ClientVueAbstract implements AmisIgnoresChangeListener
{
    private static final Logger LOG = Logger.getLogger(ListeJoueursDuelVue.class);
    public static final String ID = "k";
    private TableViewer mJoueursTableViewer;
    private TableViewer mHistoriqueTableViewer;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initialiserComposants(Composite pParent)
    {
        // A single column with equal widths stacks the duel group above the history group.
        final GridLayout vGridLayout = new GridLayout(1, true);
        pParent.setLayout(vGridLayout);

        final Group vDuelGroupe = StaticElementsFactory.getGroup(pParent, "ListeJoueursDuelVue.enCours.groupe");
        final GridData vDuelGroupGridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        // Fixed height (the header and the two players, set below) with no vertical grab, so the
        // history group below takes all the remaining height.
        vDuelGroupe.setLayoutData(vDuelGroupGridData);
        // FillLayout makes the table fill the whole group.
        vDuelGroupe.setLayout(new FillLayout());

        final DuelEnCoursTableLabelProvider vDuelTableLabelProvider = new DuelEnCoursTableLabelProvider();
        mJoueursTableViewer = StaticElementsFactory.getTableViewer(vDuelGroupe, SWT.FULL_SELECTION | SWT.BORDER, new ArrayContentProvider(),
            vDuelTableLabelProvider);
        final Table vDuelTable = mJoueursTableViewer.getTable();
        // The label provider gets the table's font as its default, which needs the table to exist,
        // so this follows getTableViewer.
        vDuelTableLabelProvider.setDefautFont(vDuelTable.getFont());
        vDuelTable.setHeaderVisible(true);

        StaticElementsFactory.getTableColumn(mJoueursTableViewer, "ListeJoueursDuelVue.pseudo.colonne", 120);
        final TableColumn vPointsColumn = StaticElementsFactory.getTableColumn(mJoueursTableViewer, "ListeJoueursDuelVue.points.colonne", 80);
        StaticElementsFactory.getTableColumn(mJoueursTableViewer, "ListeJoueursDuelVue.cellules.colonne", 80);
        StaticElementsFactory.getTableColumn(mJoueursTableViewer, "ListeJoueursDuelVue.erreurs.colonne", 80);
        // Height for exactly the header and two rows plus the border on each side: for example a
        // 20-pixel header, 18-pixel rows and a 2-pixel border give 20 + 36 + 4 = 60.
        // setHeaderVisible(true) above is what makes getHeaderHeight non-zero, and the GridData is
        // already attached, so setting heightHint now takes effect at the next layout.
        vDuelGroupGridData.heightHint = vDuelTable.getHeaderHeight() + 2 * vDuelTable.getItemHeight() + 2 * vDuelTable.getBorderWidth();

        // One column type per column, in creation order: the pseudo as text, then the three
        // counters as ENTIER_MIN.
        mJoueursTableViewer.setComparator(new BasicTableViewerComparator(TypeColonne.STRING, TypeColonne.ENTIER_MIN, TypeColonne.ENTIER_MIN,
            TypeColonne.ENTIER_MIN));
        // SWT only draws the sort arrow on the points column; the row order itself is computed by
        // the viewer's comparator.
        vDuelTable.setSortColumn(vPointsColumn);
        vDuelTable.setSortDirection(SWT.DOWN);

        final Group vHistoriqueGroupe = StaticElementsFactory.getGroup(pParent, "ListeJoueursDuelVue.historique.groupe");
        vHistoriqueGroupe.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        vHistoriqueGroupe.setLayout(new FillLayout());
        mHistoriqueTableViewer = StaticElementsFactory.getTableViewer(vHistoriqueGroupe, SWT.FULL_SELECTION | SWT.BORDER, new ArrayContentProvider(),
            new DuelHistoriqueTableLabelProvider());
        final Table vHistoriqueTable = mHistoriqueTableViewer.getTable();
        vHistoriqueTable.setHeaderVisible(true);
        // The date column is kept so it can be marked as the initial sort column below.
        final TableColumn vColonneTriee = StaticElementsFactory.getTableColumn(mHistoriqueTableViewer, "ListeJoueursDuelVue.historique.date.colonne",
            100);
        StaticElementsFactory.getTableColumn(mHistoriqueTableViewer, "ListeJoueursDuelVue.historique.resultat.colonne", 70);
        StaticElementsFactory.getTableColumn(mHistoriqueTableViewer, "ListeJoueursDuelVue.historique.vosPoints.colonne", 75);
        StaticElementsFactory.getTableColumn(mHistoriqueTableViewer, "ListeJoueursDuelVue.historique.adversairePoints.colonne", 100);
        vHistoriqueTable.setSortColumn(vColonneTriee);
        vHistoriqueTable.setSortDirection(SWT.DOWN);
        // Types again follow the column order: date-time, the result label as text, then the two
        // point counts.
        mHistoriqueTableViewer.setComparator(new BasicTableViewerComparator(TypeColonne.DATE_HEURE, TypeColonne.STRING, TypeColonne.ENTIER_MIN,
            TypeColonne.ENTIER_MIN));

        // The matching enleverListener call is in dispose; without it the manager would keep
        // notifying a disposed view.
        AmisIgnoresManager.getInstance().ajouterListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createMenuContextuels()
    {
        // Only the current-duel table gets the shared player actions; the history table has no
        // context menu.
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
        // The cast requires the view to be bound to a ListeJoueursDuelModele.
        final ListeJoueursDuelModele vModele = (ListeJoueursDuelModele) pModele;

        // The player list is replaced on every call, but the history only when the model holds
        // one, so a null history leaves the previously shown rows in place instead of emptying the
        // table.
        mJoueursTableViewer.setInput(vModele.getListeJoueurs());
        if (vModele.getHistorique() != null)
        {
            mHistoriqueTableViewer.setInput(vModele.getHistorique());
        }
    }

    public String getId()
    {
        return ID;
    }

    /**
     * {@inheritDoc}
     */
    public void amisIgnoresChange()
    {
        // Re-runs modeleChange on the current model so every row is rebuilt from the same data
        // after friends or ignored players change. Because modeleChange is synchronized, this
        // cannot overlap a model update on the same view.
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
    private final class DuelEnCoursTableLabelProvider extends JoueurLabelProviderAbstract
    {
        /**
         * {@inheritDoc}
         */
        @Override
        protected String getPseudo(Object pElement)
        {
            // Supplies the pseudo to the base label provider; any element that is not a
            // JoueurDuelBean fails the cast with ClassCastException.
            final JoueurDuelBean vJoueur = (JoueurDuelBean) pElement;
            return vJoueur.getPseudo();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getColumnText(Object pElement, int pColumnIndex)
        {
            final JoueurDuelBean vJoueur = (JoueurDuelBean) pElement;
            String vRetour = null;

            // Cases follow the column creation order in initialiserComposants; a fifth column
            // added without a case here would throw DeveloppementException when drawn.
            switch (pColumnIndex)
            {
                case 0:
                    vRetour = vJoueur.getPseudo();
                    break;
                case 1:
                    // Concatenating with an empty string gives the counter's decimal text, for
                    // example 12 becomes "12".
                    vRetour = "" + vJoueur.getPoints();
                    break;
                case 2:
                    vRetour = "" + vJoueur.getCellules();
                    break;
                case 3:
                    vRetour = "" + vJoueur.getErreurs();
                    break;
                default:
                    throw new DeveloppementException("index de colonne inattendu : " + pColumnIndex);
            }
            return vRetour;
        }
    }

    private final class DuelHistoriqueTableLabelProvider extends TableLabelProviderAbstract
    {

        /**
         * {@inheritDoc}
         */
        @Override
        public String getColumnText(Object pElement, int pColumnIndex)
        {
            // Elements must be LigneHistoriqueDuelBean rows, otherwise the cast throws.
            final LigneHistoriqueDuelBean vLigne = (LigneHistoriqueDuelBean) pElement;
            String vRetour = null;

            switch (pColumnIndex)
            {
                case 0:
                    // The date is rendered through the shared Messages date-time formatter.
                    vRetour = Messages.getDateHeure(vLigne.getDate());
                    break;
                case 1:
                    // The result enum is first mapped to a message key, then translated.
                    vRetour = VueAbstract.getMessage(getCleResultat(vLigne.getResultat()));
                    break;
                case 2:
                    vRetour = "" + vLigne.getVosPoints();
                    break;
                case 3:
                    vRetour = "" + vLigne.getAdversairePoints();
                    break;
                default:
                    throw new DeveloppementException("index de colonne inattendu : " + pColumnIndex);
            }

            return vRetour;
        }

        /**
         * Maps each of the five ResultatDuel values to a message key. Any other value throws
         * DeveloppementException, and a null result makes the enum switch throw
         * NullPointerException.
         */
        private String getCleResultat(ResultatDuel pResultat)
        {
            String vCleLibelle = null;
            switch (pResultat)
            {
                case ABANDON:
                    vCleLibelle = "ListeJoueursDuelVue.perduParAbandon.label";
                    break;
                case PERDU:
                    vCleLibelle = "ListeJoueursDuelVue.perdu.label";
                    break;
                case NUL:
                    vCleLibelle = "ListeJoueursDuelVue.nul.label";
                    break;
                case GAGNE:
                    vCleLibelle = "ListeJoueursDuelVue.gagne.label";
                    break;
                case GAGNE_PAR_ABANDON:
                    vCleLibelle = "ListeJoueursDuelVue.gagneParAbandon.label";
                    break;
                default:
                    throw new DeveloppementException("Etat non géré : " + pResultat);
            }

            return vCleLibelle;
        }

    }
}
