package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Affiche une perspective, met à jour ses menus et lance ses actions d'initialisation.
 */
public class ChangePerspectiveRetour implements RetourInterface {
    private final String mPerspectiveId;

    /**
     * @param pPerspectiveId
     *            id de la perspective
     */
    public ChangePerspectiveRetour(String pPerspectiveId) {
        mPerspectiveId = pPerspectiveId;
    }

    public String getPerspectiveId() {
        return mPerspectiveId;
    }
}
