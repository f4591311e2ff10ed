/*
 * Wraps the whole statistics reply in a new StatistiquesInternetModele, without extracting its
 * fields, and asks for the online statistics view to be created or updated.
 */
package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.StatistiquesInternetModele;
import fr.valtetro.sudoku.comm.ReponseStatistiquesMessage;

/**
 * Traitement de la réponse du serveur de statistiques.
 * 
 */
public class ReponseStatistiquesTraitement extends TraitementAbstract {

    /**
     * {@inheritDoc}
     */
    public RetourInterface execute(Object pParametre) {
        ReponseStatistiquesMessage vMessage = (ReponseStatistiquesMessage)pParametre;
        StatistiquesInternetModele vModele = new StatistiquesInternetModele();
        // The message object itself is stored, so every field the reply carries stays reachable
        // through the model.
        vModele.setReponseStatistiquesMessage(vMessage);
        return new CreeOuMajVueRetour(VuesIdsInterface.STATISTIQUES_INTERNET_ID, vModele);
    }

}
