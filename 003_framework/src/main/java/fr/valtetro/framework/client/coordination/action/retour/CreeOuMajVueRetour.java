package fr.valtetro.framework.client.coordination.action.retour;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;

/**
 * Enregistre le modèle d'une vue, affiche la vue (en la créant au besoin) et lui passe le modèle.
 */
public class CreeOuMajVueRetour implements RetourInterface {
    private final String mVueId;
    private final String mVueIdSecondaire;
    private final ModeleInterface mModele;

    /**
     * @param pVueId
     *            id de la vue
     * @param pModele
     *            modèle de la vue
     */
    public CreeOuMajVueRetour(String pVueId, ModeleInterface pModele) {
        this(pVueId, null, pModele);
    }

    /**
     * @param pVueId
     *            id de la vue
     * @param pVueIdSecondaire
     *            id secondaire de la vue
     * @param pModele
     *            modèle de la vue
     */
    public CreeOuMajVueRetour(String pVueId, String pVueIdSecondaire, ModeleInterface pModele) {
        mVueId = pVueId;
        mVueIdSecondaire = pVueIdSecondaire;
        mModele = pModele;
    }

    public String getVueId() {
        return mVueId;
    }

    public String getVueIdSecondaire() {
        return mVueIdSecondaire;
    }

    public ModeleInterface getModele() {
        return mModele;
    }
}
