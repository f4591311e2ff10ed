/*
 * Applies the result of a player search to the search wizard's existing model, then asks for the
 * wizard to be refreshed. The model stores the results and the flag telling whether the maximum
 * was reached.
 */
package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.coordination.action.retour.MajWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.RechercheJoueurWizardModele;
import fr.valtetro.sudoku.comm.ResultatRechercheJoueurMessage;

/**
 * Traitement permettant d'afficher dans {@link RechercheJoueurWizardModele} le
 * résultat de la recherche d'un joueur.
 * 
 */
public class ResultatRechercheJoueurTraitement extends TraitementAbstract {

    /**
     * {@inheritDoc}
     */
    public RetourInterface execute(Object pParametre) {
        ResultatRechercheJoueurMessage vMessage = (ResultatRechercheJoueurMessage)pParametre;
        // The model comes from getModele and is not created here, so it must already exist when
        // the search reply comes back.
        RechercheJoueurWizardModele vModele = (RechercheJoueurWizardModele)getModele(WizardsIdsInterface.RECHERCHE_JOUEUR_ID);
        vModele.setMaximumAtteint(vMessage.isMaximumAtteint());
        vModele.setResultats(vMessage.getResultat());
        return new MajWizardRetour(WizardsIdsInterface.RECHERCHE_JOUEUR_ID, vModele);
    }
}
