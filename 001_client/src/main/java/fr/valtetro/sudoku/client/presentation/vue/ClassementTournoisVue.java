/*
 * Tournament ranking view filtered by grid size and difficulty. The top area holds a title and a
 * row with two combos and a display button. Clicking the button runs
 * DemanderClassementTournoisAction with a form read from both combos. rafraichir builds the
 * request from the size and difficulty stored in the model instead. Each model change rewrites the
 * title, the tooltip and the combo selections from that model, so after an update the controls
 * match the ranking shown.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.provider.CleLibelleLabelProvider;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.action.DemanderClassementTournoisAction;
import fr.valtetro.sudoku.client.coordination.formbean.DemandeClassementTournoisFormBean;
import fr.valtetro.sudoku.client.coordination.modele.ClassementTournoisModele;
import fr.valtetro.sudoku.client.presentation.form.DemandeClassementTournoisForm;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ClassementTournoisVue extends ClassementVueAbstract {

    public static final String ID = "m"; //$NON-NLS-1$

    /**
     * The combos list every TailleGrille and every Difficulte value, labelled from their label
     * keys by CleLibelleLabelProvider.
     */
    private ComboViewer mTailleCombo;
    private ComboViewer mDifficulteCombo;

    private DemandeClassementTournoisForm mDemandeClassementTournoisForm;

    private Label mTitreLabel;

    /**
     * Five-column row: size label and combo, difficulty label and combo, display button. The title
     * label starts empty and gets its text in modeleChange.
     */
    protected void creerComposantsHaut(Composite pParent) {
        super.creerComposantsHaut(pParent);

        mTitreLabel = StaticElementsFactory.getLabelGrasCentre(pParent, null);
        mTitreLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        Composite vHautComposite = StaticElementsFactory.getComposite(pParent);
        vHautComposite.setLayout(new GridLayout(5, false));
        vHautComposite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));

        Label vTailleLabel = StaticElementsFactory.getLabel(vHautComposite, "ClassementTournoisVue.taille.label"); //$NON-NLS-1$
        vTailleLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
        mTailleCombo = new ComboViewer(vHautComposite);
        mTailleCombo.getCombo().setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
        mTailleCombo.setLabelProvider(new CleLibelleLabelProvider());
        mTailleCombo.setContentProvider(new ArrayContentProvider());
        mTailleCombo.setInput(TailleGrille.values());

        Label vDifficulteLabel = StaticElementsFactory.getLabel(vHautComposite, "ClassementTournoisVue.difficulte.label"); //$NON-NLS-1$
        vDifficulteLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
        mDifficulteCombo = new ComboViewer(vHautComposite);
        mDifficulteCombo.getCombo().setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
        mDifficulteCombo.setLabelProvider(new CleLibelleLabelProvider());
        mDifficulteCombo.setContentProvider(new ArrayContentProvider());
        mDifficulteCombo.setInput(Difficulte.values());

        Button vAfficherButton = StaticElementsFactory.getButton(vHautComposite, "ClassementTournoisVue.afficher.label"); //$NON-NLS-1$
        // The form wraps both combos, so the request uses whatever is selected when the button is
        // clicked.
        mDemandeClassementTournoisForm = new DemandeClassementTournoisForm(mTailleCombo, mDifficulteCombo);
        vAfficherButton.addSelectionListener(new ControleurListener(DemanderClassementTournoisAction.class, mDemandeClassementTournoisForm));

    }

    /**
     * Uses the model's size and difficulty, not the combos, so a refresh repeats the last request
     * even if the combos were changed without clicking the display button.
     */
    protected void rafraichir() {
        ClassementTournoisModele vModele = getModele();
        DemandeClassementTournoisFormBean vFormBean = new DemandeClassementTournoisFormBean(vModele.getTaille(), vModele.getDifficulte());
        Coordinateur.getInstance().executerAction(DemanderClassementTournoisAction.class, vFormBean);
    }

    /**
     * Takes no focus action.
     */
    public void setFocus() {
        //rien à faire
    }

    /**
     * Narrows the inherited model to ClassementTournoisModele; the cast fails if the view is bound
     * to any other model type.
     */
    public ClassementTournoisModele getModele() {
        return (ClassementTournoisModele)super.getModele();
    }

    /**
     * Runs the inherited handling first, then fills both the tooltip and the title with the
     * translated size and difficulty labels. The model's size and difficulty must be non-null at
     * this point.
     */
    protected synchronized void modeleChange(ModeleInterface pModele) {
        super.modeleChange(pModele);
        ClassementTournoisModele vModele = getModele();

        setTitleToolTip(getMessage("ClassementTournoisVue.tooltip", getMessage(vModele.getTaille().getCleLibelle()), //$NON-NLS-1$
            getMessage(vModele.getDifficulte().getCleLibelle())));

        mTitreLabel.setText(getMessage("ClassementTournoisVue.titre.label", getMessage(vModele.getTaille().getCleLibelle()), getMessage(vModele.getDifficulte().getCleLibelle()))); //$NON-NLS-1$

        // Selecting the model's values keeps the combos in step with the ranking shown, for
        // example after rafraichir.
        mTailleCombo.setSelection(new StructuredSelection(vModele.getTaille()));
        mDifficulteCombo.setSelection(new StructuredSelection(vModele.getDifficulte()));
    }

    public String getId() {
        return ID;
    }

}
