/*
 * Records the code the server returned for a registration attempt on the registration wizard's
 * existing model, then asks for that wizard to be refreshed.
 */
package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.coordination.action.retour.MajWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.InscriptionWizardModele;
import fr.valtetro.sudoku.comm.ReponseInscriptionMessage;

/**
 * Traitement de la réponse à l'inscription du client auprès du serveur.
 * 
 */
public class ReponseInscriptionTraitement extends TraitementAbstract {

    /**
     * {@inheritDoc}
     */
    public RetourInterface execute(Object pParametre) {
        ReponseInscriptionMessage vMessage = (ReponseInscriptionMessage)pParametre;

        // The model is fetched, not created, so the registration wizard's model has to be
        // available through getModele when this reply arrives.
        InscriptionWizardModele vModele = (InscriptionWizardModele)getModele(WizardsIdsInterface.INSCRIPTION_ID);
        vModele.setCode(vMessage.getCode());
        return new MajWizardRetour(WizardsIdsInterface.INSCRIPTION_ID, vModele);
    }
}
