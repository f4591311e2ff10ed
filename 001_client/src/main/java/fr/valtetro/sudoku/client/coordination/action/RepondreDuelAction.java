package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.FermeWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.MajWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.formbean.ReponseDuelFormBean;
import fr.valtetro.sudoku.client.coordination.modele.ReponseDuelWizardModele;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.duel.ReponseDuelMessage;

/**
 * 
 * Action pour repondre à une demande de duel
 *
 */
public class RepondreDuelAction extends ActionAbstract
{

    /**
     * Answers a duel request from the form data. Only the code "CODE_OK" counts as acceptance. Any
     * other code, null included, takes the refusal branch.
     */
    public RetourInterface execute(Object pParametre)
    {
        //récupération du formulaire envoyé.
        ReponseDuelFormBean vFormBean = (ReponseDuelFormBean) pParametre;
        
        ReponseDuelMessage vReponseDuelMessage = new ReponseDuelMessage();
        vReponseDuelMessage.setCode(vFormBean.getCode());
        vReponseDuelMessage.setRaison(vFormBean.getRaison());
        vReponseDuelMessage.setDuelId(vFormBean.getDuelId());
        
        if (ReponseDuelMessage.CODE_OK.equals(vReponseDuelMessage.getCode()))
        {
            // si accepté : envoi du message et mise à jour de l'état du wizard
            envoyerMessage(vReponseDuelMessage);
            
            // On acceptance, the wizard stays open and moves to ETAT_PREPARATION_GRILLE.
            ReponseDuelWizardModele vModele = (ReponseDuelWizardModele) getModele(WizardsIdsInterface.REPONSE_DUEL_ID);
            vModele.setEtat(ReponseDuelWizardModele.ETAT_PREPARATION_GRILLE);
            
            return new MajWizardRetour(WizardsIdsInterface.REPONSE_DUEL_ID, vModele);
        }
        else
        {
            // SINON ENVOI DU MESSAGE ET RESET DU CONTEXTE CLIENT
            Contexte.getInstance().setDuelId(null);
            Contexte.getInstance().setPartieEnCours(false);
            
            // The refusal is sent only after the local duel id and game flag are cleared. Wizard
            // The wizard is then closed instead of advanced.
            envoyerMessage(vReponseDuelMessage);
            
            return new FermeWizardRetour(WizardsIdsInterface.REPONSE_DUEL_ID);
        }
    }

}
