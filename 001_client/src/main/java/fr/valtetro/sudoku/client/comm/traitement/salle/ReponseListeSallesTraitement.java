package fr.valtetro.sudoku.client.comm.traitement.salle;

import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.ListeSallesModele;
import fr.valtetro.sudoku.comm.salle.ReponseListeSallesMessage;

/**
 * Classe de traitement de la reponse a la demande de la liste des salles.
 */
public class ReponseListeSallesTraitement extends TraitementAbstract
{

    @Override
    public RetourInterface execute(final Object pParametre)
    {
        ReponseListeSallesMessage vMessage = (ReponseListeSallesMessage) pParametre;

        // The model is rebuilt from each answer and given to the room list view to create or update. No room
        // id check applies to this answer.
        ListeSallesModele vModele = new ListeSallesModele(vMessage.getListeSalles());

        return new CreeOuMajVueRetour(VuesIdsInterface.LISTE_SALLES_ID, vModele);
    }

}
