/*
 * Implements an editable grid cell that switches between a Label showing its value and a hidden
 * Text used for typing. A click, mouse entry in auto-focus mode, or setFocus opens the Text. Focus
 * loss, Escape or Enter, or perdFocus close it again. Closing puts the input in upper case,
 * optionally removes duplicates and sorts it, resizes fonts and bounds, picks normal or memo
 * colours, and reports any changed value to the grid view. Two or more characters put the cell in
 * memo mode. bloquer detaches the listeners, and the context menu appends values or clears the
 * cell.
 */
package fr.valtetro.sudoku.client.presentation.composite;

import fr.valtetro.framework.client.presentation.listener.SelectionListenerAbstract;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.client.presentation.vue.GrilleVueAbstract;
import fr.valtetro.sudoku.common.bean.TailleGrille;
import fr.valtetro.sudoku.common.util.GrilleUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;

public class CelluleVariable extends CelluleCompositeAbstract {

    /**
     * The Text is hidden while the label shows; when editing ends its text is the source that is
     * normalised and copied into mLabel.
     */
    protected Text mText = null;
    protected Label mLabel = null;
    private int mY;
    /**
     * Coordinates given to the constructor; in this class they are only read back through getX and
     * getY.
     */
    private int mX;
    /**
     * Set only by bloquer; once it is true, reinitialiser and ajouteValeur leave the value
     * unchanged.
     */
    private boolean mBloquee = false;
    /**
     * The listener instances are kept so removeListeners can detach exactly these objects; the
     * constructor creates only one of the two label listeners, depending on isAutoFocus.
     */
    private TextKeyListener mTextKeyListener;
    private LabelMouseListener mLabelMouseListener;
    private TextFocusListener mTextFocusListener;
    private LabelMouseTrackListener mLabelMouseTrackListener;
    /**
     * Holds the value recorded when editing starts, which basculeTextLabel compares with the final
     * label text; it stays null until the first switch to the Text.
     */
    private String mAncienneValeur;
    /**
     * Holds the last highlight thread started, so that a new highlight can call arreter on it
     * first.
     */
    private HighLightThread mHighLightThread;

    public CelluleVariable(final GrilleVueAbstract grilleVue, final int pX, final int pY, final Composite parent,
            final TailleGrille pTaille) {
        super(grilleVue, parent, pTaille);
        this.setLayout(null);

        // The Text and Label must both exist before the colour setters below, whose overrides
        // touch both widgets.
        mText = creeText();

        mY = pY;
        mX = pX;

        mLabel = new Label(this, SWT.CENTER);
        mLabel.setBounds(getBoundsCentre(5));
        mLabel.setFont(getFontLabel());

        if (isAutoFocus()) {
            mLabelMouseTrackListener = new LabelMouseTrackListener();
            mLabel.addMouseTrackListener(mLabelMouseTrackListener);
        } else {
            mLabelMouseListener = new LabelMouseListener();
            mLabel.addMouseListener(mLabelMouseListener);
        }

        mTextKeyListener = new TextKeyListener();
        mText.addKeyListener(mTextKeyListener);

        mTextFocusListener = new TextFocusListener();
        mText.addFocusListener(mTextFocusListener);

        this.setBackground(SWTResourceManager.getColor(Preferences.getInstance().getRGB(
                PreferencesConstantes.CLE_GRILLE_COULEUR_FOND_VARIABLE)));
        this.setForeground(SWTResourceManager.getColor(Preferences.getInstance().getRGB(
                PreferencesConstantes.CLE_GRILLE_COULEUR_POLICE_VARIABLE)));

        // Menu creation attaches the menu to mText and mLabel, so it must run after both are
        // built.
        creerMenusContextuels();
    }

