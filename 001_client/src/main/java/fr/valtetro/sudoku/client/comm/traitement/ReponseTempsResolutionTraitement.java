/*
 * Routes a resolution-time ranking reply to one of two existing models. When the bean names a
 * pseudo, the player-information model for that pseudo is updated; otherwise the online statistics
 * model is. Neither model is created here, so a missing one only logs a warning and yields null,
 * with no view update.
 */
package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.InfosJoueurModele;
import fr.valtetro.sudoku.client.coordination.modele.StatistiquesInternetModele;
import fr.valtetro.sudoku.comm.ReponseTempsResolutionMessage;
import fr.valtetro.sudoku.comm.TempsResolutionBean;

import org.apache.log4j.Logger;

/**
 * Traitement de la réponse à la demande des classements des temps de résolution.
 * 
 */
public class ReponseTempsResolutionTraitement extends TraitementAbstract {

    private static final Logger LOG = Logger.getLogger(ReponseTempsResolutionTraitement.class);

    /**
     * {@inheritDoc}
     */
    public RetourInterface execute(Object pParametre) {
        ReponseTempsResolutionMessage vMessage = (ReponseTempsResolutionMessage)pParametre;
        TempsResolutionBean vTempsResolutionBean = vMessage.getTempsResolutionBean();
        String vPseudo = vTempsResolutionBean.getPseudo();
        // A non-null pseudo ties the times to one player. That pseudo is the second key the
        // player-information handlers use when they create or update this model.
        if (vPseudo != null) {
            InfosJoueurModele vModele = (InfosJoueurModele)getModele(VuesIdsInterface.INFOS_JOUEUR_ID, vPseudo);
            if (vModele == null) {
                LOG.warn("Impossible de mettre à jour les infos (temps de résolution) du joueur " + vPseudo
                        + " : le modèle n'existe plus.");
                return null;
            }
            vModele.setTempsResolutionBean(vTempsResolutionBean);
            return new MajVueRetour(VuesIdsInterface.INFOS_JOUEUR_ID, vTempsResolutionBean.getPseudo(), vModele);
        }
        // Reached only when the bean carries no pseudo.
        StatistiquesInternetModele vModele = (StatistiquesInternetModele)getModele(VuesIdsInterface.STATISTIQUES_INTERNET_ID);
        if (vModele == null) {
            LOG.warn("Impossible de mettre à jour les infos (temps de résolution) le modèle n'existe plus.");
            return null;
        }
        vModele.setTempsResolutionBean(vTempsResolutionBean);
        return new MajVueRetour(VuesIdsInterface.STATISTIQUES_INTERNET_ID, vModele);
    }

}
