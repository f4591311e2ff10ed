package fr.valtetro.sudoku.client.presentation.dialog.aide;

import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Cette classe correspond au paragraphe du menu tournoi de l'aide.
 * 
 * 
 */
public class TournoiAideDialog extends AideDialogAbstract {

	/**
	 * Constructeur.
	 */
	public TournoiAideDialog() {
		// Must match getCleTitreAide(): the same key gives both the window title and the heading.
		super("TournoiAideDialog.titre");
	}

	/**
	 * @return "TournoiAideDialog.titre";
	 */
	@Override
	protected String getCleTitreAide() {
		return "TournoiAideDialog.titre"; 
	}
	
	/**
	 * @return emplacement de l'image
	 */
	@Override
	protected String getEmplacementImage() {
		// Path given to SWTResourceManager.getImage, in the aide/ folder.
		return "aide/tournoi.gif";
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
		StaticElementsFactory.getLabel(pTexteComposite, SWT.WRAP, "TournoiAideDialog.texte.label");		
	}
	
	

}
