package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Ferme une vue si elle est ouverte.
 */
public class FermeVueRetour implements RetourInterface {
    private final String mVueId;
    private final String mVueIdSecondaire;

    /**
     * @param pVueId
     *            id de la vue
     */
    public FermeVueRetour(String pVueId) {
        this(pVueId, null);
    }

    /**
     * @param pVueId
     *            id de la vue
     * @param pVueIdSecondaire
     *            id secondaire de la vue
     */
    public FermeVueRetour(String pVueId, String pVueIdSecondaire) {
        mVueId = pVueId;
        mVueIdSecondaire = pVueIdSecondaire;
    }

    public String getVueId() {
        return mVueId;
    }

    public String getVueIdSecondaire() {
        return mVueIdSecondaire;
    }
}
