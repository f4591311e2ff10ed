package fr.valtetro.framework.client.coordination.action.retour;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;

/**
 * Enregistre le modèle d'une vue et le passe à la vue si elle est ouverte, sans jamais l'ouvrir.
 */
public class MajVueRetour implements RetourInterface {
    private final String mVueId;
    private final String mVueIdSecondaire;
    private final ModeleInterface mModele;

    /**
     * @param pVueId
     *            id de la vue
     * @param pModele
     *            modèle de la vue
     */
    public MajVueRetour(String pVueId, ModeleInterface pModele) {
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
    public MajVueRetour(String pVueId, String pVueIdSecondaire, ModeleInterface pModele) {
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
