/*
 * Applies the server's answer to an authentication attempt. When the connection wizard's model
 * exists, it records the result code and is queued for refresh. A successful result also marks the
 * shared Contexte as authenticated and connected and switches to the online-play perspective, and
 * both returns are then bundled in a CompositeRetour. Otherwise only the wizard update is
 * returned, which may be null.
 */
package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.coordination.action.retour.ChangePerspectiveRetour;
import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.MajWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.PerspectivesIdsInterface;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ConnexionWizardModele;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.ReponseAuthentificationMessage;
import fr.valtetro.sudoku.common.bean.ResultatAuthentification;

/**
 * Traitement de la réponse à l'authentification du client auprès du serveur.
 * 
 */
public class ReponseAuthentificationTraitement extends TraitementAbstract {

    /**
     * {@inheritDoc}
     */
    public RetourInterface execute(Object pParametre) {
        ReponseAuthentificationMessage vMessage = (ReponseAuthentificationMessage)pParametre;
        // On prépare l'affichage du retour sur le wizard de connexion
        ConnexionWizardModele vWizardModele = (ConnexionWizardModele)getModele(WizardsIdsInterface.CONNEXION_ID);
        RetourInterface vWizardConnexion = null;
        // When getModele finds no wizard model, vWizardConnexion stays null and is still placed in
        // the composite on success.
        if (vWizardModele != null) {
            vWizardModele.setReponseServeur(vMessage.getCode());
            vWizardConnexion = new MajWizardRetour(WizardsIdsInterface.CONNEXION_ID, vWizardModele);
        }

        // equals is called on the constant, so a null code in the message simply counts as not
        // successful.
        if (ResultatAuthentification.REUSSI.equals(vMessage.getCode())) {
            Contexte.getInstance().setAuthentifieEtConnecte(true);
            RetourInterface vPerspective = new ChangePerspectiveRetour(PerspectivesIdsInterface.JEU_SUR_INTERNET_ID);
            return new CompositeRetour(new RetourInterface[] { vWizardConnexion, vPerspective });
        }
        return vWizardConnexion;
    }
}
