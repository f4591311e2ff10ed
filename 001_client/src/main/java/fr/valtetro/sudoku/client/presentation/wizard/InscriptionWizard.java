package fr.valtetro.sudoku.client.presentation.wizard;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.wizard.WizardAbstract;
import fr.valtetro.sudoku.client.comm.ConnexionImpossibleManager;
import fr.valtetro.sudoku.client.coordination.action.InscriptionAction;
import fr.valtetro.sudoku.client.coordination.modele.InscriptionWizardModele;
import fr.valtetro.sudoku.client.presentation.wizard.page.InscriptionWizardPage;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import org.eclipse.jface.wizard.IWizardContainer;

/**
 * Le {@link Wizard} d'inscription
 * 
 *
 */
public class InscriptionWizard extends WizardAbstract
{
    /**
     * Identifier returned by getId; ConnexionWizard opens this wizard through it.
     */
    public static final String ID= "B";
    private InscriptionWizardPage mInscriptionPage= null;
    /**
     * False while a valid registration request is pending; reset on a reply or a connection
     * failure.
     */
    private boolean mCanFinish= true;

    public InscriptionWizard() {

        mInscriptionPage= new InscriptionWizardPage("TitrePage");
        ajouterPage(mInscriptionPage);
    }

    @Override
    protected String getCleTitreFenetre() {

        return "InscriptionWizard.titre";
    }

    @Override
    public String getId() {

        return ID;
    }

    /**
     * Unlike the login wizard, every model change reaches the page, including the one that carries
     * the server code.
     */
    @Override
    public void modeleChange(final ModeleInterface pModele) {

        // Récupère le modèle
        InscriptionWizardModele vInscriptionWizardModele= (InscriptionWizardModele) pModele;
        // Vérifie si la page est déjà créée. Cela peut être traité dans le modèle après la création de la page
        if (mInscriptionPage != null) {
            mInscriptionPage.modeleChange(vInscriptionWizardModele);
        }

        // Si on n'a pas encore de réponse du serveur, c'est qu'on ne fait que s'initialiser
        if (vInscriptionWizardModele.isConnexionImpossible() || vInscriptionWizardModele.getCode() != null) {
            // La page redevient active
            mCanFinish= true;
            IWizardContainer vContainer= getContainer();
            // Without a container, neither the failure nor the code is acted on.
            if (vContainer != null) {

                // Réactiver le bouton fermer
                vContainer.updateButtons();

                // A connection failure takes precedence over any code; in the else branch the code
                // is non-null.
                if (vInscriptionWizardModele.isConnexionImpossible()) {
                    ConnexionImpossibleManager.getInstance().connexionImpossible();
                }
                else {
                    // Regarde le code retour de l'action
                    switch (vInscriptionWizardModele.getCode()) {
                        // Tout c'est bien déroulé, le compte a été créé
                        case REUSSI:
                            // The message is shown before closing; BANNI follows the same order.
                            StaticElementsFactory.messageInformation("InscriptionWizard.enregistrement.titre", "InscriptionWizard.enregistrement.message");
                            close();
                            break;
                        // Le pseudo n'est pas acceptable
                        case IDENTIFIANT_IMPOSSIBLE:
                            StaticElementsFactory.messageErreur("InscriptionWizard.enregistrement.titre", "InscriptionWizard.identifiantImpossible.message");
                            break;
                        // Le pseudo saisi existe déjà
                        case IDENTIFIANT_DEJA_UTILISE:
                            StaticElementsFactory.messageErreur("InscriptionWizard.enregistrement.titre", "InscriptionWizard.identifiantDejaUtilise.message");
                            break;
                        // Vous avez été banni
                        case BANNI:
                            StaticElementsFactory.messageErreur("InscriptionWizard.enregistrement.titre", "InscriptionWizard.banni.message");
                            close();
                            break;
                        // Any other code throws DeveloppementException.
                        default:
                            throw new DeveloppementException("Valeur non attendue : " + vInscriptionWizardModele.getCode());
                    }
                }
            }
        }
    }

    @Override
    public boolean canFinish() {

        return mCanFinish;
    }

    @Override
    public boolean performFinish() {

        // Only a valid form locks the page; the action is sent whether or not the form is valid.
        if (mInscriptionPage.getInscriptionForm().isValide()) {
            // La page sera désactivée
            mCanFinish= false;
            getContainer().updateButtons();
            // Affiche que la sauvegarde est en cours
            mInscriptionPage.inscriptionEnCours();
        }
        // Envoi l'action
        new ControleurListener(InscriptionAction.class, mInscriptionPage.getInscriptionForm()).handleEvent(null);
        // Returning false keeps the wizard open until modeleChange closes it on REUSSI or BANNI.
        return false;
    }

    @Override
    public boolean performCancel2() {

        return true;
    }
}
