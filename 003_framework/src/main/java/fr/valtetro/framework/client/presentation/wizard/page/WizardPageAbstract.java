package fr.valtetro.framework.client.presentation.wizard.page;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.wizard.WizardAbstract;

import org.eclipse.jface.wizard.WizardPage;

/**
 * Page d'un {@link WizardAbstract}, dont le titre et la description sont des clés de messages.
 */
public abstract class WizardPageAbstract extends WizardPage {

    /**
     * @param pNom
     *            nom de la page
     * @param pCleTitre
     *            clé du titre
     * @param pCleDescription
     *            clé de la description
     */
    protected WizardPageAbstract(String pNom, String pCleTitre, String pCleDescription) {
        super(pNom);
        setTitle(Messages.getMessage(pCleTitre));
        setDescription(Messages.getMessage(pCleDescription));
    }

    /**
     * @return le modèle du wizard
     */
    public ModeleInterface getModele() {
        return ((WizardAbstract) getWizard()).getModele();
    }

    /**
     * Affiche un nouveau modèle du wizard ; rien par défaut.
     * 
     * @param pModele
     *            le modèle
     */
    public void modeleChange(ModeleInterface pModele) {
    }

    /**
     * Sauvegarde les choix de l'utilisateur dans les préférences ; rien par défaut.
     */
    public void sauvegarder() {
    }

    /**
     * @param pCle
     *            clé du message
     * @param pParametres
     *            paramètres du message
     * @return le texte du message
     */
    protected static String getMessage(String pCle, Object... pParametres) {
        return Messages.getMessage(pCle, pParametres);
    }
}
