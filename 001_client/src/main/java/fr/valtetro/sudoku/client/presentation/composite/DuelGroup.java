/*
 * Shows a player's duel statistics: the total, a count with percentage for each result, and a pie
 * chart. creerComposants builds a three-column grid once. modeleChange then fills the labels from
 * the result map and, if there is at least one duel, hands a new pie chart image to GrapheWidget.
 * GrapheWidget disposes the previous image.
 */
package fr.valtetro.sudoku.client.presentation.composite;

import fr.valtetro.framework.client.presentation.util.ElementsFactory;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.presentation.util.GrapheUtil;
import fr.valtetro.sudoku.comm.infos.DuelInfosBean;
import fr.valtetro.sudoku.common.bean.ResultatDuel;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class DuelGroup extends Group
{
  private Label mTotalValeurLabel;
  private Label mGagneValeurLabel;
  private Label mNulValeurLabel;
  private Label mPerduValeurLabel;
  private GrapheWidget mGrapheWidget;
  private Label mPerduParAbandonValeurLabel;
  private Label mGagneParAbandonValeurLabel;
  
  public DuelGroup(Composite pParent, String pCleTexte)
  {
    super(pParent, SWT.NONE);
    setText(Messages.getMessage(pCleTexte));
    creerComposants();
    // Fills the parent's width without growing vertically.
    setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
  }

  private void creerComposants()
  {
    GridLayout vLayout = new GridLayout();
    vLayout.numColumns = 3;
    setLayout(vLayout);
    
    getLabel("DuelGroup.total.label", SWT.TRAIL);
    mTotalValeurLabel = getLabel(null, SWT.LEAD);
    
    // Created after the first row's two labels, so it takes the third column of row one. Its span
    // of 6 rows covers all six label rows.
    mGrapheWidget = new GrapheWidget(this);
    // The row span must equal the number of label rows; adding a statistic row without changing it
    // would misalign the grid.
    mGrapheWidget.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 6));
    
    getLabel("DuelGroup.gagne.label", SWT.TRAIL);
    mGagneValeurLabel = getLabel(null, SWT.LEAD);

    getLabel("DuelGroup.gagneParAbandon.label", SWT.TRAIL);
    mGagneParAbandonValeurLabel = getLabel(null, SWT.LEAD);
    
    getLabel("DuelGroup.nul.label", SWT.TRAIL);
    mNulValeurLabel = getLabel(null, SWT.LEAD);
    
    getLabel("DuelGroup.perduParAbandon.label", SWT.TRAIL);
    mPerduParAbandonValeurLabel = getLabel(null, SWT.LEAD);
    
    getLabel("DuelGroup.perdu.label", SWT.TRAIL);
    mPerduValeurLabel = getLabel(null, SWT.LEAD);
  }
  
  private Label getLabel(String pCleTexte, int pAlignement)
  {
    Label vLabel = ElementsFactory.getInstance().getLabel(this, pCleTexte);
    // Captions are right-aligned and values left-aligned, so each pair meets in the middle.
    vLabel.setLayoutData(new GridData(pAlignement, SWT.CENTER, false, true));
    return vLabel;
  }
  
	public void modeleChange(DuelInfosBean pModele)
	{
	  if (pModele != null)
	  {
      setVisible(true);
      Map<ResultatDuel, Integer> vResultats = pModele.getResultats();
      int vTotal = 0;
      // The total is the sum of every map value, including any result not shown below.
      for (Integer i : vResultats.values())
        vTotal += i;
      mTotalValeurLabel.setText(vTotal + "");
      
      // Each get is unboxed into formatter's int, so the map must contain an entry for each of
      // these five results.
      mGagneValeurLabel.setText(formatter(vResultats.get(ResultatDuel.GAGNE), vTotal));
      mGagneParAbandonValeurLabel.setText(formatter(vResultats.get(ResultatDuel.GAGNE_PAR_ABANDON), vTotal));
      mNulValeurLabel.setText(formatter(vResultats.get(ResultatDuel.NUL), vTotal));
      mPerduValeurLabel.setText(formatter(vResultats.get(ResultatDuel.PERDU), vTotal));
      // The "lost by abandon" label shows the ResultatDuel.ABANDON count.
      mPerduParAbandonValeurLabel.setText(formatter(vResultats.get(ResultatDuel.ABANDON), vTotal));
      
      // A chart is built only when at least one duel is counted; otherwise the widget keeps its
      // current image.
      if (vTotal > 0)
      {
        Image vImage = GrapheUtil.getCamembertDuel(this, 
                                100, 100, 
                                vResultats.get(ResultatDuel.GAGNE), 
                                vResultats.get(ResultatDuel.GAGNE_PAR_ABANDON), 
                                vResultats.get(ResultatDuel.NUL), 
                                vResultats.get(ResultatDuel.ABANDON), 
                                vResultats.get(ResultatDuel.PERDU));
        // The widget takes ownership: setImage disposes the previous chart and repaints.
        mGrapheWidget.setImage(vImage);
      }
	  }
	  else
	  {
	    // A null model hides the whole group instead of showing zeros; the next model shows it again.
	    setVisible(false);
	  }
	}
	
	/**
	 * Builds the count followed by a truncated percentage. For example, 3 of 8 gives 300/8 = 37,
	 * so "3 (37%)". Because of truncation, the rows may not add up to 100%. With a total of 0,
	 * only the count is returned, which avoids division by zero.
	 */
	private String formatter(int pNb, int pTotal)
  {
	  String vResultat = pNb + "";
    
    if (pTotal != 0)
      vResultat += " (" + ((100 * pNb) / pTotal) + "%)";
    
    return vResultat;
  }
	
	@Override
	protected void checkSubclass()
	{
	// Disable the check that prevents subclassing of SWT components
	}

}
