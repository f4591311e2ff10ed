/*
 * Opens, or shows again, the private chat view with the player whose pseudo is passed, keyed by
 * the same chat id that EnvoyerChatJoueurAction computes.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ChatJoueurModele;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.common.util.ChatJoueurUtil;

public class OuvrirChatJoueurAction extends ActionAbstract {

    public RetourInterface execute(Object pParametre) {
        String vPseudo = (String)pParametre;
        String vIdSecondaire = ChatJoueurUtil.getIdChatJoueur(vPseudo, Contexte.getInstance().getPseudo());

        ChatJoueurModele vModele = (ChatJoueurModele) getModele(VuesIdsInterface.CHAT_JOUEUR_ID, vIdSecondaire);
        // A new model keeps its default connection state, while an existing one is marked
        // connected again; in both cases the partner's pseudo is set on it.
        if (vModele == null) {
            vModele = new ChatJoueurModele();
        }else{
            vModele.setConnecte(true);
        }
        vModele.setPseudo(vPseudo);
        return new CreeOuMajVueRetour(VuesIdsInterface.CHAT_JOUEUR_ID, vIdSecondaire, vModele);
    }
}
