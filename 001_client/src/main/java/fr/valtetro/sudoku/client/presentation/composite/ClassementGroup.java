/*
 * Builds a titled box for one grid size with one row per difficulty. Each row holds a caption, an
 * empty value label and a podium icon. Clicking the icon runs DemanderClassementTournoisAction
 * with a form bean for that size and difficulty. modeleChange later fills the value labels from a
 * TournoiBean, through the map that creerComposants filled.
 */
package fr.valtetro.sudoku.client.presentation.composite;

import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.action.DemanderClassementTournoisAction;
import fr.valtetro.sudoku.client.coordination.formbean.DemandeClassementTournoisFormBean;
import fr.valtetro.sudoku.client.presentation.vue.InfosJoueurVue;
import fr.valtetro.sudoku.comm.infos.TournoiBean;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class ClassementGroup extends Group
{
  /**
   * Value labels keyed by difficulty. creerComposants puts one entry for each Difficulte, so
   * modeleChange's lookups always find a label.
   */
  private Map<Difficulte, Label> mLabelsParDifficulte = new HashMap <Difficulte, Label> ();
  private TailleGrille mTailleGrille;
  
  public ClassementGroup(Composite pParent, TailleGrille pTailleGrille)
  {
    super(pParent, SWT.NONE);
    mTailleGrille = pTailleGrille;
    setText(Messages.getMessage(pTailleGrille.getCleLibelle()));
    // Must come after mTailleGrille is assigned, because creerComposants reads it for the tooltip
    // and the form beans.
    creerComposants();
  }

  private void creerComposants()
  {
    GridLayout vLayout = new GridLayout();
    // Three columns match the three labels created per difficulty, so each difficulty fills
    // exactly one row.
    vLayout.numColumns = 3;
    setLayout(vLayout);
    
    for (Difficulte vDifficulte : Difficulte.values())
    {
      StaticElementsFactory.getLabel(this, vDifficulte.getCleLibelle());
      // Left empty here; modeleChange sets its text through InfosJoueurVue.setClassementText.
      Label vLabel = StaticElementsFactory.getLabel(this, null);
      mLabelsParDifficulte.put(vDifficulte, vLabel);
      Label vClassementLabel = StaticElementsFactory.getLabel(this, null);
      vClassementLabel.setImage(SWTResourceManager.getImage("podium.gif"));
      vClassementLabel.setToolTipText(StaticElementsFactory.getMessage("InfosJoueurVue.tournois.classement.tooltip", 
                                                                       StaticElementsFactory.getMessage(mTailleGrille.getCleLibelle()),
                                                                       StaticElementsFactory.getMessage(vDifficulte.getCleLibelle())));

      // A separate bean per row captures this size and difficulty, so each icon requests its own
      // ranking.
      DemandeClassementTournoisFormBean vFormBean = new DemandeClassementTournoisFormBean(mTailleGrille, vDifficulte);
      vClassementLabel.addListener(SWT.MouseDown, new ControleurListener(DemanderClassementTournoisAction.class, vFormBean));
    }
  }

	public void modeleChange(TournoiBean pTournoiBean)
	{
	  // Iterates the same enum values as creerComposants, so every label is refreshed from the
	  // bean's entry for this size.
	  for (Difficulte vDifficulte : Difficulte.values())
	  {
      Label vLabel = mLabelsParDifficulte.get(vDifficulte);
      InfosJoueurVue.setClassementText(vLabel, pTournoiBean.get(mTailleGrille, vDifficulte));
	  }
	}
	
	@Override
	protected void checkSubclass()
	{
	// Disable the check that prevents subclassing of SWT components
	}

}
