/*
 * Shows the licence text from a classpath resource in a read-only, wrapped, scrolling text box
 * with a close button. The inherited open runs creerComposants before creerBarreBoutons, so the
 * single-column layout already exists when the button is added and placed below the text.
 */
package fr.valtetro.sudoku.client.presentation.dialog;

import fr.valtetro.framework.client.presentation.listener.SelectionListenerAbstract;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.common.exception.DeveloppementException;
import fr.valtetro.sudoku.common.util.IOUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialogue avec la licence
 */
public class LicenceDialog extends DialogAbstract {
	
    private Button mFermerButton;


    /**
     * Constructeur
     * @param pShell
     */
	public LicenceDialog(final Shell pShell) {
		// A null image key means no window icon is set.
		super(pShell, "LicenceDialog.titre", null);
	}

	/**
     * Cree les composants
     */
    @Override
    protected void creerComposants() {

        GridLayout vGridLayout = new GridLayout(1,
                                                true);
        this.setLayout(vGridLayout);

        // The text and the button sit in the one column of this shell, so the button takes the row
        // under the text.
        StyledText vLicenceText = new StyledText(this, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);
        vLicenceText.setEditable(false);
        // The 500 by 300 hints fix the text box's preferred size, which pack then uses to size the
        // window.
        vLicenceText.setLayoutData(new GridData(500, 300));
        try 
        {
			chargerLicence(vLicenceText);
		}
        catch (IOException pEx) 
        {
			// Wrapping the IOException as DeveloppementException makes open fail before the shell
			// is shown.
			throw new DeveloppementException("Exception lors de la lecture de la licence", pEx);
		}
    }

    /**
     * Cree les boutons
     */
    @Override
    protected void creerBarreBoutons(final Composite pParent) {        
        mFermerButton = StaticElementsFactory.getButton(this, "LicenceDialog.fermer.button");
        mFermerButton.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
        mFermerButton.addSelectionListener(new SelectionListenerAbstract() {

            @Override
            protected void handle(SelectionEvent pEvent) {
                close();
            }


        });
        mFermerButton.setFocus();
    }
	
    /**
     * Remplir le texte de la licence
     * @param pLicenceText
     * @throws java.io.IOException 
     */
    private void chargerLicence(final StyledText pLicenceText) throws IOException {
    	// The leading slash makes the lookup start at the classpath root, not this class's
    	// package.
    	InputStream vIS = LicenceDialog.class.getResourceAsStream("/licence.txt");
    	BufferedReader vBR = new BufferedReader(new InputStreamReader(vIS));
    	String vLigne = null;
    	try
    	{
    		do
    		{
    			// readLine strips line endings, so each line is appended with CRLF, the last one
    			// too. An empty resource leaves the text box empty.
    			vLigne = vBR.readLine();
    			if (vLigne != null)
    			{
    				pLicenceText.append(vLigne);
    				pLicenceText.append("\r\n");
    			}
    		}
    		while (vLigne  != null);
    	}
    	finally
    	{
    		// This runs in finally, so the reader is closed even when readLine throws.
    		IOUtil.close(vBR);
    	}
    }
}