    /**
     * Génère le menu contextuel.
     */
    private void creerMenusContextuels() {
        final Menu vMenu = new Menu(getShell(), SWT.POP_UP);

        // Adds one push item per possible value, labelled by GrilleUtil.entierToChar;
        // PopupMenuListener appends the item's own text.
        for (int i = 0; i < getTailleGrille().getNbPossibilites(); i++) {
            final MenuItem vMenuItem = new MenuItem(vMenu, SWT.PUSH);
            vMenuItem.setText(GrilleUtil.entierToChar(i) + "");
            vMenuItem.addSelectionListener(new PopupMenuListener());
        }

        new MenuItem(vMenu, SWT.SEPARATOR);

        final MenuItem vReinitialiserMenuItem = new MenuItem(vMenu, SWT.PUSH);
        vReinitialiserMenuItem.setText(Messages.getMessage("GrilleVue.reinitialier.popupMenu"));
        vReinitialiserMenuItem.addSelectionListener(new SelectionListenerAbstract() {
            @Override
            protected void handle(final SelectionEvent pEvent) {
                reinitialiser();
            }
        });

        // The same menu instance serves both widgets, so it is available in both display mode and
        // edit mode.
        mText.setMenu(vMenu);
        mLabel.setMenu(vMenu);
    }

    protected void basculeLabelText() {
        formatterText();

        // Editing starts from the displayed value, which was already normalised the last time the
        // Text was closed.
        mText.setText(mLabel.getText());
        mLabel.setVisible(false);
        mText.setVisible(true);
        // The Text must hold focus so that keys reach TextKeyListener and leaving it fires
        // TextFocusListener.
        mText.setFocus();
        // On mémorise la valeur dans le cas d'un déplacement par valeur (autoFocus)
        mAncienneValeur = mText.getText();
    }

    protected void formatterText() {
        mText.setFont(getFontText());
    }

    protected void basculeTextLabel() {
        // formatterLabel normalises the Text and copies it into the label before majCouleurs picks
        // colours from the resulting length.
        formatterLabel();
        majCouleurs();

        mText.setVisible(false);
        mLabel.setVisible(true);
        // On mémorise la valeur dans le cas d'un déplacement par valeur (autoFocus)
        if (mAncienneValeur == null || !mAncienneValeur.equals(mLabel.getText())) {
            // A change is reported only when the text differs from the recorded value, or when
            // nothing was recorded yet. Entering on '5' and leaving with '5' reports nothing;
            // leaving with '57' reports ('5', '57').
            getGrilleVue().historiserEtatCellule(this, mAncienneValeur, mLabel.getText());
            mAncienneValeur = mLabel.getText();
        }
    }

    /**
     * Writes the value into both widgets and reformats them without reporting history or touching
     * mAncienneValeur, then flashes the cell through highlight.
     */
    public void forcerValeur(final String pTexte) {
        mText.setText(pTexte);
        mLabel.setText(pTexte);

        formatterLabel();
        majCouleurs();
        highlight();
    }

    private void highlight() {
        final Color vBackground = getBackground();
        if (mHighLightThread != null) {
            mHighLightThread.arreter();
        }
        // The new thread receives the background colour that was read before the previous thread
        // was told to stop.
        mHighLightThread = new HighLightThread(this, "Highlight", vBackground);
        mHighLightThread.start();
    }

    protected void formatterLabel() {
        // Upper-casing first lets the later steps treat 'a' and 'A' as one value, and letters then
        // sort after digits by byte value.
        mettreEnMajuscules();
        ordonnerValeurs();

        mLabel.setText(mText.getText());
        // A single value or an empty cell sits 5 pixels down; memo text uses offset 1 for more
        // room, for example (0, 1, 30, 29) on a 9x9 grid.
        if (getTailleChamp() < 2) {
            mLabel.setBounds(getBoundsCentre(5));
        } else {
            mLabel.setBounds(getBoundsCentre(1));
        }

        mLabel.setFont(getFontLabel());
    }

    private void mettreEnMajuscules() {
        mText.setText(mText.getText().toUpperCase());
    }

