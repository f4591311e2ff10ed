/*
 * Copies each section of a player-information reply into a new InfosJoueurModele: connection,
 * details, duel data, tournament, popularity and duel-ranking info. It then asks for the
 * player-information view to be created or updated.
 */
package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.InfosJoueurModele;
import fr.valtetro.sudoku.comm.infos.ReponseInfosJoueurMessage;

/**
 * Traitement permettant d'afficher dans un {@link InfosJoueurModele} les informations demandées.
 * 
 */
public class ReponseInfosJoueurTraitement extends TraitementAbstract {

    /**
     * Constructeur par défaut.
     */
    public ReponseInfosJoueurTraitement() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    public RetourInterface execute(Object pParametre) {
        ReponseInfosJoueurMessage vMessage = (ReponseInfosJoueurMessage)pParametre;
        InfosJoueurModele vModele = new InfosJoueurModele();
        vModele.setConnexion(vMessage.getConnexion());
        vModele.setDetails(vMessage.getDetails());
        vModele.setDuel(vMessage.getDuel());
        vModele.setDuelAvecMoi(vMessage.getDuelAvecMoi());
        vModele.setTournoiBean(vMessage.getTournoiBean());
        vModele.setPopulariteInfosBean(vMessage.getPopulariteInfosBean());
        vModele.setDuelClassementInfosBean(vMessage.getDuelClassementInfosBean());
        // The pseudo from the details is passed alongside the view id. This is the same pair the
        // save-details and resolution-time handlers give to getModele to find this model again.
        return new CreeOuMajVueRetour(VuesIdsInterface.INFOS_JOUEUR_ID, vMessage.getDetails().getPseudo(), vModele);
    }
}
