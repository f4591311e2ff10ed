package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Ferme un wizard s'il est ouvert.
 */
public class FermeWizardRetour implements RetourInterface {
    private final String mWizardId;

    /**
     * @param pWizardId
     *            id du wizard
     */
    public FermeWizardRetour(String pWizardId) {
        mWizardId = pWizardId;
    }

    public String getWizardId() {
        return mWizardId;
    }
}
