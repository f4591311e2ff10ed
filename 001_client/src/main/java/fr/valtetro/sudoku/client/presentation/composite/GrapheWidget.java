package fr.valtetro.sudoku.client.presentation.composite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

/**
 * Canvas that draws its image centred, scaled down to fit while keeping the aspect ratio and never
 * enlarged.
 */
public class GrapheWidget extends Canvas
{
  private Image mImage = null;
  
  public GrapheWidget(Composite parent)
  {
    super(parent, SWT.NONE);
    
    addPaintListener(new PaintListener(){
      // Repaint du contrôle
      public void paintControl(PaintEvent e){
      Image image = getImage();
      if (image == null) {
          return; // Rien à faire
      }

      Rectangle vImageBounds = image.getBounds();
      Rectangle vCanvasBounds = getBounds();

      double vRatioX = (double)vCanvasBounds.width / vImageBounds.width;
      double vRatioY = (double)vCanvasBounds.height / vImageBounds.height;
      // The smaller ratio keeps both sides inside the canvas. For example, a 50x80 canvas and a
      // 100x100 image give ratios 0.5 and 0.8, so the image is drawn at 50x50 with an offset of
      // (0,15).
      double vRatioMin = Math.min(vRatioX, vRatioY);

      if (vRatioMin >= 1) {
          // Inutile de modifier la taille de l'image
          e.gc.drawImage(image, (vCanvasBounds.width - vImageBounds.width) / 2,
                  (vCanvasBounds.height - vImageBounds.height) / 2);
      }
      else {
          // Modification de la taille de l'image
          int vImageWidth = (int)(vImageBounds.width * vRatioMin);
          int vImageHeight = (int)(vImageBounds.height * vRatioMin);

          int vDecalageX = (vCanvasBounds.width - vImageWidth) / 2;
          int vDecalageY = (vCanvasBounds.height - vImageHeight) / 2;

          e.gc.drawImage(image,
                  // Récupération de toute l'image source
                  0, 0, vImageBounds.width, vImageBounds.height,
                  // Modification de l'image dans la zone cliente
                  vDecalageX, vDecalageY, vImageWidth, vImageHeight);
      }
      }
    });
    // The widget owns its image: it is freed with the widget.
    addDisposeListener(e -> setImage(null));
  }
  
  public Image getImage()
  {
     return mImage;
  }
  
  /**
   * The widget owns its image: the previous one is disposed on replacement, so callers must not
   * keep using it. The new image is painted at once.
   */
  public void setImage(Image pImage)
  {
     if (mImage != null)
       mImage.dispose();
     mImage = pImage;
     redraw();
  }
}