    protected void majCouleurs() {
        // Uses the same threshold as formatterLabel: fewer than two characters means normal
        // colours, otherwise memo colours and the taller memo bounds.
        if (getTailleChamp() < 2) {
            setBackground(SWTResourceManager.getColor(Preferences.getInstance().getRGB(
                    PreferencesConstantes.CLE_GRILLE_COULEUR_FOND_VARIABLE)));
            setForeground(SWTResourceManager.getColor(Preferences.getInstance().getRGB(
                    PreferencesConstantes.CLE_GRILLE_COULEUR_POLICE_VARIABLE)));
        } else { // Mode mémo activé
            mLabel.setBounds(getBoundsCentre(1));
            setBackground(SWTResourceManager.getColor(Preferences.getInstance().getRGB(
                    PreferencesConstantes.CLE_GRILLE_COULEUR_FOND_MEMO)));
            setForeground(SWTResourceManager.getColor(Preferences.getInstance().getRGB(
                    PreferencesConstantes.CLE_GRILLE_COULEUR_POLICE_MEMO)));
        }
    }

    /**
     * Ordonne les valeurs dans le TEXT si la préférence est activée
     */
    private void ordonnerValeurs() {
        // On triche un peu; on ordonne aussi les doublons
        if (mText.getCharCount() > 1) {
            // Runs only with two or more characters. With duplicates refused and ordering on,
            // '3A13' first becomes '3A1' and then '13A'.
            if (!Preferences.getInstance().getBoolean(PreferencesConstantes.CLE_GRILLE_AUTORISER_DOUBLONS)) {
                enleverDoublons();
            }

            if (Preferences.getInstance().getBoolean(PreferencesConstantes.CLE_GRILLE_ORDONNER_VALEURS)) {
                final List<Byte> vList = toByteListe(mText.getText().getBytes());

                Collections.sort(vList);
                mText.setText(toString(vList));
            }
        }
    }

    /**
     * Enlève les doublons du texte saisi.
     */
    private void enleverDoublons() {
        // Works on the bytes of the text and drops each byte already seen, so first occurrences
        // keep their order: '515' gives '51'.
        final List<Byte> vList = toByteListe(mText.getText().getBytes());
        final List<Byte> vDejaVus = new ArrayList<Byte>();

        final Iterator<Byte> vIterator = vList.iterator();
        while (vIterator.hasNext()) {
            final Byte vNext = vIterator.next();
            if (vDejaVus.contains(vNext)) {
                vIterator.remove();
            } else {
                vDejaVus.add(vNext);
            }
        }

        mText.setText(toString(vList));
    }

    private String toString(final List<Byte> pList) {
        String vResultat = "";

        for (final Byte b : pList) {
            // Each byte becomes a one-character string, and the strings are concatenated in list
            // order.
            vResultat += new String(new byte[] { b.byteValue() });
        }

        return vResultat;
    }

    private List<Byte> toByteListe(final byte[] pListe) {
        final List<Byte> vResultat = new ArrayList<Byte>();

        for (final byte b : pListe) {
            vResultat.add(Byte.valueOf(b));
        }

        return vResultat;
    }

    protected Text creeText() {
        final Text text = StaticElementsFactory.getText(this, SWT.NONE);
        text.setBounds(getBoundsCentre(7));
        // The Text starts hidden because a new cell shows its label; the limit of nine characters
        // also caps the length of memo text.
        text.setVisible(false);
        text.setTextLimit(9);

        return text;
    }

    @Override
    protected Rectangle getBoundsCentre(final int dec) {
        // Builds the same (0, dec, side, side - dec) rectangle as the superclass, using the side
        // from getTaillePixels.
        return new Rectangle(0, dec, getTaillePixels(), getTaillePixels() - dec);
    }

    protected Font getFontText() {
        return getFontText(getTailleChamp());
    }

    protected int getTailleChamp() {
        // A disposed cell reports length 0, so font and colour choices fall back to the
        // single-value case.
        if (!isDisposed()) {
            return mText.getText().length();
        } else {
            return 0;
        }
    }

