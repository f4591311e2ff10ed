package fr.valtetro.sudoku.client.presentation.wizard;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.util.PopupFactory;
import fr.valtetro.framework.client.presentation.wizard.WizardAbstract;
import fr.valtetro.sudoku.client.coordination.action.ModifierSesInfosAction;
import fr.valtetro.sudoku.client.coordination.modele.ModifierSesInfosWizardModele;
import fr.valtetro.sudoku.client.presentation.wizard.page.ModifierSesInfosWizardPage;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

/**
 * Le {@link Wizard} de modification des informations de l'utilisateur
 * 
 *
 */
public class ModifierSesInfosWizard extends WizardAbstract
{
    /**
     * Identifier returned by getId.
     */
    public static final String ID= "H";
    private ModifierSesInfosWizardPage mModifierSesInfosWizardPage= null;
    private boolean mCanFinish= true;

    public ModifierSesInfosWizard() {

        mModifierSesInfosWizardPage= new ModifierSesInfosWizardPage("TitrePage");
        ajouterPage(mModifierSesInfosWizardPage);
    }

    @Override
    protected String getCleTitreFenetre() {

        return "ModifierSesInfosWizard.titre";
    }

    @Override
    public String getId() {

        return ID;
    }

    @Override
    public void modeleChange(final ModeleInterface pModele) {

        // Récupère le modèle
        ModifierSesInfosWizardModele vModifierSesInfosWizardModele= (ModifierSesInfosWizardModele) pModele;

        // Récupère le code retour de la sauvegarde
        String vCodeRetourSauvegarde= vModifierSesInfosWizardModele.getCodeRetourSauvegarde();

        // With no save result yet, the change only updates the page; save results never reach the
        // page.
        if (vCodeRetourSauvegarde == null) {
            // Vérifie si la page est déjà créée. Cela peut être traité dans le modèle après la création de la page
            if (mModifierSesInfosWizardPage != null) {
                mModifierSesInfosWizardPage.modeleChange(vModifierSesInfosWizardModele);
            }
        }
        else {
            // Fabrique des popups
            PopupFactory vPopupFactory= PopupFactory.getInstance();

            // Sauvegarde faite
            if (ModifierSesInfosWizardModele.CODE_OK.equals(vCodeRetourSauvegarde)) {
                // Vide la page
                mModifierSesInfosWizardPage.viderEtat();
                // Une popup d'info pour le login sauvegardé
                vPopupFactory.messageInformation("ModifierSesInfosWizard.sauvegarde.titre", "ModifierSesInfosWizard.sauvegarde.message");
                // On ferme la fenêtre
                close();
            }
            // Le pseudo de connexion a changé
            else if (ModifierSesInfosWizardModele.CODE_PSEUDO_DIFFERENT.equals(vCodeRetourSauvegarde)) {
                // Vide la page
                mModifierSesInfosWizardPage.viderEtat();
                // Une popup d'erreur pour prévenir
                vPopupFactory.messageErreur("ModifierSesInfosWizard.pseudoDifferent.titre", "ModifierSesInfosWizard.pseudoDifferent.message");

                // On ferme la fenêtre
                close();
            }
            // Autre code retour, c'est une erreur de développeur
            else {
                // Unlike the password wizard, there is no CODE_MDP_INCORRECT case here, so that
                // code would throw as well.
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
        if (mModifierSesInfosWizardPage.getModifierSesInfosForm().isValide()) {
            // La page sera désactivée
            mCanFinish= false;
            getContainer().updateButtons();
            // Affiche que la sauvegarde est en cours
            mModifierSesInfosWizardPage.sauvegardeEnCours();
        }
        // Envoi l'action
        new ControleurListener(ModifierSesInfosAction.class, mModifierSesInfosWizardPage.getModifierSesInfosForm()).handleEvent(null);
        // Returning false keeps the wizard open; only a save result closes it.
        return false;
    }

    @Override
    public boolean performCancel2() {

        return true;
    }
}
