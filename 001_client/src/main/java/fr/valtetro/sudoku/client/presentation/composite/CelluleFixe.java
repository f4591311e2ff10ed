/*
 * Displays a given value of the grid as a centred bold label that cannot be edited. Clicking the
 * label, or hovering over it when the auto-focus preference is on, calls the grid view's
 * enleveFocusCellules. This uses the same trigger that CelluleVariable uses to enter edit mode.
 * Its colours come from the fixed-cell preferences and reach the label through the colour
 * overrides. perdFocus has nothing to do because there is no edit mode.
 */
package fr.valtetro.sudoku.client.presentation.composite;

import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.client.presentation.vue.GrilleVueAbstract;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class CelluleFixe extends CelluleCompositeAbstract {

    private Label mLabel = null;
    private char valeur = 0;

    public CelluleFixe(final GrilleVueAbstract grilleVue, final Composite parent, final char valeur,
            final TailleGrille pTaille) {
        super(grilleVue, parent, pTaille);
        this.valeur = valeur;
        this.setLayout(null);

        mLabel = new Label(this, SWT.CENTER);
        // Offset 5 gives bounds (0, 5, 30, 25) on a 9x9 grid and (0, 5, 24, 19) on a 16x16 grid.
        mLabel.setBounds(getBoundsCentre(5));

        if (getTailleGrille() == TailleGrille.GRILLE_9_9) {
            mLabel.setFont(SWTResourceManager.getFont(14, SWT.BOLD));
        } else {
            mLabel.setFont(SWTResourceManager.getFont(12, SWT.BOLD));
        }
        mLabel.setText(valeur + "");

        // On ajoute l'inverse du listener de la variable
        if (isAutoFocus()) {
            // Mouse entry is used in auto-focus mode and mouse press otherwise, matching the
            // listener choice in CelluleVariable.
            mLabel.addMouseTrackListener(new MouseTrackAdapter() {
                @Override
                public void mouseEnter(final MouseEvent pE) {
                    getGrilleVue().enleveFocusCellules();
                }
            });
        } else {
            mLabel.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseDown(final MouseEvent e) {
                    getGrilleVue().enleveFocusCellules();
                }
            });
        }

        // These calls must stay after the label is created, because the overrides below also
        // colour mLabel and would throw a NullPointerException on a null label.
        setForeground(SWTResourceManager.getColor(Preferences.getInstance().getRGB(PreferencesConstantes.CLE_GRILLE_COULEUR_POLICE_FIXE)));
        setBackground(SWTResourceManager.getColor(Preferences.getInstance().getRGB(PreferencesConstantes.CLE_GRILLE_COULEUR_FOND_FIXE)));
    }

    @Override
    public char getValeur() {
        return valeur;
    }

    @Override
    public void perdFocus() { // NOSONAR
        // Ne fait rien
    }

    @Override
    public void setForeground(final Color pColor) {
        super.setForeground(pColor);
        mLabel.setForeground(pColor);
    }

    @Override
    public void setBackground(final Color pColor) {
        super.setBackground(pColor);
        mLabel.setBackground(pColor);
    }

}