    protected Font getFontText(final int tailleChamp) {

        Font font = null;

        // Text fonts shrink as the text grows. On 9x9, one character uses 12, two use 10, three
        // use 8 and more use 6. On 16x16 the sizes are 10, 8, and 6 from three characters on.
        if (getTailleGrille() == TailleGrille.GRILLE_9_9) {

            if (tailleChamp < 2) {
                font = SWTResourceManager.getFont(12);
            } else if (tailleChamp < 3) {
                font = SWTResourceManager.getFont(10);
            } else if (tailleChamp < 4) {
                font = SWTResourceManager.getFont(8);
            } else {
                font = SWTResourceManager.getFont(6);
            }

        } else {
            if (tailleChamp < 2) {
                font = SWTResourceManager.getFont(10);
            } else if (tailleChamp < 3) {
                font = SWTResourceManager.getFont(8);
            } else {
                font = SWTResourceManager.getFont(6);
            }
        }

        return font;
    }

    protected Font getFontLabel() {

        final int tailleChamp = getTailleChamp();

        Font font = null;

        // One character or none uses bold (14 on 9x9, 12 on 16x16). On 9x9, 2 to 5 characters use
        // 8, 6 use 7 and 7 or more use 5. On 16x16, 2 to 3 characters use 8, 4 to 6 use 6 and 7 or
        // more use 5.
        if (getTailleGrille() == TailleGrille.GRILLE_9_9) {

            if (tailleChamp < 2) {
                font = SWTResourceManager.getFont(14, SWT.BOLD);
            } else if (tailleChamp < 6) {
                font = SWTResourceManager.getFont(8);
            } else if (tailleChamp < 7) {
                font = SWTResourceManager.getFont(7);
            } else {
                font = SWTResourceManager.getFont(5);
            }

        } else {
            if (tailleChamp < 2) {
                font = SWTResourceManager.getFont(12, SWT.BOLD);
            } else if (tailleChamp < 4) {
                font = SWTResourceManager.getFont(8);
            } else if (tailleChamp < 7) {
                font = SWTResourceManager.getFont(6);
            } else {
                font = SWTResourceManager.getFont(5);
            }
        }

        return font;
    }

    @Override
    public void reinitialiser() {
        // Only the widget texts are cleared; fonts, colours and history are not touched here.
        if (!mBloquee) {
            mText.setText("");
            mLabel.setText("");
        }
    }

    protected void removeListeners() {
        mText.removeKeyListener(mTextKeyListener);
        mText.removeFocusListener(mTextFocusListener);

        if (mLabelMouseListener != null) {
            mLabel.removeMouseListener(mLabelMouseListener);
        }
        if (mLabelMouseTrackListener != null) {
            mLabel.removeMouseTrackListener(mLabelMouseTrackListener);
        }
    }

    public boolean isBloquee() {
        return mBloquee;
    }

    @Override
    public void bloquer() {
        mBloquee = true;
        // Detaching the listeners first stops clicks, hover and keys from reopening the Text.
        // perdFocus then closes an open Text, which may report a value change before the blocked
        // cell is reported.
        removeListeners();
        perdFocus();
        getGrilleVue().historiserCelluleBloquee(this);
    }

    @Override
    public char getValeur() {
        char vValeur = 0;
        // Only a single character counts as a value, so an empty cell or memo text such as '35'
        // returns 0.
        if (getTailleChamp() == 1) {
            vValeur = mText.getText().charAt(0);
        }
        return vValeur;
    }

    @Override
    public void perdFocus() {

        // Closes the Text only when it is showing, so calling this in label mode does nothing.
        if (mText.getVisible()) {
            basculeTextLabel();
        }
    }

    @Override
    public boolean setFocus() {

        // Opens the Text if the label is showing, then lets the composite take focus as usual.
        if (mLabel.getVisible()) {
            basculeLabelText();
        }
        return super.setFocus();
    }

    @Override
    public void setBackground(final Color pColor) {
        super.setBackground(pColor);
        mLabel.setBackground(pColor);
        mText.setBackground(pColor);
    }

    @Override
    public void setForeground(final Color pColor) {
        super.setForeground(pColor);
        mLabel.setForeground(pColor);
        mText.setForeground(pColor);
    }

