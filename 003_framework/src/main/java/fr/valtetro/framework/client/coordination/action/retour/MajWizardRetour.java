package fr.valtetro.framework.client.coordination.action.retour;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;

/**
 * Passe un nouveau modèle au wizard ouvert.
 */
public class MajWizardRetour implements RetourInterface {
    private final String mWizardId;
    private final ModeleInterface mModele;

    /**
     * @param pWizardId
     *            id du wizard
     * @param pModele
     *            modèle du wizard
     */
    public MajWizardRetour(String pWizardId, ModeleInterface pModele) {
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
