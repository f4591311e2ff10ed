package fr.valtetro.sudoku.client.presentation.dialog;

import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.util.SwtUtil;
import fr.valtetro.sudoku.client.presentation.util.Preferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Permet de factoriser les fonctionnalités 
 * - de titre de fenetre
 * - d'image
 */
public abstract class DialogAbstract extends Shell {

    private Shell mShell;

    private Map<String, Button> mCheckBoxes;

    /**
     * Constructeur
     * @param pShell 
     * @param pCleTitre 
     * @param pImage 
     */
    public DialogAbstract(final Shell pShell, final String pCleTitre, final String pImage) {
        // Default style: application-modal, with border, title bar and close box.
        this(pShell, pCleTitre, pImage, SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.APPLICATION_MODAL);
    }

    /**
     * Constructeur
     * @param pShell 
     * @param pCleTitre 
     * @param pImage 
     * @param pStyle 
     */
    public DialogAbstract(final Shell pShell, final String pCleTitre, final String pImage, final int pStyle) {
        super(pShell, pStyle);
        // One checkbox per preference key; associating a second checkbox with the same key
        // replaces the first.
        mCheckBoxes = new HashMap<String, Button>();
        mShell = pShell;
        setText(StaticElementsFactory.getMessage(pCleTitre));

        // The image is optional; with null the dialog gets no icon of its own.
        if (pImage != null) {
            setImage(SWTResourceManager.getImage(pImage));
        }
    }

    /**
	 * Affiche la boite de dialogue
	 */
	@Override
	public void open() {
		// Content is built before the button bar so the bar comes last in the layout. pack() must
		// run before centring so centring uses the final size.
		creerComposants();
		creerBarreBoutons(this);
		pack();
		layout(true, true);
		centrerSurEcran();
		super.open();
	}

	/**
	 * Cree les composants
	 */
	protected abstract void creerComposants();
	
	/**
	 * Cree la barre des boutons et la place sur pParent.
	 * 
	 * @param pParent
	 */
	protected abstract void creerBarreBoutons(Composite pParent);

	/**
     * Charger les preferences
     */
    protected void chargerPreferences() {
        // Each associated checkbox takes the stored boolean for its key. Does nothing when no
        // checkbox is associated.
        Set<String> vCles = mCheckBoxes.keySet();
        for (String vCle : vCles) {
            Button vButton = mCheckBoxes.get(vCle);
            vButton.setSelection(Preferences.getInstance().getBoolean(vCle));
        }
    }

    /**
     * Sauvegarder les preferences
     */
    protected void sauvegarderPreferences() {
        Set<String> vCles = mCheckBoxes.keySet();
        for (String vCle : vCles) {
            Button vButton = mCheckBoxes.get(vCle);
            // Writes each checkbox state back under the key it was loaded from.
            Preferences.getInstance().setValue(vCle, vButton.getSelection());
        }
    }

	/**
     * Associer une preference et une checkbox
     * @param pCheck 
     * @param pCle 
     */
    protected void associerPreferenceCheckBox(final Button pCheck, final String pCle) {
        mCheckBoxes.put(pCle, pCheck);
    }

    /**
     * Autorise l'heritage de Shell.
     */
    protected void checkSubclass() {
        //do nothing
    }

    /**
	 * Centre la boite de dialogue sur l'ecran.
	 */
	protected void centrerSurEcran() {
		// Receives the parent shell given to the constructor and this dialog, since getShell() on
		// a Shell returns itself.
		SwtUtil.centrerSurEcran(mShell, getShell());
	}

}
