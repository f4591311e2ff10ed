package fr.valtetro.framework.client.coordination.modele;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Registre des modèles des vues et des wizards ouverts, rangés par id de vue ou de wizard et id
 * secondaire. Il sert depuis le thread de l'interface et celui du client.
 */
public class ModeleRegistry {
    private static final ModeleRegistry SINGLETON = new ModeleRegistry();

    private final Map<String, ModeleInterface> mModeles = Collections.synchronizedMap(new HashMap<String, ModeleInterface>());

    private ModeleRegistry() {
    }

    /**
     * @return le singleton
     */
    public static ModeleRegistry getInstance() {
        return SINGLETON;
    }

    /**
     * @param pId
     *            id de la vue ou du wizard
     * @return le modèle enregistré, ou null
     */
    public ModeleInterface getModele(String pId) {
        return getModele(pId, null);
    }

    /**
     * @param pId
     *            id de la vue ou du wizard
     * @param pIdSecondaire
     *            id secondaire de la vue, ou null
     * @return le modèle enregistré, ou null
     */
    public ModeleInterface getModele(String pId, String pIdSecondaire) {
        return mModeles.get(getCle(pId, pIdSecondaire));
    }

    /**
     * Enregistre un modèle à la place du précédent.
     * 
     * @param pModele
     *            le modèle
     * @param pId
     *            id de la vue ou du wizard
     */
    public void enregistreModele(ModeleInterface pModele, String pId) {
        enregistreModele(pModele, pId, null);
    }

    /**
     * Enregistre un modèle à la place du précédent ; un modèle null retire l'entrée.
     * 
     * @param pModele
     *            le modèle
     * @param pId
     *            id de la vue ou du wizard
     * @param pIdSecondaire
     *            id secondaire de la vue, ou null
     */
    public void enregistreModele(ModeleInterface pModele, String pId, String pIdSecondaire) {
        if (pModele == null) {
            supprimeModele(pId, pIdSecondaire);
        } else {
            mModeles.put(getCle(pId, pIdSecondaire), pModele);
        }
    }

    /**
     * Oublie le modèle d'une vue ou d'un wizard fermé.
     * 
     * @param pId
     *            id de la vue ou du wizard
     * @param pIdSecondaire
     *            id secondaire de la vue, ou null
     */
    public void supprimeModele(String pId, String pIdSecondaire) {
        mModeles.remove(getCle(pId, pIdSecondaire));
    }

    private static String getCle(String pId, String pIdSecondaire) {
        return pIdSecondaire == null ? pId : pId + ":" + pIdSecondaire;
    }
}
