package fr.valtetro.sudoku.client.presentation.dialog.aide;

import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Cette classe correspond au chapitre de regles du sudoku.
 * 
 */
public class ReglesSudokuAideDialog extends AideDialogAbstract {

	/**
	 * Constructeur.
	 */
	public ReglesSudokuAideDialog() {
		// Must match getCleTitreAide(): the same key gives both the window title and the heading.
		super("ReglesSudokuAideDialog.titre");
	}

	/**
	 * @return "ReglesSudokuAideDialog.titre";
	 */
	@Override
	protected String getCleTitreAide() {
		return "ReglesSudokuAideDialog.titre"; 
	}
	
	/**
	 * @return emplacement de l'image
	 */
	@Override
	protected String getEmplacementImage() {
		// Path given to SWTResourceManager.getImage, in the aide/ folder.
		return "aide/grille.gif";
	}

	/**
	 * Remplir avec le texte approprié
	 * @param pTexteComposite
	 */
	@Override
	protected void remplirTexte(final Composite pTexteComposite){
		// FillLayout lets the wrapping label fill the text composite, whose width hint is 300
		// pixels.
		pTexteComposite.setLayout(new FillLayout());
		StaticElementsFactory.getLabel(pTexteComposite, SWT.WRAP, "ReglesSudokuAideDialog.texte.label");		
	}
	
}
