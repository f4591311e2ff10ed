/*
 * Builds the popularity ranking model from a server message. It also holds peuplerPositions, the
 * ranking routine that the duel and tournament handlers call on their own player lists.
 */
package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ClassementModele;
import fr.valtetro.sudoku.comm.JoueurClassementBean;
import fr.valtetro.sudoku.comm.ReponseClassementPopulariteMessage;

import java.util.List;

/**
 * Traitement à partir d'un {@link ReponseClassementPopulariteMessage}.
 * 
 */
public class ReponseClassementPopulariteTraitement extends TraitementAbstract {

    /**
     * {@inheritDoc}
     */
    public RetourInterface execute(Object pParametre) {
        ReponseClassementPopulariteMessage vMessage = (ReponseClassementPopulariteMessage)pParametre;
        ClassementModele vModele = new ClassementModele();
        peuplerPositions(vMessage.getJoueurs());
        vModele.setJoueurs(vMessage.getJoueurs());
        return new CreeOuMajVueRetour(VuesIdsInterface.CLASSEMENT_POPULARITE_ID, vModele);
    }

    /**
     * Initialise les positions des joueurs au classement.
     * 
     * @param pJoueurs
     */
    public static void peuplerPositions(List<JoueurClassementBean> pJoueurs) {
        // Tied points share a position, and the next different score takes its index plus one. For
        // example, points 50, 50, 40 give positions 1, 1, 3. Ties are detected only between
        // neighbouring entries, so the order of the list decides the ranks.
        int vPosition = 1;
        int vDerniersPoints = -1;
        for(int i = 0; i < pJoueurs.size(); i++) {
            JoueurClassementBean vJoueur = pJoueurs.get(i);
            if (vDerniersPoints != vJoueur.getPoints()) {
                vDerniersPoints = vJoueur.getPoints();
                vPosition = i + 1;
            }
            vJoueur.setPosition(vPosition);
        }
    }
}
