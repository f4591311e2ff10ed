package fr.valtetro.sudoku.client.presentation.dialog.aide;

import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Cette classe correspond au chapitre d'accueil du sudoku
 */
public class AccueilAideDialog extends AideDialogAbstract {

	/**
	 * Constructeur.
	 */
	public AccueilAideDialog() {
		// Must match getCleTitreAide(): the same key gives both the window title and the heading.
		super("AccueilAideDialog.titre");
	}

	/**
	 * @return "AccueilAideDialog.titre";
	 */
	@Override
	protected String getCleTitreAide() {
		return "AccueilAideDialog.titre"; 
	}
	
	/**
	 * @return emplacement de l'image
	 */
	@Override
	protected String getEmplacementImage() {
		// Unlike the other chapters, this image is not under the aide/ folder.
		return "logo.gif";
	}

	/**
	 * Remplir avec le texte approprié
	 * @param pTexteComposite
	 */
	@Override
	protected void remplirTexte(final Composite pTexteComposite){
		// FillLayout lets the wrapping label take the 300-pixel width hint of the text composite.
		pTexteComposite.setLayout(new FillLayout());
		StaticElementsFactory.getLabel(pTexteComposite, SWT.WRAP, "AccueilAideDialog.texte.label");		
	}

	

}
