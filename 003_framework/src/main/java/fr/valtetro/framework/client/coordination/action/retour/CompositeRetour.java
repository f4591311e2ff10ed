package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Suite de retours appliqués dans l'ordre du tableau ; les cases null sont sautées.
 */
public class CompositeRetour implements RetourInterface {
    private final RetourInterface[] mRetours;

    /**
     * @param pRetours
     *            les retours, dans l'ordre où les appliquer
     */
    public CompositeRetour(RetourInterface[] pRetours) {
        mRetours = pRetours;
    }

    public RetourInterface[] getRetours() {
        return mRetours;
    }
}
