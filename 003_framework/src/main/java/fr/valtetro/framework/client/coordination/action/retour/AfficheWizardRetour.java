package fr.valtetro.framework.client.coordination.action.retour;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;

/**
 * Ouvre un wizard avec son modèle.
 */
public class AfficheWizardRetour implements RetourInterface {
    private final String mWizardId;
    private final ModeleInterface mModele;

    /**
     * @param pWizardId
     *            id du wizard
     * @param pModele
     *            modèle du wizard, éventuellement null
     */
    public AfficheWizardRetour(String pWizardId, ModeleInterface pModele) {
        mWizardId = pWizardId;
        mModele = pModele;
    }

    public String getWizardId() {
        return mWizardId;
    }

    public ModeleInterface getModele() {
        return mModele;
    }
}
