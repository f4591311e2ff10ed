package fr.valtetro.sudoku.client.presentation.wizard;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.util.PopupFactory;
import fr.valtetro.framework.client.presentation.wizard.WizardAbstract;
import fr.valtetro.sudoku.client.coordination.action.ModifierMdpAction;
import fr.valtetro.sudoku.client.coordination.modele.ModifierMdpWizardModele;
import fr.valtetro.sudoku.client.presentation.wizard.page.ModifierMdpWizardPage;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

/**
 * Le {@link Wizard} de modification de mot de passe
 * 
 *
 */
public class ModifierMdpWizard extends WizardAbstract
{
    /**
     * Identifier returned by getId.
     */
    public static final String ID= "I";
    private ModifierMdpWizardPage mModifierMdpWizardPage= null;
    /**
     * False while a valid save is pending; only CODE_MDP_INCORRECT sets it back to true, because
     * every other code closes the window.
     */
    private boolean mCanFinish= true;

    public ModifierMdpWizard() {

        // Créé la page
        mModifierMdpWizardPage= new ModifierMdpWizardPage("TitrePage");
        ajouterPage(mModifierMdpWizardPage);
    }

    @Override
    protected String getCleTitreFenetre() {

        return "ModifierMdpWizard.titre";
    }

    @Override
    public String getId() {

        return ID;
    }

    @Override
    public void modeleChange(final ModeleInterface pModele) {

        // Récupère le modèle
        ModifierMdpWizardModele vModifierMdpWizardModele= (ModifierMdpWizardModele) pModele;

        // Récupère le code retour de la sauvegarde
        String vCodeRetourSauvegarde= vModifierMdpWizardModele.getCodeRetourSauvegarde();

        // A null code means no save result yet, and the change is ignored; the page is not
        // refreshed from the model.
        if (vCodeRetourSauvegarde != null) {
            // Fabrique des popups
            PopupFactory vPopupFactory= PopupFactory.getInstance();

            // Sauvegarde faite
            if (ModifierMdpWizardModele.CODE_OK.equals(vCodeRetourSauvegarde)) {
                // Vide la page
                mModifierMdpWizardPage.viderEtat();
                // Une popup d'info pour le login sauvegardé
                vPopupFactory.messageInformation("ModifierMdpWizard.sauvegarde.titre", "ModifierMdpWizard.sauvegarde.message", vModifierMdpWizardModele.getPseudo());
                // On ferme la fenêtre
                close();
            }
            // Le pseudo de connexion a changé
            else if (ModifierMdpWizardModele.CODE_PSEUDO_DIFFERENT.equals(vCodeRetourSauvegarde)) {
                // Vide la page
                mModifierMdpWizardPage.viderEtat();
                // Une popup d'erreur pour prévenir
                vPopupFactory.messageErreur("ModifierMdpWizard.pseudoDifferent.titre", "ModifierMdpWizard.pseudoDifferent.message");

                // On ferme la fenêtre
                close();
            }
            // Mauvais mot de passe
            else if (ModifierMdpWizardModele.CODE_MDP_INCORRECT.equals(vCodeRetourSauvegarde)) {
                // Une popup d'erreur pour prévenir
                vPopupFactory.messageErreur("ModifierMdpWizard.mdpIncorrect.titre", "ModifierMdpWizard.mdpIncorrect.message");

                // Vide les saisies
                mModifierMdpWizardPage.viderEtat();
                // Et on remet le focus sur la saisie de l'ancien mot de passe
                mModifierMdpWizardPage.focusMdp();

                // La page redevient active
                mCanFinish= true;
                // Assumes the container is present when the save result arrives.
                getContainer().updateButtons();
            }
            // Autre code retour, c'est une erreur de développeur
            else {
                // Codes are compared as strings, so any other value, including a misspelled one,
                // ends here.
                throw new DeveloppementException("Retour non attendu : " + vCodeRetourSauvegarde);
            }
        }
    }

    @Override
    public boolean canFinish() {

        return mCanFinish;
    }

    @Override
    public boolean performFinish() {

        // Only a valid form locks the page and shows the busy state; the action is sent either
        // way.
        if (mModifierMdpWizardPage.getModifierMdpForm().isValide()) {
            // La page sera désactivée
            mCanFinish= false;
            getContainer().updateButtons();
            // Affiche que la sauvegarde est en cours
            mModifierMdpWizardPage.sauvegardeEnCours();
        }
        // Envoi l'action
        new ControleurListener(ModifierMdpAction.class, mModifierMdpWizardPage.getModifierMdpForm()).handleEvent(null);
        // Returning false keeps the wizard open; modeleChange closes it on CODE_OK or
        // CODE_PSEUDO_DIFFERENT.
        return false;
    }

    @Override
    public boolean performCancel2() {

        return true;
    }
}
