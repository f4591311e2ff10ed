/*
 * Background thread that fades a cell's background from black towards a target colour. It takes 26
 * steps, 30 ms apart. Each step is queued to the SWT UI thread with asyncExec, and arreter stops
 * the remaining steps.
 */
package fr.valtetro.sudoku.client.presentation.composite;

import fr.valtetro.framework.client.presentation.util.SWTResourceManager;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

final class HighLightThread extends Thread
{
  private final CelluleVariable mCellule;
  private final Color mBackground;
  /**
   * Volatile because arreter is called from another thread while run reads the flag.
   */
  private volatile boolean mCancel = false;
  
  protected HighLightThread(CelluleVariable pVariable, String pName, Color pBackground)
  {
    super(pName);
    mCellule = pVariable;
    mBackground = pBackground;
  }

  public void arreter()
  {
    mCancel = true;
  }
  
  @Override
  public void run()
  {
    try
    {
      // At step j, each component is min(j*10, target). For example, at j=25 a target of 255 gives
      // 250.
      for (int i=0; i < 26 && !mCancel; i++)
      {
        // A final copy is needed because the Runnable captures the loop index.
        final int j = i;
        Display.getDefault().asyncExec(new Runnable()
        {
          public void run()
          {
            int vRouge = Math.min(j*10, mBackground.getRed());
            int vVert = Math.min(j*10, mBackground.getGreen());
            int vBleu = Math.min(j*10, mBackground.getBlue());
            Color vNew = SWTResourceManager.getColor(vRouge, vVert, vBleu);
            // A step queued before the grid was closed finds the cell disposed.
            if (!mCellule.isDisposed())
            {
              mCellule.setBackground(vNew);
            }
          }
        });
        Thread.sleep(30);
      }
    }
    catch (InterruptedException e)
    {
      //ne rien faire
    }
  }  
}
