/*
 * Builds a tab that charts resolution times for a grid size and difficulty chosen in two combo
 * boxes. Clicking the button runs DemanderTempsResolutionAction through a ControleurListener,
 * which is given a form that wraps both combos. modeleChange receives the result and shows either
 * a "no data" label or a graph widget in the shared composite, disposing the other one.
 */
package fr.valtetro.sudoku.client.presentation.composite;

import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.provider.CleLibelleLabelProvider;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.action.DemanderTempsResolutionAction;
import fr.valtetro.sudoku.client.presentation.form.DemandeTempsResolutionForm;
import fr.valtetro.sudoku.client.presentation.util.GrapheUtil;
import fr.valtetro.sudoku.comm.TempsResolutionBean;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class TempsResolutionTabItem extends TabItem {
	private ComboViewer mTailleCombo;
	private ComboViewer mDifficulteCombo;
	/**
	 * Created lazily by modeleChange; after any call, at most one of this and mAucuneDonneeLabel
	 * is non-null, and both are null before the first call.
	 */
	private GrapheWidget mTempsResolutionGrapheWidget;
	private DemandeTempsResolutionForm mDemandeTempsResolutionForm;
	private Label mAucuneDonneeLabel;
	private Composite mComposite;

	public TempsResolutionTabItem(TabFolder pFolder, String pCleTab, String pCleBouton) {
		super(pFolder, SWT.NONE);
		setText(StaticElementsFactory.getMessage(pCleTab));

		mComposite = StaticElementsFactory.getComposite(pFolder);
		mComposite.setLayout(new GridLayout(1, false));

		Composite vHautComposite = StaticElementsFactory.getComposite(mComposite);
		// Five columns put the size label, size combo, difficulty label, difficulty combo and
		// button on one row.
		vHautComposite.setLayout(new GridLayout(5, false));
		vHautComposite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));

		Label vTailleLabel = StaticElementsFactory.getLabel(vHautComposite, "TempsResolutionTabItem.taille.label");
		vTailleLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		mTailleCombo = new ComboViewer(vHautComposite);
		mTailleCombo.getCombo().setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		// Each element of the input array becomes one combo entry, with its text supplied by
		// CleLibelleLabelProvider.
		mTailleCombo.setLabelProvider(new CleLibelleLabelProvider());
		mTailleCombo.setContentProvider(new ArrayContentProvider());
		mTailleCombo.setInput(TailleGrille.valuesSansTous());

		Label vDifficulteLabel = StaticElementsFactory.getLabel(vHautComposite,
				"TempsResolutionTabItem.difficulte.label");
		vDifficulteLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		mDifficulteCombo = new ComboViewer(vHautComposite);
		mDifficulteCombo.getCombo().setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		mDifficulteCombo.setLabelProvider(new CleLibelleLabelProvider());
		mDifficulteCombo.setContentProvider(new ArrayContentProvider());
		mDifficulteCombo.setInput(Difficulte.valuesSansTous());

		Button vAfficherButton = StaticElementsFactory.getButton(vHautComposite, pCleBouton);

		// The form holds the combo viewers themselves, so the action can read whatever is selected
		// at click time.
		mDemandeTempsResolutionForm = new DemandeTempsResolutionForm(mTailleCombo, mDifficulteCombo);
		vAfficherButton.addSelectionListener(
				new ControleurListener(DemanderTempsResolutionAction.class, mDemandeTempsResolutionForm));
		this.setControl(mComposite);
	}

	/**
	 * SWT widgets throw on subclassing unless checkSubclass is overridden, so this empty override
	 * allows extending TabItem.
	 */
	@Override
	protected void checkSubclass() {
	}

	public DemandeTempsResolutionForm getDemandeTempsResolutionForm() {
		return mDemandeTempsResolutionForm;
	}

	public void setTempsResolutionGrapheImage(Image pImage) {
		mTempsResolutionGrapheWidget.setImage(pImage);
	}

	public void setPseudo(String pPseudo) {
		mDemandeTempsResolutionForm.setPseudo(pPseudo);
	}

	public void modeleChange(TempsResolutionBean pBean) {
		// For example, counts {0, 0, 0} show the label, while {0, 2, 0} draw the graph.
		if (isVide(pBean.getNbs())) {
			// Controls are rebuilt only when switching state, so repeated empty results keep the
			// existing label instead of stacking new ones.
			if (mAucuneDonneeLabel == null) {
				if (mTempsResolutionGrapheWidget != null) {
					mTempsResolutionGrapheWidget.dispose();
					mTempsResolutionGrapheWidget = null;
				}
				mAucuneDonneeLabel = StaticElementsFactory.getLabelGrasCentre(mComposite,
						"TempsResolutionTabItem.aucuneDonnee.label");
				mAucuneDonneeLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));
			}
		} else {
			if (mTempsResolutionGrapheWidget == null) {
				if (mAucuneDonneeLabel != null) {
					mAucuneDonneeLabel.dispose();
					mAucuneDonneeLabel = null;
				}
				mTempsResolutionGrapheWidget = new GrapheWidget(mComposite);
				mTempsResolutionGrapheWidget.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			}
			// The image is regenerated at 350 by 200 on every non-empty result, even when the
			// widget already exists.
			mTempsResolutionGrapheWidget
					.setImage(GrapheUtil.getCourbeTempsResolution(mTempsResolutionGrapheWidget, 350, 200, pBean.getNbs()));
		}
		// Relayout is needed because children were added or disposed; without it a new control
		// would not be sized or placed.
		mComposite.layout(true, true);
	}

	/**
	 * Returns true when no count is positive, so an empty array or one holding only zeros or
	 * negatives counts as having no data.
	 */
	private boolean isVide(int[] pNbs) {
		for (int i : pNbs) {
			if (i > 0) {
				return false;
			}
		}
		return true;
	}
}
