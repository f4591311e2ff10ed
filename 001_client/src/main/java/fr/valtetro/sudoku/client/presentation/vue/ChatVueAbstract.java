/*
 * Displays a chat: a read-only styled transcript above an input row with a smiley menu and a send
 * button, plus a toolbar action that clears the transcript. Subclasses supply the top area, the
 * send action class, its form and the clear hook. modeleChange passes each model message after the
 * last shown index to affiche. affiche puts the sender in bold and the text in the message colour,
 * or centres server messages. checkSmiley swaps each smiley code for one space and records that
 * offset and image in two parallel lists, and the paint listener draws the image over that space.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.framework.client.presentation.form.FormInterface;
import fr.valtetro.framework.client.presentation.listener.SelectionListenerAbstract;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.modele.ChatModeleAbstract;
import fr.valtetro.sudoku.common.bean.CouleurBean;
import fr.valtetro.sudoku.common.bean.MessageChatBean;
import fr.valtetro.sudoku.common.bean.ParametreMessageChatBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.PaintObjectEvent;
import org.eclipse.swt.custom.PaintObjectListener;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.GlyphMetrics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Text;

public abstract class ChatVueAbstract extends ClientVueAbstract {
    private static final Logger LOG = Logger.getLogger(ChatVueAbstract.class);

    protected Text mZoneSaisieTexte;

    /**
     * Index in the model's message list of the last message appended to the transcript; -1 means
     * none, so the next modeleChange starts from index 0.
     */
    private int mIndexDernierMessageAffiche = -1;
    /**
     * Text placed between the sender's name and the message. Its length sizes the bold style, so
     * initialiserComposants must load it before any message is shown.
     */
    private String mSeparateur = null;
    protected StyledText mMessageText;
    protected Button mValiderButton;
    private ActionSwtAbstract mViderAction;
    /**
     * Transcript offsets of the spaces that stand for smileys. Entry i goes with entry i of
     * mImages, and the clear action empties both lists together.
     */
    private List<Integer> mOffsetsImages = new ArrayList<Integer>();
    private List<Image> mImages = new ArrayList<Image>();
    private Button mSmileyButton;
    /**
     * Smiley codes in the order checkSmiley scans them and the menu lists them; the number selects
     * the image file smileys/<number>.gif. The list is static, so every chat view shares it.
     */
    private static final List<Smiley> SMILEYS = new ArrayList<Smiley>();

    static {
        SMILEYS.add(new Smiley(":)", 5));
        SMILEYS.add(new Smiley(":-D", 1));
        SMILEYS.add(new Smiley(":-)", 3));
        SMILEYS.add(new Smiley(";-)", 4));
        SMILEYS.add(new Smiley(":D", 2));
        SMILEYS.add(new Smiley("8-|", 6));
        SMILEYS.add(new Smiley(":(", 9));
        SMILEYS.add(new Smiley(":-(", 7));
        SMILEYS.add(new Smiley(":o(", 8));
        SMILEYS.add(new Smiley(":-O", 10));
        SMILEYS.add(new Smiley("X[]", 12));
        SMILEYS.add(new Smiley(":-P", 16));
        SMILEYS.add(new Smiley("%-)", 17));
        SMILEYS.add(new Smiley(":-!", 18));
        SMILEYS.add(new Smiley(":|", 19));
    }

    /**
     * Builds the top area (from the subclass) and the input row in a one-column grid, then
     * installs the painter that draws smiley images over their reserved glyphs.
     */
    public void initialiserComposants(Composite pParent) {

        mSeparateur = getMessage("ChatGlobal.separateur.message"); //$NON-NLS-1$

        pParent.setLayout(new GridLayout(1, false));

        creerCompositeHaut(pParent);

        creerCompositeBas(pParent);

        mMessageText.addPaintObjectListener(new PaintObjectListener() {
            public void paintObject(PaintObjectEvent event) {
                GC gc = event.gc;
                StyleRange style = event.style;
                int start = style.start;

                // Linear scan: the style range being painted starts at the offset of a placeholder
                // space, and the image recorded for that same offset is drawn.
                for (int i = 0; i < mOffsetsImages.size(); i++) {
                    int offset = mOffsetsImages.get(i);
                    if (start == offset) {
                        Image image = mImages.get(i);
                        int x = event.x;
                        // The reserved glyph's ascent equals the image height (see addImage), so
                        // this puts the bottom of the image on the line's baseline.
                        int y = event.y + event.ascent - style.metrics.ascent;
                        gc.drawImage(image, x, y);
                    }
                }
            }
        });
    }

    /**
     * Reserves room for an image on one character with a length-1 style whose glyph metrics give
     * the image height as ascent, no descent, and the image width as advance. Nothing is drawn
     * here; the paint listener does that.
     */
    protected void addImage(Image image, int offset) {
        StyleRange style = new StyleRange();
        style.start = offset;
        style.length = 1;
        Rectangle rect = image.getBounds();
        style.metrics = new GlyphMetrics(rect.height, 0, rect.width);
        mMessageText.setStyleRange(style);
    }

    /**
     * Lays out one row of four columns: label, input field limited to 100 characters, flat smiley
     * button and send button. The send button and the input field both fire the subclass's send
     * action with the same form. All input starts disabled until setEtatConnecte(true) is called.
     */
    private void creerCompositeBas(Composite pParent) {
        Composite vCompositeBas = new Composite(pParent, SWT.NONE);
        GridLayout vGridLayout = new GridLayout(4, false);
        vGridLayout.marginWidth = 3;
        vGridLayout.marginHeight = 3;
        vCompositeBas.setLayout(vGridLayout);
        vCompositeBas.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        Label vMessageLabel = StaticElementsFactory.getLabel(vCompositeBas, "ChatVue.message.label"); //$NON-NLS-1$
        vMessageLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, true));

        mZoneSaisieTexte = StaticElementsFactory.getText(vCompositeBas);
        mZoneSaisieTexte.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
        mZoneSaisieTexte.setTextLimit(100);

        mSmileyButton = StaticElementsFactory.getButton(vCompositeBas, SWT.FLAT, null);
        mSmileyButton.setImage(SWTResourceManager.getImage("smileys/5.gif")); //$NON-NLS-1$
        mSmileyButton.setToolTipText(getMessage("ChatVue.smiley.tooltip")); //$NON-NLS-1$

        FormInterface vChatGlobalForm = getForm();

        mValiderButton = StaticElementsFactory.getButton(vCompositeBas, "ChatVue.valider.button"); //$NON-NLS-1$

        mValiderButton.setToolTipText(getMessage("ChatVue.valider.tooltip")); //$NON-NLS-1$

        mValiderButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, true));
        mValiderButton.addSelectionListener(new ControleurListener(getEnvoyerActionClass(), vChatGlobalForm));
        mZoneSaisieTexte.addSelectionListener(new ControleurListener(getEnvoyerActionClass(), vChatGlobalForm));

        setEtatConnecte(false);
    }

    /**
     * Enables or disables the send button, the smiley button and the input field together.
     */
    protected void setEtatConnecte(boolean pConnecte) {
        mValiderButton.setEnabled(pConnecte);
        mSmileyButton.setEnabled(pConnecte);
        mZoneSaisieTexte.setEnabled(pConnecte);
    }

    /**
     * Builds a drop-down menu with one item per smiley, showing its code and image, and opens it
     * when the smiley button is pressed. mSmileyButton must already exist when this runs.
     */
    protected void createMenuContextuels() {
        super.createMenuContextuels();
        final Menu vSmileysMenu = new Menu(mSmileyButton);
        for (final Smiley vSmiley : SMILEYS) {
            MenuItem vMenuItem = new MenuItem(vSmileysMenu, SWT.PUSH);
            vMenuItem.setText(vSmiley.getSmiley());
            vMenuItem.setImage(vSmiley.getImage());
            vMenuItem.addSelectionListener(new SelectionListenerAbstract() {

                protected void handle(SelectionEvent pEvent) {
                    // Inserts the code at the caret and moves the caret past it: text "abc", caret
                    // 1 and ":)" give "a:)bc" with the caret at 3.
                    int vCaretPosition = mZoneSaisieTexte.getCaretPosition();
                    String vText = mZoneSaisieTexte.getText();
                    String vResultat = vText.substring(0, vCaretPosition);
                    vResultat += vSmiley.getSmiley();
                    if (vCaretPosition < vText.length()) {
                        vResultat += vText.substring(vCaretPosition);
                    }
                    mZoneSaisieTexte.setText(vResultat);
                    mZoneSaisieTexte.setSelection(vCaretPosition + vSmiley.getSmiley().length());
                    mZoneSaisieTexte.setFocus();
                }

            });
        }

        mSmileyButton.setMenu(vSmileysMenu);
        mSmileyButton.addSelectionListener(new SelectionListenerAbstract() {
            protected void handle(SelectionEvent pEvent) {
                vSmileysMenu.setVisible(true);
            }
        });
    }

    protected abstract Class<? extends ActionInterface> getEnvoyerActionClass();

    protected abstract FormInterface getForm();

    protected abstract void creerCompositeHaut(Composite pParent);

    /**
     * The clear action resets the displayed index, then empties the transcript and both image
     * lists before calling the subclass hook. Afterwards no stored offset points into removed
     * text.
     */
    protected void createToolbars() {
        mViderAction = new ActionSwtAbstract("action.viderChatGlobal", "remove.gif", null, "action.viderChatGlobal.tooltip") { //$NON-NLS-1$ //$NON-NLS-2$
            public void run() {
                mIndexDernierMessageAffiche = -1;
                mMessageText.setText(""); //$NON-NLS-1$
                mImages.clear();
                mOffsetsImages.clear();

                executerActionViderChat();
            }
        };

        ajouteAction(mViderAction);

    }

    protected abstract void executerActionViderChat();

    /**
     * Guarded because focus may be requested before the input field is created.
     */
    public void setFocus() {
        if (mZoneSaisieTexte != null) {
            mZoneSaisieTexte.setFocus();
        }
    }

    /**
     * Only messages past mIndexDernierMessageAffiche are appended, so calling this again with an
     * unchanged model adds nothing. A non-null model must be a ChatModeleAbstract.
     */
    protected void modeleChange(ModeleInterface pModele) {
        if (pModele != null) {
            ChatModeleAbstract vChatModele = (ChatModeleAbstract)pModele;
            // After a send, the input is cleared and refocused. The flag is reset so that the next
            // change does not clear text typed in the meantime.
            if (vChatModele.isMessageEnvoye()) {
                mZoneSaisieTexte.setText(""); //$NON-NLS-1$

                mZoneSaisieTexte.setFocus();
                vChatModele.setMessageEnvoye(false);
            }
            ScrollBar vVerticalBar = mMessageText.getVerticalBar();
            synchronized (mMessageText) {
                // Measured before appending: the view follows new messages only if the user was
                // already scrolled to the bottom; otherwise the scroll position stays where it
                // was.
                boolean vAtBottom = (vVerticalBar.getSelection() + vVerticalBar.getThumb()) >= (vVerticalBar.getMaximum());
                List<MessageChatBean> vMessages = vChatModele.getMessages();
                // Example: with 5 messages in the model and the index at 2, messages 3 and 4 are
                // shown and the index ends at 4.
                if (vMessages.size() - 1 > mIndexDernierMessageAffiche) {
                    while (vMessages.size() - 1 > mIndexDernierMessageAffiche) {
                        mIndexDernierMessageAffiche++;
                        MessageChatBean vMessage = vMessages.get(mIndexDernierMessageAffiche);
                        affiche(vMessage);
                    }
                }
                if (vAtBottom) {
                    mMessageText.setTopIndex(mMessageText.getLineCount());
                }
            }
        }
    }

    /**
     * Appends one message on its own line with redraw turned off. Each style start is taken from
     * the text length before the matching append, so the order of appends below must not change.
     */
    protected void affiche(MessageChatBean pMessage) {
        if (pMessage == null) {
            return;
        }

        mMessageText.setRedraw(false);
        if (mMessageText.getCharCount() > 0) {
            mMessageText.append("\n"); //$NON-NLS-1$
        }
        // Server message: the whole line is centred and takes the message colour when one is set.
        if (pMessage.isMessageServeur()) {
            StyleRange vMessageServeurStyleRange = new StyleRange();
            vMessageServeurStyleRange.start = mMessageText.getText().length();
            if (pMessage.getCouleur() != null) {
                vMessageServeurStyleRange.foreground = toRGB(pMessage.getCouleur());
            }
            String vTexte = getTexteServeur(pMessage);
            mMessageText.append(vTexte);
            // getLineCount() - 1 is the line just appended.
            mMessageText.setLineAlignment(mMessageText.getLineCount() - 1, 1, SWT.CENTER);
            vMessageServeurStyleRange.length = vTexte.length();
            mMessageText.setStyleRange(vMessageServeurStyleRange);
        }
        else {
            // Other messages: the sender's name and the separator in bold, then the text in the
            // message colour. checkSmiley overwrites the text range's length once smileys have
            // shortened the text.
            int vPseudoLength = pMessage.getPseudoEmetteur().length() + mSeparateur.length();
            StyleRange vPseudoStyleRange = new StyleRange();
            vPseudoStyleRange.fontStyle = SWT.BOLD;
            vPseudoStyleRange.start = mMessageText.getText().length();
            vPseudoStyleRange.length = vPseudoLength;

            StyleRange vTexteStyleRange = new StyleRange();
            vTexteStyleRange.start = mMessageText.getText().length() + vPseudoLength;
            vTexteStyleRange.length = pMessage.getTexte().length();
            vTexteStyleRange.foreground = toRGB(pMessage.getCouleur());
            mMessageText.append(pMessage.getPseudoEmetteur());
            mMessageText.append(mSeparateur);
            checkSmiley(pMessage.getTexte(), vTexteStyleRange);
            // Applied after the text is appended; its range lies before the text and is unaffected
            // by smiley replacement.
            mMessageText.setStyleRange(vPseudoStyleRange);
        }
        mMessageText.setRedraw(true);
    }

    /**
     * With a key, each parameter is either translated from its own key or taken as raw text, and
     * the main key is then formatted with the parameters in order. Without a key, the raw text is
     * returned.
     */
    private String getTexteServeur(MessageChatBean pMessage) {
        String vTexte = null;
        if (pMessage.getCleTexte() != null) {
            List<Object> vParametres = new ArrayList<Object>();
            ParametreMessageChatBean[] vCleTexteParametres = pMessage.getCleTexteParametres();
            if (vCleTexteParametres != null) {
                for (ParametreMessageChatBean vParam : vCleTexteParametres) {
                    if (vParam.getCleTexte() != null) {
                        vParametres.add(getMessage(vParam.getCleTexte()));
                    }
                    else {
                        vParametres.add(vParam.getTexte());
                    }
                }
            }
            vTexte = getMessage(pMessage.getCleTexte(), vParametres.toArray());
        }
        else {
            vTexte = pMessage.getTexte();
        }

        return vTexte;
    }

    /**
     * Appends the message text after replacing each smiley code with one space, and registers one
     * image per replaced code at that space's transcript offset.
     */
    private void checkSmiley(String pTexte, StyleRange pTexteStyleRange) {
        String vTexte = pTexte;
        // Transcript length before this text, that is, after the name and separator; each smiley's
        // offset is this value plus its index in the rewritten text.
        int vPositionAvantMsg = mMessageText.getCharCount();
        Map<Integer, Image> vImagesParOffset = new HashMap<Integer, Image>();
        for (Smiley vSmiley : SMILEYS) {
            // Matching ignores case, so ":-p" matches ":-P". The index is the one in the text itself.
            Matcher vMatcher = Pattern.compile(Pattern.quote(vSmiley.getSmiley()), Pattern.CASE_INSENSITIVE)
                    .matcher(vTexte);
            // Each pass searches the rewritten text from its start, so every occurrence is found
            // as the earlier ones are replaced.
            int vIndex = vMatcher.find() ? vMatcher.start() : -1;
            while (vIndex != -1) {
                int vOffset = vPositionAvantMsg + vIndex;
                vImagesParOffset.put(new Integer(vOffset), vSmiley.getImage());
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Smiley trouvé à l'offset " + vOffset + " " + vSmiley); //$NON-NLS-1$ //$NON-NLS-2$
                }

                // Example: for "hi :) ok" with 10 characters already in the transcript, ":)" at
                // index 3 is recorded at offset 13, the text becomes "hi   ok" and one character
                // is removed.
                vTexte = vTexte.substring(0, vIndex) + " " + vTexte.substring(vIndex + vSmiley.getSmiley().length()); //$NON-NLS-1$
                int vCharSupprimes = vSmiley.getSmiley().length() - 1;

                List<Integer> vOffsets = new ArrayList<Integer>();
                vOffsets.addAll(vImagesParOffset.keySet());
                Collections.sort(vOffsets);

                // Offsets recorded after the replaced code move left by the number of removed
                // characters, so that each keeps pointing at its own space.
                for (int i = 0; i < vOffsets.size(); i++) {
                    Integer vAutreOffset = vOffsets.get(i);
                    if (vAutreOffset.intValue() > vOffset) {
                        Image vImage = vImagesParOffset.get(vAutreOffset);
                        vImagesParOffset.remove(vAutreOffset);
                        vImagesParOffset.put(new Integer(vAutreOffset.intValue() - vCharSupprimes), vImage);
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("Décalage du smiley à l'offset " + vAutreOffset + " vers " + (vAutreOffset.intValue() - vCharSupprimes)); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    }
                }

                vIndex = vMatcher.reset(vTexte).find() ? vMatcher.start() : -1;
            }
        }

        // The style length follows the shortened text, because only the rewritten text is
        // appended.
        pTexteStyleRange.length = vTexte.length();
        mMessageText.append(vTexte);
        mMessageText.setStyleRange(pTexteStyleRange);

        // The spaces now exist in the transcript, so their glyphs can be reserved; each offset and
        // its image go into the two parallel lists at matching indexes.
        for (Integer vOffset : vImagesParOffset.keySet()) {
            Image vImage = vImagesParOffset.get(vOffset);
            mOffsetsImages.add(vOffset);
            mImages.add(vImage);
            addImage(vImage, vOffset);
        }
    }

    /**
     * A null colour gives null, which leaves the style's default foreground.
     */
    private Color toRGB(CouleurBean pCouleur) {
        if (pCouleur == null) {
            return null;
        }
        return SWTResourceManager.getColor(pCouleur.getRouge(), pCouleur.getVert(), pCouleur.getBleu());
    }

    /**
     * Re-runs the model update with the current model; only messages not yet shown are appended.
     */
    public void amisIgnoresChange() {
        modeleChange(getModele());
    }

    /**
     * Pairs a smiley code with the number of its image file; the image is loaded on first request
     * and then kept.
     */
    public static class Smiley {
        private String mSmiley = null;
        private int mNumero = 0;
        private Image mImage = null;

        public Smiley(String pSmiley, int pNumero) {
            mSmiley = pSmiley;
            mNumero = pNumero;
        }

        public Image getImage() {
            if (mImage == null) {
                mImage = SWTResourceManager.getImage("smileys/" + mNumero + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            return mImage;
        }

        public int getNumero() {
            return mNumero;
        }

        public String getSmiley() {
            return mSmiley;
        }
    }

}
