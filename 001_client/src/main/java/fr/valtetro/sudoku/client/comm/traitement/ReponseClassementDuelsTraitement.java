/*
 * Builds a new ClassementModele for the duel ranking view from the server's player list and asks
 * for that view to be created or updated. Positions are numbered first with the popularity
 * handler's shared routine.
 */
package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ClassementModele;
import fr.valtetro.sudoku.comm.ReponseClassementDuelsMessage;

/**
 * Traitement à partir d'un {@link ReponseClassementDuelsMessage}.
 * 
 */
public class ReponseClassementDuelsTraitement extends TraitementAbstract {

    /**
     * {@inheritDoc}
     */
    public RetourInterface execute(Object pParametre) {
        ReponseClassementDuelsMessage vMessage = (ReponseClassementDuelsMessage)pParametre;
        ClassementModele vModele = new ClassementModele();
        // Positions are written into the same bean objects in place, before the list is handed to
        // the model.
        ReponseClassementPopulariteTraitement.peuplerPositions(vMessage.getJoueurs());
        vModele.setJoueurs(vMessage.getJoueurs());
        return new CreeOuMajVueRetour(VuesIdsInterface.CLASSEMENT_DUELS_ID, vModele);
    }
}