    protected final class TextFocusListener extends FocusAdapter {
        @Override
        public void focusLost(final FocusEvent e) {
            // Any focus loss on the Text ends editing and runs the history check in
            // basculeTextLabel.
            basculeTextLabel();
        }
    }

    protected final class LabelMouseTrackListener extends MouseTrackAdapter {
        @Override
        public void mouseEnter(final MouseEvent pE) {
            basculeLabelText();
        }
    }

    protected final class LabelMouseListener extends MouseAdapter {
        @Override
        public void mouseDown(final MouseEvent e) {
            basculeLabelText();
        }
    }

    protected final class PopupMenuListener extends SelectionListenerAbstract {
        @Override
        protected void handle(final SelectionEvent pEvent) {
            // The item's text is the value it stands for, as set in creerMenusContextuels.
            final MenuItem vMenuItem = (MenuItem) pEvent.widget;
            ajouteValeur(vMenuItem.getText());
        }
    }

    /**
     * Appends a value from the context menu to both widgets and reformats them. No history is
     * recorded here. A blocked cell keeps its value, as in reinitialiser.
     */
    protected void ajouteValeur(final String pValeur) {
        if (mBloquee) {
            return;
        }
        mLabel.setText(mLabel.getText() + pValeur);
        mText.setText(mText.getText() + pValeur);
        formatterLabel();
        formatterText();
        majCouleurs();
    }

    protected final class TextKeyListener extends KeyAdapter {
        @Override
        public void keyPressed(final KeyEvent e) {
            // Accepts 1 to 9 on every grid, plus A to G in either case on 16x16 grids: 9 digits
            // and 7 letters make 16 values.
            boolean vCaractereOK = e.character >= '1' && e.character <= '9';
            vCaractereOK |= getTailleGrille() == TailleGrille.GRILLE_16_16 && e.character >= 'A' && e.character <= 'G';
            vCaractereOK |= getTailleGrille() == TailleGrille.GRILLE_16_16 && e.character >= 'a' && e.character <= 'g';
            if (vCaractereOK) {
                // keyPressed runs before SWT inserts the character, so the font is chosen for
                // length + 1. When text is selected, the key replaces that text and the length may
                // not grow, so the font is left to keyReleased.
                if (mText.getSelectionCount() == 0) {
                    mText.setFont(getFontText(getTailleChamp() + 1));
                }
            } else if (e.character == SWT.ESC || e.character == SWT.CR || e.character == SWT.LF) {
                basculeTextLabel();
            } else if (e.character == SWT.BS || e.character == SWT.DEL) {
                // On autorise la suppression de caractères
            } else if (e.keyCode == SWT.ARROW_RIGHT || e.keyCode == SWT.END) {
                // Right and End leave the cell only when the caret is at the end with nothing
                // selected, so inside the text they still move the caret.
                if (mText.getSelectionCount() == 0 && mText.getCaretPosition() == mText.getCharCount()) {
                    getGrilleVue().changerCelluleActive(CelluleVariable.this, e.keyCode);
                }
            } else if (e.keyCode == SWT.ARROW_LEFT || e.keyCode == SWT.HOME) {
                // Left and Home leave the cell only from caret position 0 with no selection.
                if (mText.getSelectionCount() == 0 && mText.getCaretPosition() == 0) {
                    getGrilleVue().changerCelluleActive(CelluleVariable.this, e.keyCode);
                }
            } else if (e.keyCode == SWT.ARROW_UP || e.keyCode == SWT.ARROW_DOWN || e.keyCode == SWT.PAGE_UP
                    || e.keyCode == SWT.PAGE_DOWN) {
                getGrilleVue().changerCelluleActive(CelluleVariable.this, e.keyCode);
            } else {
                // Any other key, such as '0', 'H' or a space, is cancelled through doit and never
                // reaches the Text.
                e.doit = false;
            }
        }

        @Override
        public void keyReleased(final KeyEvent e) {
            // Once the key has taken effect, font and colours are recomputed from the real length,
            // so deleting back to one character restores normal colours.
            mText.setFont(getFontText());
            majCouleurs();
        }
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

}
