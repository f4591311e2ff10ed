/*
 * Base SWT composite for one grid cell. It keeps the owning grid view and the grid size, and turns
 * the size into a cell side in pixels and into bounds offset from the top for child widgets.
 * Subclasses supply getValeur and perdFocus and may override bloquer and reinitialiser, which do
 * nothing here. isAutoFocus reads a preference that subclasses use to choose between hover and
 * click listeners.
 */
package fr.valtetro.sudoku.client.presentation.composite;

import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.client.presentation.vue.GrilleVueAbstract;
import fr.valtetro.sudoku.common.bean.TailleGrille;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;

public abstract class CelluleCompositeAbstract extends Composite {

    private static final int TAILLE_PIXELS_9_9_PANEL = 30;
    private static final int TAILLE_PIXELS_16_16_PANEL = 24;
    private GrilleVueAbstract grilleVue;
    private TailleGrille mTailleGrille;

    public CelluleCompositeAbstract(final GrilleVueAbstract grilleVue, final Composite parent, final TailleGrille pTaille) {
        super(parent, SWT.NONE);
        // A null layout means children are placed only by the explicit bounds built by
        // getBoundsCentre.
        this.setLayout(null);
        this.grilleVue = grilleVue;
        mTailleGrille = pTaille;
    }

    protected TailleGrille getTailleGrille() {
        return mTailleGrille;
    }

    protected int getTaillePixels() {
        // Only the two known sizes map to a side; any other value, including null, throws
        // DeveloppementException.
        if (mTailleGrille == TailleGrille.GRILLE_9_9) {
            return TAILLE_PIXELS_9_9_PANEL;
        } else if (mTailleGrille == TailleGrille.GRILLE_16_16) {
            return TAILLE_PIXELS_16_16_PANEL;
        } else {
            throw new DeveloppementException("Taille non attendue : " + mTailleGrille);
        }
    }

    protected Rectangle getBoundsCentre(final int dec) {
        return getBoundsCentre(dec, getTaillePixels());
    }

    protected Rectangle getBoundsCentre(final int dec, final int pTaille) {
        // The rectangle starts dec pixels down and is dec pixels shorter, so its bottom stays on
        // the cell edge: a 9x9 cell with dec 5 gives (0, 5, 30, 25).
        return new Rectangle(0, dec, pTaille, pTaille - dec);
    }

    public abstract char getValeur();

    public abstract void perdFocus();

    public void bloquer() {

    }

    protected GrilleVueAbstract getGrilleVue() {
        return grilleVue;
    }

    public void reinitialiser() {

    }

    public static boolean isAutoFocus() {
        return Preferences.getInstance().getBoolean(PreferencesConstantes.CLE_GRILLE_AUTO_FOCUS);
    }

}
