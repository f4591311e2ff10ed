package fr.valtetro.sudoku.client.presentation.wizard;

import fr.valtetro.framework.client.comm.Client;
import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.wizard.WizardAbstract;
import fr.valtetro.framework.client.presentation.wizard.WizardManager;
import fr.valtetro.sudoku.client.comm.ConnexionImpossibleManager;
import fr.valtetro.sudoku.client.coordination.action.AuthentificationAction;
import fr.valtetro.sudoku.client.coordination.modele.ConnexionWizardModele;
import fr.valtetro.sudoku.client.coordination.modele.InscriptionWizardModele;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.wizard.page.ConnexionWizardPage;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.swt.widgets.Composite;

/**
 * Le {@link Wizard} de connexion au serveur
 * 
 *
 */
public class ConnexionWizard extends WizardAbstract
{
    /**
     * Identifier returned by getId; each wizard in this package uses a different letter.
     */
    public static final String ID= "A";
    private ConnexionWizardPage mConnexionPage= null;
    /**
     * Starts true, becomes false while a valid login request is pending, and goes back to true
     * when the server replies or the connection fails.
     */
    private boolean mCanFinish= true;

    public ConnexionWizard() {

        mConnexionPage= new ConnexionWizardPage("TitrePage");
        ajouterPage(mConnexionPage);
    }

    @Override
    protected String getCleTitreFenetre() {

        return "ConnexionWizard.titre";
    }

    @Override
    public String getId() {

        return ID;
    }

    /**
     * Automatic connection can only run once the page controls exist, because performFinish reads
     * the login form and the container.
     */
    @Override
    public void createPageControls(final Composite pageContainer) {

        super.createPageControls(pageContainer);

        ConnexionWizardModele vConnexionWizardModele= (ConnexionWizardModele) getModele();
        // The flag is cleared before submitting, so recreating the controls does not send a second
        // automatic login.
        if (vConnexionWizardModele.isConnexionAutomatique()) {
            vConnexionWizardModele.setConnexionAutomatique(false);
            performFinish();
        }
    }

    /**
     * Only a server reply or a connection failure unlocks the page and acts on the result; any
     * other change only refreshes the page.
     */
    @Override
    public void modeleChange(final ModeleInterface pModele) {

        // Récupère le modèle
        ConnexionWizardModele vConnexionWizardModele= (ConnexionWizardModele) pModele;

        // Si on n'a pas encore de réponse du serveur, c'est qu'on ne fait que s'initialiser
        if (vConnexionWizardModele.isConnexionImpossible() || vConnexionWizardModele.getReponseServeur() != null) {
            // La page redevient active
            mCanFinish= true;
            IWizardContainer vContainer= getContainer();
            // The container may still be absent, and then nothing is shown or closed for this
            // change.
            if (vContainer != null) {

                // Réactiver le bouton fermer
                vContainer.updateButtons();
                // Modifier le texte du bouton ok
                mConnexionPage.viderEtat();

                // Regarde la réponse du serveur
                if (vConnexionWizardModele.getReponseServeur() != null) {
                    // Any reply other than the four handled values throws DeveloppementException.
                    switch (vConnexionWizardModele.getReponseServeur()) {

                        // Connexion réussie
                        case REUSSI:
                            // On ferme la fenêtre de connexion
                            close();
                            break;

                        // Le login saisi n'existe pas
                        case LOGIN_INEXISTANT:
                            if (StaticElementsFactory.poseQuestion("ConnexionWizard.inscrire.question")) {
                                InscriptionWizardModele vInscriptionWizardModele= new InscriptionWizardModele();
                                // The registration wizard is opened with the identifier typed
                                // here, so the user does not type it again.
                                vInscriptionWizardModele.setPseudo(mConnexionPage.getLoginForm().getFormBean().getIdentifiant());
                                WizardManager.getInstance().afficher(InscriptionWizard.ID, vInscriptionWizardModele);
                            }
                            break;

                        // Le mot de passe est invalide
                        case MDP_INCORRECT:
                            mConnexionPage.focusMdp();
                            StaticElementsFactory.messageErreur("ConnexionWizard.erreurConnexion.titre", "ConnexionWizard.erreurMotDePasseIncorrect.message");
                            break;

                        // Vous avez été banni
                        case BANNI:
                            // The window closes before the error is shown, so a banned user cannot
                            // try again from it.
                            close();
                            StaticElementsFactory.messageErreur("ConnexionWizard.banni.titre", "ConnexionWizard.banni.message");
                            break;
                        default:
                            throw new DeveloppementException("Valeur non attendue : " + vConnexionWizardModele.getReponseServeur());
                    }
                }
                else if (vConnexionWizardModele.isConnexionImpossible()) {
                    ConnexionImpossibleManager.getInstance().connexionImpossible();
                }
            }
        }
        else {
            mConnexionPage.modeleChange(vConnexionWizardModele);
        }
    }

    @Override
    public boolean canFinish() {

        return mCanFinish;
    }

    @Override
    public boolean performFinish() {

        // Only a valid form locks the page and shows the busy state; the action below is sent
        // either way.
        if (mConnexionPage.getLoginForm().isValide()) {
            // La page sera désactivée
            mCanFinish= false;
            // Assumes a container exists, unlike modeleChange, which checks for null.
            getContainer().updateButtons();
            // Affiche que la sauvegarde est en cours
            mConnexionPage.connexionEnCours();
        }
        // Enregistre les saisies
        mConnexionPage.sauvegarder();
        // Envoi l'action
        // Runs the controller directly, with no SWT event.
        new ControleurListener(AuthentificationAction.class, mConnexionPage.getLoginForm()).handleEvent(null);
        // Returning false keeps the wizard open; it closes from modeleChange when the reply is
        // REUSSI.
        return false;
    }

    /**
     * Cancelling the login closes the client connection if one exists and drops it from the
     * context, so the next login opens a new one, then lets the wizard close.
     */
    @Override
    public boolean performCancel2() {

        // Ferme le client
        Client vClient= Contexte.getInstance().getClient();
        if (vClient != null) {
            Contexte.getInstance().setClient(null);
            vClient.close();
        }
        return true;
    }
}
