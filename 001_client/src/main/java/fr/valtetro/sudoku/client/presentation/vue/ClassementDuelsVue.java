/*
 * Duel ranking view: adds a bold centred title under the inherited top area, and refreshing asks
 * the coordinator to run DemanderClassementDuelsAction without any form data.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.action.DemanderClassementDuelsAction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ClassementDuelsVue extends ClassementVueAbstract {

    public static final String ID = "o"; //$NON-NLS-1$

    public ClassementDuelsVue() {
        // The tooltip is set once, in the constructor, from a message key.
        setTitleToolTip(getMessage("ClassementDuelsVue.tooltip")); //$NON-NLS-1$
    }

    protected void creerComposantsHaut(Composite pParent) {
        super.creerComposantsHaut(pParent);
        Label vTitre = StaticElementsFactory.getLabelGrasCentre(pParent, "ClassementDuelsVue.titre.label"); //$NON-NLS-1$
        vTitre.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
    }

    protected void rafraichir() {
        Coordinateur.getInstance().executerAction(DemanderClassementDuelsAction.class);
    }

    /**
     * Returns the fixed identifier held in ID.
     */
    public String getId() {
        return ID;
    }

}
