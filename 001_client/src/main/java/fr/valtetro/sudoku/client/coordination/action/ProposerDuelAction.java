package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.MajWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.formbean.OptionsJeuFormBean;
import fr.valtetro.sudoku.client.coordination.modele.OptionsJeuWizardModele;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.duel.ProposeDuelMessage;

/**
 * 
 * Action pour proposer un duel.
 */
public class ProposerDuelAction extends ActionAbstract
{

    /**
     * Builds a duel proposal from the submitted options, sends it, records the duel id locally and
     * moves the proposal wizard to ETAT_DEMANDE_EN_COURS.
     */
    public RetourInterface execute(Object pParametre)
    {
        // récupération des infos stockées dans le modele
        OptionsJeuWizardModele vModele = (OptionsJeuWizardModele) getModele(WizardsIdsInterface.PROPOSE_DUEL_ID);
        String vPseudo = vModele.getPseudo();
        // pParametre must be an OptionsJeuFormBean, or the cast throws.
        OptionsJeuFormBean vOptions = (OptionsJeuFormBean) pParametre;
        
        ProposeDuelMessage vMessage = new ProposeDuelMessage();
        vMessage.setDifficulte(vOptions.getDifficulte());
        vMessage.setTaille(vOptions.getTaille());
        vMessage.setPseudo(vPseudo);
        // génération d'un identifiant de duel
        String vDuelId = "DUEL_" + Contexte.getInstance().getPseudo() + "_" + vPseudo + "_" + System.currentTimeMillis();
        vMessage.setDuelId(vDuelId);
        // The same id is kept in the context so QuitterDuelAction can send the disconnect for this
        // duel.
        Contexte.getInstance().setDuelId(vDuelId);
        
        envoyerMessage(vMessage);
        
        vModele.setEtat(OptionsJeuWizardModele.ETAT_DEMANDE_EN_COURS);
        
        return new MajWizardRetour(WizardsIdsInterface.PROPOSE_DUEL_ID, vModele);
    }
    

}
