package fr.valtetro.sudoku.client.presentation.wizard.page;

import fr.valtetro.framework.client.presentation.listener.SelectionListenerAbstract;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.wizard.page.WizardPageAbstract;
import fr.valtetro.sudoku.client.coordination.modele.ReponseDuelWizardModele;
import fr.valtetro.sudoku.client.presentation.form.ReponseDuelForm;
import fr.valtetro.sudoku.comm.duel.ReponseDuelMessage;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Page du wizard qui permet de répondre à un duel.
 * <p>
 */
public class ReponseDuelWizardPage extends WizardPageAbstract
    implements
    Listener {
  /**
   * Formulaire de réponse à un duel.
   */
  private ReponseDuelForm mReponseDuelForm;
  /**
   * Stocker le code de la réponse (boutons).
   */
  private Map<Button, String> mBoutonParCode = new HashMap<Button, String>();
  /**
   * Etat en cours du duel.
   */
  private Label mEtatLabel;
  /**
   * Boutons d'acceptation.
   */
  private Button mAccepterButton;
  /**
   * Bouton de refus.
   */
  private Button mRefuserButton;
  /**
   * Raison de refus.
   */
  private Text mRaisonText;

  /**
   * Constructeur à partir du nom de la page.
   * @param pNom nom de la page
   */
  public ReponseDuelWizardPage(String pNom) {
    super(pNom, "ReponseDuelWizardPage.titre",
        "ReponseDuelWizardPage.description");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void createControl(Composite pParent) {
    Composite vComposite = StaticElementsFactory.getComposite(pParent);
    GridLayout vLayout = new GridLayout();
    vLayout.numColumns = 1;
    vLayout.makeColumnsEqualWidth = true;
    vLayout.verticalSpacing = 20;
    vComposite.setLayout(vLayout);
    StaticElementsFactory.getLabel(vComposite,
        "ReponseDuelWizardPage.propositionDuel.label", new Object[] {getModele().getPseudo(),
        getMessage(getModele().getDifficulte().getCleLibelle()),
        getMessage(getModele().getTailleGrille().getCleLibelle())});
    StaticElementsFactory.getLabel(vComposite,
        "ReponseDuelWizardPage.acceptezVous.label");
    creerCompositeReponse(vComposite);
    // Built only after creerCompositeReponse, which fills mBoutonParCode and creates mRaisonText;
    // built earlier, the form would get an empty map and a null text field.
    mReponseDuelForm = new ReponseDuelForm(mBoutonParCode, mRaisonText);
    mReponseDuelForm.setDuelId(getModele().getDuelId());
    mReponseDuelForm.setDifficulteTaille(getModele().getDifficulte(),
        getModele().getTailleGrille());
    // Starts empty; modeleChange fills it in when the model state becomes ETAT_PREPARATION_GRILLE.
    mEtatLabel = StaticElementsFactory.getLabelGrasCentre(vComposite, null, new Object[0]);
    mEtatLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    setControl(vComposite);
  }

  private void creerCompositeReponse(Composite pComposite) {
    Composite vReponseComposite = StaticElementsFactory
        .getComposite(pComposite);
    vReponseComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
        false));
    GridLayout vGridLayout = new GridLayout();
    vGridLayout.numColumns = 2;
    vReponseComposite.setLayout(vGridLayout);
    GridData vBoutonGridData = new GridData();
    // Spans both columns so each radio button sits alone on its row, above the reason label and
    // field.
    vBoutonGridData.horizontalSpan = 2;
    mAccepterButton = StaticElementsFactory.getButton(vReponseComposite,
        SWT.RADIO, "ReponseDuelWizardPage.accepter.radio", new Object[0]);
    mAccepterButton.setLayoutData(vBoutonGridData);
    mRefuserButton = StaticElementsFactory.getButton(vReponseComposite,
        SWT.RADIO, "ReponseDuelWizardPage.refuser.radio", new Object[0]);
    // Its own layout data: a GridData shared by two controls keeps the size cached for the other.
    mRefuserButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
    StaticElementsFactory.getLabel(vReponseComposite,
        "ReponseDuelWizardPage.raison.label");
    mRaisonText = StaticElementsFactory.getText(vReponseComposite);
    mRaisonText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    mRaisonText.setEnabled(false);
    // Only the refusal button has a listener: SWT also notifies the radio that loses its
    // selection, so choosing accept disables the reason field again.
    mRefuserButton.addSelectionListener(new SelectionListenerAbstract() {
      @Override
      protected void handle(SelectionEvent pEvent) {
        mRaisonText.setEnabled(mRefuserButton.getSelection());
      }
    });
    // Codes handed to the form with each button: accept maps to CODE_OK, refuse to CODE_KO.
    mBoutonParCode.put(mAccepterButton, ReponseDuelMessage.CODE_OK);
    mBoutonParCode.put(mRefuserButton, ReponseDuelMessage.CODE_KO);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ReponseDuelWizardModele getModele() {
    return (ReponseDuelWizardModele) super.getModele();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void handleEvent(Event pEvenement) {
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean canFlipToNextPage() {
    // This page never leads to another page; the wizard can only finish from here.
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isPageComplete() {
    // Always complete, so Finish is allowed even when neither radio button is selected.
    return true;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public void sauvegarder() {
  }

  public ReponseDuelForm getReponseDuelForm() {
    return mReponseDuelForm;
  }

  /**
   * Met à jour le label d'état selon l'état du modèle.
   * @param pModele modèle modifié
   */
  public void modeleChange(ReponseDuelWizardModele pModele) {
    // Reads the state from the page's own model, not from the argument. Only ETAT_PREPARATION_GRILLE
    // changes the label; any other state leaves the previous text.
    switch (getModele().getEtat()) {
      case ReponseDuelWizardModele.ETAT_PREPARATION_GRILLE :
        mEtatLabel.setText(getMessage("ReponseDuelWizardPage.preparationGrille.etat.label"));
        break;
      default:
        break;
    }
  }

  /**
   * Réinitialiser les informations
   */
  public void cancel() {
    // Back to the default answer: refusal selected with an empty reason.
    mRefuserButton.setSelection(true);
    mAccepterButton.setSelection(false);
    // A selection set by code fires no listener, so the reason field follows here.
    mRaisonText.setEnabled(true);
    mRaisonText.setText("");
  }
}
