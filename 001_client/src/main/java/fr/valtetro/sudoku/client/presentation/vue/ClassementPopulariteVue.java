/*
 * Popularity ranking view: adds a bold centred title under the inherited top area and sets its
 * tooltip from a message key. Refreshing asks the coordinator to run
 * DemanderClassementPopulariteAction without any form data.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.action.DemanderClassementPopulariteAction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ClassementPopulariteVue extends ClassementVueAbstract {

    public static final String ID = "n"; //$NON-NLS-1$

    public ClassementPopulariteVue() {
        setTitleToolTip(getMessage("ClassementPopulariteVue.tooltip")); //$NON-NLS-1$
    }

    protected void creerComposantsHaut(Composite pParent) {
        super.creerComposantsHaut(pParent);
        Label vTitre = StaticElementsFactory.getLabelGrasCentre(pParent, "ClassementPopulariteVue.titre.label"); //$NON-NLS-1$
        vTitre.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
    }

    /**
     * Adds nothing to the inherited bottom area.
     */
    protected void creerComposantsBas(Composite pParent) {
        super.creerComposantsBas(pParent);
    }

    protected void rafraichir() {
        Coordinateur.getInstance().executerAction(DemanderClassementPopulariteAction.class);
    }

    /**
     * Returns the fixed identifier held in ID.
     */
    public String getId() {
        return ID;
    }

}
