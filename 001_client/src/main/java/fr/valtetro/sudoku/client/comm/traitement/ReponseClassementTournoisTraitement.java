/*
 * Fills a new ClassementTournoisModele for the tournament ranking view and returns a
 * create-or-update request for it. Positions are numbered with the shared peuplerPositions
 * routine. The player list, the tournament flag, and the size and difficulty carried by the
 * message are then stored on the model.
 */
package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ClassementTournoisModele;
import fr.valtetro.sudoku.comm.ReponseClassementTournoisMessage;

/**
 * Traitement à partir d'un {@link ReponseClassementTournoisMessage}.
 * 
 */
public class ReponseClassementTournoisTraitement extends TraitementAbstract {

    /**
     * {@inheritDoc}
     */
    public RetourInterface execute(Object pParametre) {
        ReponseClassementTournoisMessage vMessage = (ReponseClassementTournoisMessage)pParametre;
        ClassementTournoisModele vModele = new ClassementTournoisModele();
        ReponseClassementPopulariteTraitement.peuplerPositions(vMessage.getJoueurs());
        vModele.setJoueurs(vMessage.getJoueurs());
        // The flag is set explicitly here; the duel and popularity handlers use a plain
        // ClassementModele instead.
        vModele.setClassementTournois(true);
        vModele.setTaille(vMessage.getTaille());
        vModele.setDifficulte(vMessage.getDifficulte());
        return new CreeOuMajVueRetour(VuesIdsInterface.CLASSEMENT_TOURNOIS_ID, vModele);
    }
}
