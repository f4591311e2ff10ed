/*
 * Asks the server to change the password of the logged-in player: the pseudo comes from Contexte,
 * and the old and new passwords come from the form.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.formbean.ModifierMdpFormBean;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.infos.DemandeModifierMdpMessage;

public class ModifierMdpAction extends ActionAbstract {

    public RetourInterface execute(Object pParametre) {
        ModifierMdpFormBean vModifierMdpFormBean = (ModifierMdpFormBean) pParametre;
        DemandeModifierMdpMessage vDemande = new DemandeModifierMdpMessage();
        vDemande.setPseudo(Contexte.getInstance().getPseudo());
        vDemande.setAncienMdp(vModifierMdpFormBean.getAncienMdp());
        vDemande.setNouveauMdp(vModifierMdpFormBean.getNouveauMdp());
        
        envoyerMessage(vDemande);
        // Returns null: the old password is not checked here and no local model is changed.
        return null;
    }

}
