/*
 * Shows a ranking of players in a sortable three-column table (position, pseudo, points) whose
 * rows are the player list of a ClassementModele. initialiserComposants builds the table between
 * two optional hooks, creerComposantsHaut and creerComposantsBas, and registers the view with
 * AmisIgnoresManager; dispose undoes that registration. Each model change, and each
 * AmisIgnoresManager notification, resets the table input from the model's getJoueurs().
 * Subclasses supply rafraichir, which the refresh toolbar action calls.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.framework.client.presentation.comparator.BasicTableViewerComparator;
import fr.valtetro.framework.client.presentation.comparator.TypeColonne;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.modele.ClassementModele;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresChangeListener;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresManager;
import fr.valtetro.sudoku.client.presentation.provider.JoueurLabelProviderAbstract;
import fr.valtetro.sudoku.client.presentation.util.ActionsJoueurHelper;
import fr.valtetro.sudoku.comm.JoueurClassementBean;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public abstract class ClassementVueAbstract extends ClientVueAbstract implements
        AmisIgnoresChangeListener {
    private static final Logger LOG = Logger
            .getLogger(ClassementVueAbstract.class);

    private TableViewer mJoueursTableViewer;

    private ActionSwtAbstract mRafraichirAction;

    @Override
    protected void initialiserComposants(Composite pParent) {
        pParent.setLayout(new GridLayout(1, false));

        creerComposantsHaut(pParent);

        ClassementTableLabelProvider vClassementTableLabelProvider = new ClassementTableLabelProvider();

        // One entry per column, in the same order as the three columns created below: adding or
        // reordering a column needs a matching change here and in getColumnText.
        BasicTableViewerComparator vComparator = new BasicTableViewerComparator(
                new TypeColonne[] { TypeColonne.ENTIER_MAX, TypeColonne.STRING,
                        TypeColonne.ENTIER_MIN });

        mJoueursTableViewer = StaticElementsFactory.getTableViewer(pParent,
                SWT.FULL_SELECTION | SWT.BORDER, new ArrayContentProvider(),
                vClassementTableLabelProvider, vComparator);
        Table vJoueursTable = mJoueursTableViewer.getTable();
        // The label provider exists before the table, so its default font can only be taken from
        // the table once the viewer has been built.
        vClassementTableLabelProvider.setDefautFont(vJoueursTable.getFont());

        vJoueursTable.setHeaderVisible(true);

        TableColumn vClassementTableColumn = StaticElementsFactory
                .getTableColumn(mJoueursTableViewer,
                        "ClassementVue.classement.colonne", 100,
                        new Object[] {});
        StaticElementsFactory.getTableColumn(mJoueursTableViewer,
                "ClassementVue.pseudo.colonne", 140,
                new Object[] {});
        StaticElementsFactory.getTableColumn(mJoueursTableViewer,
                "ClassementVue.points.colonne", 100,
                new Object[] {});
        // The sort indicator starts on the position column, pointing up.
        vJoueursTable.setSortColumn(vClassementTableColumn);
        vJoueursTable.setSortDirection(SWT.UP);

        vJoueursTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        // Paired with enleverListener in dispose.
        AmisIgnoresManager.getInstance().ajouterListener(this);

        creerComposantsBas(pParent);
    }

    protected void creerComposantsHaut(Composite pParent) {
        // surchargeable
    }

    protected void creerComposantsBas(Composite pParent) {
        // surchargeable
    }

    @Override
    protected void createToolbars() {
        mRafraichirAction = new ActionSwtAbstract("action.rafraichirClassement",
                "refresh.gif", null, "action.rafraichirClassement.tooltip") {
            @Override
            public void run() {
                rafraichir();
            }
        };
        ajouteAction(mRafraichirAction);
    }

    @Override
    protected void createMenuContextuels() {
        // Relies on mJoueursTableViewer, so this must run after initialiserComposants has built
        // the table.
        ActionsJoueurHelper.ajouterActions(getSite().getShell(),
                mJoueursTableViewer);
    }

    protected abstract void rafraichir();

    @Override
    public void setFocus() {
    }

    @Override
    public ClassementModele getModele() {
        return (ClassementModele) super.getModele();
    }

    @Override
    protected synchronized void modeleChange(ModeleInterface pModele) {
        ClassementModele vModele = (ClassementModele) pModele;

        mJoueursTableViewer.setInput(vModele.getJoueurs());

    }

    @Override
    public void amisIgnoresChange() {
        // Reuses modeleChange with the current model, so the rows are set and rendered again
        // through the label provider.
        modeleChange(getModele());
    }

    @Override
    public void dispose() {
        super.dispose();
        // The listener is removed after the parent has disposed the view.
        AmisIgnoresManager.getInstance().enleverListener(this);
    }

    private final class ClassementTableLabelProvider extends
            JoueurLabelProviderAbstract {
        public ClassementTableLabelProvider() {
            super();
        }

        @Override
        public String getColumnText(Object pElement, int pColumnIndex) {
            JoueurClassementBean vJoueur = (JoueurClassementBean) pElement;
            String vRetour = null;

            switch (pColumnIndex) {
                case 0:
                    vRetour = "" + vJoueur.getPosition();
                    break;
                case 1:
                    vRetour = vJoueur.getPseudo();
                    break;
                case 2:
                    vRetour = "" + vJoueur.getPoints();
                    break;
                default:
                    // Any index beyond the three created columns is a coding error and fails at
                    // once.
                    throw new DeveloppementException(
                            "index de colonne inattendu : " + pColumnIndex);
            }

            return vRetour;
        }

        @Override
        protected String getPseudo(Object pElement) {
            JoueurClassementBean vJoueur = (JoueurClassementBean) pElement;
            return vJoueur.getPseudo();
        }
    }

}
