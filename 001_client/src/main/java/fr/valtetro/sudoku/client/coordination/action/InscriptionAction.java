package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.comm.ConnexionListenerInterface;
import fr.valtetro.framework.client.coordination.action.retour.MajWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.formbean.InscriptionFormBean;
import fr.valtetro.sudoku.client.coordination.modele.ConnexionWizardModele;
import fr.valtetro.sudoku.client.coordination.modele.InscriptionWizardModele;
import fr.valtetro.sudoku.comm.DemandeInscriptionMessage;
import fr.valtetro.sudoku.common.util.LecteurMac;

/**
 * Registers itself as the connection listener, so sending the registration and reporting failure
 * happen in the callbacks.
 */
public class InscriptionAction extends ActionAbstract implements ConnexionListenerInterface {

    /**
     * Kept in a field because connexionEtablie may run after execute has returned and needs the
     * form. Each execute overwrites it.
     */
    private InscriptionFormBean mInscriptionFormBean;

    public RetourInterface execute(Object pParametre) {

        mInscriptionFormBean = (InscriptionFormBean) pParametre;
        // A new attempt clears the failure of the previous one, so the wizard shows the server's answer.
        ((InscriptionWizardModele) getModele(WizardsIdsInterface.INSCRIPTION_ID)).setConnexionImpossible(false);

        // When buildClient returns true, the message is sent at once. Otherwise sending waits for
        // a call to connexionEtablie on this listener.
        if (buildClient(this)) {
            connexionEtablie();
        }

        RetourInterface vRetour = null;

        // The identifier and password are copied into the connection wizard, so its fields are prefilled.
        // When that wizard has no model, null is returned. The previous reply and failure are
        // cleared, so the wizard takes this change as a prefill and not as a new server reply.
        ConnexionWizardModele vConnexionWizardModele = (ConnexionWizardModele) getModele(WizardsIdsInterface.CONNEXION_ID);
        if (vConnexionWizardModele != null) {
            vConnexionWizardModele.setReponseServeur(null);
            vConnexionWizardModele.setConnexionImpossible(false);
            vConnexionWizardModele.setIdentifiant(mInscriptionFormBean.getIdentifiant());
            vConnexionWizardModele.setMotDePasse(mInscriptionFormBean.getMotDePasse());
            vRetour = new MajWizardRetour(WizardsIdsInterface.CONNEXION_ID, vConnexionWizardModele);
        }

        return vRetour;
    }

    /**
     * Copies every form field into the registration message. The sending address list is read at
     * send time.
     */
    public void connexionEtablie() {
        // On envoit le message d'inscription
        DemandeInscriptionMessage vMessage = new DemandeInscriptionMessage();
        vMessage.setIdentifiant(mInscriptionFormBean.getIdentifiant());
        vMessage.setMotDePasse(mInscriptionFormBean.getMotDePasse());
        vMessage.setCourriel(mInscriptionFormBean.getCourriel());
        vMessage.setCivilite(mInscriptionFormBean.getCivilite());
        vMessage.setNom(mInscriptionFormBean.getNom());
        vMessage.setPrenom(mInscriptionFormBean.getPrenom());
        vMessage.setVille(mInscriptionFormBean.getVille());
        vMessage.setDateNaissance(mInscriptionFormBean.getDateNaissance());
        vMessage.setCodeDepartement(mInscriptionFormBean.getCodeDepartement());
        vMessage.setCodePays(mInscriptionFormBean.getCodePays());
        vMessage.setCommentaire(mInscriptionFormBean.getCommentaire());
        vMessage.setSiteWeb(mInscriptionFormBean.getSiteWeb());
        vMessage.setCam(LecteurMac.getAdresses());

        envoyerMessage(vMessage);
    }

    /**
     * This callback has no return value, so the retour for the registration wizard is handed to the
     * Coordinateur directly.
     */
    public void connexionImpossible() {
        InscriptionWizardModele vModele = (InscriptionWizardModele) getModele(WizardsIdsInterface.INSCRIPTION_ID);
        vModele.setConnexionImpossible(true);

        MajWizardRetour vRetour = new MajWizardRetour(WizardsIdsInterface.INSCRIPTION_ID, vModele);
        Coordinateur.getInstance().traiteRetour(vRetour);
    }

}
