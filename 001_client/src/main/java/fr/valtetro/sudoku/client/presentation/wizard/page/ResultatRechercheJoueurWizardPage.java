/*
 * Shows the players returned by a player search in a three-column table and lets the user pick one
 * to finish the wizard. createControl must run first, because it builds the result label and the
 * table viewer that modeleChange and getJoueurSelectionne use. Each modeleChange call replaces the
 * table input with the model's result list. It also rewrites the label with the result count,
 * choosing the wording by whether the maximum was reached. A single result is preselected, and a
 * double click calls performFinish and closes the wizard only when that returns true.
 */
package fr.valtetro.sudoku.client.presentation.wizard.page;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.wizard.WizardAbstract;
import fr.valtetro.framework.client.presentation.wizard.page.WizardPageAbstract;
import fr.valtetro.sudoku.client.coordination.modele.RechercheJoueurWizardModele;
import fr.valtetro.sudoku.client.presentation.provider.JoueurLabelProviderAbstract;
import fr.valtetro.sudoku.comm.JoueurRechercheBean;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Page qui permet d'afficher les résultats d'une recherche de joueur.
 * <p>
 */
public class ResultatRechercheJoueurWizardPage extends WizardPageAbstract {
  /**
   * Label d'information du résultat de la recherche.
   */
  private Label mResultatLabel;
  /**
   * Table des joueurs trouvés.
   */
  private TableViewer mJoueursTableViewer;

  /**
   * Constructeur à partir du nom de la page.
   * @param pNom nom de la page
   */
  public ResultatRechercheJoueurWizardPage(String pNom) {
    super(pNom, "ResultatRechercheJoueurWizardPage.titre",
        "ResultatRechercheJoueurWizardPage.description");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void createControl(Composite pParent) {
    Composite vComposite = StaticElementsFactory.getComposite(pParent);
    GridLayout vLayout = new GridLayout(1, false);
    vLayout.verticalSpacing = 20;
    vComposite.setLayout(vLayout);
    // information du résultat
    mResultatLabel = StaticElementsFactory.getLabelGrasCentre(vComposite, null, new Object[0]);
    mResultatLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
        false));
    // The provider is kept in a local so the table's font can be handed to it once the viewer has
    // created the table.
    ResultatLabelProvider vResultatLabelProvider =
        new ResultatLabelProvider();
    mJoueursTableViewer = StaticElementsFactory.getTableViewer(vComposite,
        new ArrayContentProvider(), vResultatLabelProvider);
    Table vJoueursTable = mJoueursTableViewer.getTable();
    vJoueursTable.setHeaderVisible(true);
    vJoueursTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    // On applique la police par défaut sur le provider
    vResultatLabelProvider.setDefautFont(vJoueursTable.getFont());
    mJoueursTableViewer.addDoubleClickListener(new IDoubleClickListener() {
      // The wizard is closed through WizardAbstract only when performFinish returns true; if
      // finishing is refused, the wizard stays open on this page.
      public void doubleClick(DoubleClickEvent pEvent) {
        // En cas de double clic, on finit le wizard
        if (getWizard().performFinish()) {
          ((WizardAbstract) getWizard()).close();
        }
      }
    });
    // Colonnes
    TableColumn vPseudoColonne = StaticElementsFactory.getTableColumn(
        mJoueursTableViewer, "ResultatRechercheJoueurWizardPage.pseudo.colonne", 150, new Object[0]);
    StaticElementsFactory.getTableColumn(mJoueursTableViewer,
        "ResultatRechercheJoueurWizardPage.nom.colonne", 150, new Object[0]);
    StaticElementsFactory.getTableColumn(mJoueursTableViewer,
        "ResultatRechercheJoueurWizardPage.prenom.colonne", 150, new Object[0]);
    // This marks the pseudo column header as sorted ascending; no sorter is attached here, so rows
    // keep the order of the model's list.
    vJoueursTable.setSortColumn(vPseudoColonne);
    vJoueursTable.setSortDirection(SWT.UP);
    setControl(vComposite);
  }

  /**
   * Renvoie le joueur sélectionné dans le résultat de recherche.
   * @return joueur sélectionné
   */
  public JoueurRechercheBean getJoueurSelectionne() {
    JoueurRechercheBean vResultat = null;
    // The cast relies on the viewer returning a StructuredSelection. Only the first selected
    // element is used, and an empty selection makes the method return null, so callers must handle
    // null.
    StructuredSelection vSelection = (StructuredSelection) mJoueursTableViewer.getSelection();
    if (!vSelection.isEmpty()) {
      vResultat = (JoueurRechercheBean) vSelection.getFirstElement();
    }
    return vResultat;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void modeleChange(ModeleInterface pModele) {
    // The cast assumes this page is only notified with a RechercheJoueurWizardModele; any other
    // model type throws ClassCastException.
    RechercheJoueurWizardModele vModele =
        (RechercheJoueurWizardModele) pModele;
    mJoueursTableViewer.setInput(vModele.getResultats());
    // le message d'information du résultat de la recherche. Il dépend si le maximum a été atteint
    if (vModele.isMaximumAtteint()) {
      // Both messages take the result count as their only argument: for example, 20 results with
      // the maximum reached gives the maximumAtteint message with 20, otherwise the resultat
      // message with 20.
      mResultatLabel.setText(StaticElementsFactory.getMessage("ResultatRechercheJoueurWizardPage.maximumAtteint.label",
          new Object[] {Integer.valueOf(vModele.getResultats().size())}));
    } else {
      mResultatLabel.setText(StaticElementsFactory.getMessage("ResultatRechercheJoueurWizardPage.resultat.label",
          new Object[] {Integer.valueOf(vModele.getResultats().size())}));
    }
    // With zero or several results, this method sets no selection.
    if (vModele.getResultats().size() == 1) {
      // Une sélection par défaut si on n'a qu'un résultat
      mJoueursTableViewer.setSelection(new StructuredSelection(
          vModele.getResultats().get(0)));
    }
  }

  /**
   * Provider de colonne.
   */
  public class ResultatLabelProvider
      extends
      JoueurLabelProviderAbstract {
    /**
     * {@inheritDoc}
     */
    @Override
    protected String getPseudo(Object pElement) {
      // The element is cast the same way as in getColumnText, so the viewer input must hold only
      // JoueurRechercheBean objects.
      JoueurRechercheBean vJoueur = (JoueurRechercheBean) pElement;
      return vJoueur.getPseudo();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getColumnText(Object pElement, int pColumnIndex) {
      JoueurRechercheBean vJoueur = (JoueurRechercheBean) pElement;
      String vRetour = null;
      // The indices follow the column creation order in createControl: 0 is pseudo, 1 is nom and 2
      // is prenom. A column added there needs a matching case here, or it throws
      // DeveloppementException.
      switch (pColumnIndex) {
        case 0:
          vRetour = vJoueur.getPseudo();
          break;
        case 1:
          vRetour = vJoueur.getNom();
          break;
        case 2:
          vRetour = vJoueur.getPrenom();
          break;
        default :
          throw new DeveloppementException("Index de colonne non attendu : "+pColumnIndex);
      }
      return vRetour;
    }
  }
}
