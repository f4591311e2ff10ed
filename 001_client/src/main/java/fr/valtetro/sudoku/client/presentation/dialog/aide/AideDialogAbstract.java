package fr.valtetro.sudoku.client.presentation.dialog.aide;

import fr.valtetro.framework.client.presentation.listener.SelectionListenerAbstract;
import fr.valtetro.framework.client.presentation.provider.LabelProviderAbstract;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.util.SwtUtil;
import fr.valtetro.sudoku.client.presentation.dialog.DialogAbstract;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Classe qui implemente la structure type des boites de dialogue
 * d'aide : 2 zones.
 * - une zone a gauche: image decorative
 * - une zone a droite: un label invite a lire
 * - en bas une zone a boutons
 */
public abstract class AideDialogAbstract extends DialogAbstract {



	/**
	 * Construction du dialog
	 * @param pCleTitre la cle du titre dans le fichier de proprietes.
	 */
	public AideDialogAbstract(final String pCleTitre) {
		// Every help chapter is parented to the main window and shows the aide.png icon.
		super(SwtUtil.getMainWindowShell(), pCleTitre, "aide.png");
	}
	
	/**
     * Cree les boutons
     */
    @Override
    protected void creerBarreBoutons(final Composite pParent) {
        Composite vBarreBoutonsComposite = StaticElementsFactory.getComposite(pParent);
        // Four columns: chapter label, combo, validate button, close button.
        vBarreBoutonsComposite.setLayout(new GridLayout(4, false));
        // Spans both columns of the two-column layout built in creerComposants().
        vBarreBoutonsComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

        StaticElementsFactory.getLabel(vBarreBoutonsComposite, "AideDialog.chapitre.label");
        final ComboViewer vChapitreComboViewer = new ComboViewer(vBarreBoutonsComposite);
        vChapitreComboViewer.setContentProvider(new ArrayContentProvider());
        vChapitreComboViewer.setLabelProvider(new LabelProviderAbstract() {
            @Override
            public String getText(final Object pElement) {
                // Each entry shows the chapter's window title, already resolved from its message
                // key in the constructor.
                return ((AideDialogAbstract) pElement).getText();
            }

        });
        // New chapter dialogs are created each time a help dialog builds its button bar. Each one
        // is a Shell parented to the main window; those not opened are freed with this dialog.
        final List<AideDialogAbstract> vChapitres = getChapitres();
        vChapitreComboViewer.setInput(vChapitres);
        addDisposeListener(pEvent -> vChapitres.stream().filter(vChapitre -> !vChapitre.isDisposed() && !vChapitre.isVisible())
                .forEach(AideDialogAbstract::dispose));

        Button vValiderButton = StaticElementsFactory.getButton(vBarreBoutonsComposite, "AideDialog.valider.bouton");
        vValiderButton.addSelectionListener(new SelectionListenerAbstract() {

            @Override
            protected void handle(final SelectionEvent pEvent) {
                // Without a selection the button does nothing.
                if (!vChapitreComboViewer.getSelection().isEmpty()) {
                	AideDialogAbstract vDialogue = (AideDialogAbstract) ((StructuredSelection) vChapitreComboViewer.getSelection()).getFirstElement();
                    // The chosen chapter opens before this one closes. Choosing the current
                    // chapter opens a separate instance.
                    vDialogue.open();
                    close();
                }
            }


        });

        Button vFermerButton = StaticElementsFactory.getButton(vBarreBoutonsComposite, "AideDialog.fermer.bouton");
        // END alignment with horizontal grab pushes the close button to the right edge.
        vFermerButton.setLayoutData(new GridData(SWT.END, GridData.CENTER, true, true));
        vFermerButton.addSelectionListener(new SelectionListenerAbstract() {

            @Override
            protected void handle(final SelectionEvent pEvent) {
                close();
            }


        });

        vFermerButton.setFocus();
    }

    /**
     * Recuperation des chapitres de l'aide.
     * @return la liste des dialogues d'aide a afficher dans la combo (chapitres)
     */
    private List<AideDialogAbstract> getChapitres() {
        // Insertion order is the order shown in the combo.
        List<AideDialogAbstract> vChapitres = new ArrayList<AideDialogAbstract>();
        vChapitres.add(new AccueilAideDialog());
        vChapitres.add(new ReglesSudokuAideDialog());
        
        vChapitres.add(new JeuSurInternetAideDialog());
        vChapitres.add(new TournoiAideDialog());
        vChapitres.add(new DuelAideDialog());        
        vChapitres.add(new AmisIgnoresSudokuAideDialog());

        return vChapitres;
    }

	
    /**
     * Creation du squellette du dialog
     * 2 zones : zone de l'image et zone du texte.
     */
	@Override
	protected void creerComposants(){
		GridLayout vGridLayout = new GridLayout(2, false);
		vGridLayout.horizontalSpacing = 20;
		vGridLayout.verticalSpacing = 20;
		vGridLayout.marginHeight = 20;
		vGridLayout.marginWidth = 20;

		setLayout(vGridLayout);
		Label vTitreLabel = StaticElementsFactory.getLabel(this, getCleTitreAide());
		vTitreLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		// J'agrandis la taille de la police par 2.
		FontData vFontData[] = vTitreLabel.getFont().getFontData();
		// Doubles the label's current font height, e.g. 9 pt becomes 18 pt, bold italic. Only the
		// first FontData entry is used.
		vTitreLabel.setFont(SWTResourceManager.getFont(2 * vFontData[0].getHeight(), SWT.BOLD | SWT.ITALIC));


		// Image decorative
		Label vImageLabel = StaticElementsFactory.getLabel(this, null);

		// The image column takes no extra width, so spare width goes to the text column.
		vImageLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, true));
		vImageLabel.setImage(SWTResourceManager.getImage(getEmplacementImage()));

		
		final Composite vTexteComposite = StaticElementsFactory.getComposite(this);
		GridData vGridData = new GridData(SWT.CENTER, SWT.CENTER, true, true);
		// Limits the width of the wrapped text so pack() does not lay it out on one long line.
		vGridData.widthHint = 300;
		vTexteComposite.setLayoutData(vGridData);

		// Subclasses choose the composite's layout and add its content.
		remplirTexte(vTexteComposite);
		
		Label vSeparateurLabel = StaticElementsFactory.getLabel(this, SWT.HORIZONTAL | SWT.SEPARATOR, null);
		// The separator spans both columns; the button bar is added below it by open().
		vSeparateurLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
	}

	/**
	 * Classe appelant sur le texte a remplir
	 * @param pTexteComposite 
	 */
	protected abstract void remplirTexte(final Composite pTexteComposite);

	/**
	 * Recuperation de l'image appropriee
	 * @return emplacement de l'image
	 */
	protected abstract String getEmplacementImage();

	/**
	 * Recuperation de la cle titre dans les fichiers de properties
	 * 
	 * @return cle du titre
	 */
	protected abstract String getCleTitreAide();
}
