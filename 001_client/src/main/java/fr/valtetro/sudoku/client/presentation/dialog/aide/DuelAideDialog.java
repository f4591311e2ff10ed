package fr.valtetro.sudoku.client.presentation.dialog.aide;

import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Cette classe correspond au duel.
 * 
 * 
 */
public class DuelAideDialog extends AideDialogAbstract {

	/**
	 * Constructeur.
	 */
	public DuelAideDialog() {
		// Must match getCleTitreAide(): the same key gives both the window title and the heading.
		super("DuelAideDialog.titre");
	}

	/**
	 * @return "DuelAideDialog.titre";
	 */
	@Override
	protected String getCleTitreAide() {
		return "DuelAideDialog.titre"; 
	}
	
	/**
	 * @return emplacement de l'image
	 */
	@Override
	protected String getEmplacementImage() {
		// Path given to SWTResourceManager.getImage, in the aide/ folder.
		return "aide/duel.gif";
	}

	/**
	 * Remplir avec le texte approprié
	 * @param pTexteComposite
	 */
	@Override
	protected void remplirTexte(final Composite pTexteComposite){
		// FillLayout lets the wrapping label fill the 300-pixel-wide text composite.
		pTexteComposite.setLayout(new FillLayout());
		StaticElementsFactory.getLabel(pTexteComposite, SWT.WRAP, "DuelAideDialog.texte.label");		
	}
	

}
