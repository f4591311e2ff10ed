package fr.valtetro.framework.client.presentation.wizard;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.framework.client.presentation.util.SwtUtil;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.wizard.WizardDialog;

/**
 * Registre des wizards par id, et des wizards ouverts. Il sert dans le thread de l'interface.
 */
public class WizardManager {
    private static final WizardManager SINGLETON = new WizardManager();

    private final Map<String, Class<? extends WizardAbstract>> mClasses = new HashMap<String, Class<? extends WizardAbstract>>();
    private final Map<String, WizardAbstract> mOuverts = new HashMap<String, WizardAbstract>();

    private WizardManager() {
    }

    /**
     * @return le singleton
     */
    public static WizardManager getInstance() {
        return SINGLETON;
    }

    /**
     * @param pId
     *            id du wizard
     * @param pClasse
     *            classe du wizard, avec un constructeur public sans paramètre
     */
    public void enregistrer(String pId, Class<? extends WizardAbstract> pClasse) {
        mClasses.put(pId, pClasse);
    }

    /**
     * Ouvre une nouvelle instance du wizard avec son modèle, dans un dialogue sur la fenêtre
     * principale qui ne bloque pas l'appelant. Le modèle est enregistré et passé au wizard avant
     * que le dialogue ne construise les pages. Si ce wizard est déjà ouvert, il reçoit le modèle.
     * 
     * @param pId
     *            id du wizard
     * @param pModele
     *            modèle du wizard, éventuellement null
     */
    public void afficher(String pId, ModeleInterface pModele) {
        if (mOuverts.containsKey(pId)) {
            majModele(pId, pModele);
            return;
        }
        Class<? extends WizardAbstract> vClasse = mClasses.get(pId);
        if (vClasse == null) {
            throw new DeveloppementException("Wizard non enregistré : " + pId);
        }
        WizardAbstract vWizard;
        try {
            vWizard = vClasse.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException vEx) {
            throw new DeveloppementException("Wizard non instanciable : " + pId, vEx);
        }
        ModeleRegistry.getInstance().enregistreModele(pModele, pId);
        vWizard.setModele(pModele);
        vWizard.modeleChange(pModele);
        WizardDialog vDialog = new WizardDialog(SwtUtil.getMainWindowShell(), vWizard);
        vDialog.setBlockOnOpen(false);
        mOuverts.put(pId, vWizard);
        vDialog.open();
    }

    /**
     * Enregistre le modèle et le passe au wizard s'il est ouvert.
     * 
     * @param pId
     *            id du wizard
     * @param pModele
     *            le modèle
     */
    public void majModele(String pId, ModeleInterface pModele) {
        WizardAbstract vWizard = mOuverts.get(pId);
        if (vWizard != null) {
            ModeleRegistry.getInstance().enregistreModele(pModele, pId);
            vWizard.setModele(pModele);
            vWizard.modeleChange(pModele);
        }
    }

    /**
     * Ferme le wizard s'il est ouvert.
     * 
     * @param pId
     *            id du wizard
     */
    public void fermer(String pId) {
        WizardAbstract vWizard = mOuverts.get(pId);
        if (vWizard != null) {
            vWizard.close();
        }
    }

    /**
     * Oublie un wizard fermé et son modèle.
     */
    void oublier(WizardAbstract pWizard) {
        if (mOuverts.get(pWizard.getId()) == pWizard) {
            mOuverts.remove(pWizard.getId());
            ModeleRegistry.getInstance().supprimeModele(pWizard.getId(), null);
        }
    }
}
