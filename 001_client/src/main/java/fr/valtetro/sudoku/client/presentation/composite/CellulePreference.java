/*
 * Shows one value as a bold label in a cell of the preference table, with no listeners and no edit
 * mode. It is built without a grid view and always with the 9x9 size. Its colours are whatever
 * callers pass to the setForeground and setBackground overrides, which also reach the label.
 */
package fr.valtetro.sudoku.client.presentation.composite;

import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Composant utilisé dans la table des préférences.
 */
public class CellulePreference extends CelluleCompositeAbstract {

    private Label mLabel = null;
    private char valeur = 0;

    public CellulePreference(final Composite parent, final char valeur) {
        // Nothing in this class calls getGrilleVue, so the null grid view is never used here.
        super(null, parent, TailleGrille.GRILLE_9_9);
        this.valeur = valeur;
        this.setLayout(null);

        mLabel = new Label(this, SWT.CENTER);
        // An explicit side of 24 with offset 3 gives bounds (0, 3, 24, 21), whatever the 30-pixel
        // 9x9 side would give.
        mLabel.setBounds(getBoundsCentre(3, 24));

        mLabel.setFont(SWTResourceManager.getFont(12, SWT.BOLD));
        mLabel.setText(valeur + "");
    }

    @Override
    public char getValeur() {
        return valeur;
    }

    @Override
    public void perdFocus() {// NOSONAR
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
