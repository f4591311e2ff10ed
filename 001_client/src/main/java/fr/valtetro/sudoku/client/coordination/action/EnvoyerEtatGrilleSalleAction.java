package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ListeJoueursSalleModele;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.salle.EtatGrilleSalleMessage;
import fr.valtetro.sudoku.comm.salle.JoueurSalleBean;

public class EnvoyerEtatGrilleSalleAction extends ActionAbstract {
    /**
     * The parameter is the number of cells left to fill. It must be a non-null Integer because it
     * is unboxed when the local list is updated.
     */
    public RetourInterface execute(Object pParametre) {
        Integer vNbCellulesARemplir = (Integer)pParametre;
        JoueurSalleBean vJoueur = new JoueurSalleBean();
        vJoueur.setNbCellulesARemplir(vNbCellulesARemplir);
        EtatGrilleSalleMessage vMessage = new EtatGrilleSalleMessage(vJoueur);
        // The message carries only the count; the room id is added here from Contexte.
        vMessage.setSalleId(Contexte.getInstance().getSalleId());
        envoyerMessage(vMessage);

        // Mise à jour locale de la liste des joueurs de la salle
        ListeJoueursSalleModele vModele = (ListeJoueursSalleModele) getModele(VuesIdsInterface.LISTE_JOUEURS_SALLE_ID);
        // The local list is updated only when the room player list has a model; otherwise nothing is
        // refreshed.
        if (vModele != null) {
            vModele.modifieJoueur(Contexte.getInstance().getPseudo(), vNbCellulesARemplir.intValue());
            return new MajVueRetour(VuesIdsInterface.LISTE_JOUEURS_SALLE_ID, vModele);
        }
        return null;
    }
}
