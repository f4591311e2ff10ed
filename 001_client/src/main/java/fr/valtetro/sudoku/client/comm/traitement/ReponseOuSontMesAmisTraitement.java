/*
 * Puts the friends list from a where-are-my-friends reply into the matching view's model and asks
 * for the view to be created or updated.
 */
package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.coordination.VuesIdsInterface;
import fr.valtetro.sudoku.client.coordination.modele.OuSontMesAmisModele;
import fr.valtetro.sudoku.comm.amiignore.ReponseOuSontMesAmisMessage;

/**
 * Traitement du message du serveur en réponse à une demande de localisation de joueurs.
 * 
 */
public class ReponseOuSontMesAmisTraitement extends TraitementAbstract {

    /**
     * {@inheritDoc}
     */
    public RetourInterface execute(Object pParametre) {
        ReponseOuSontMesAmisMessage vMessage = (ReponseOuSontMesAmisMessage)pParametre;
        OuSontMesAmisModele vModele = (OuSontMesAmisModele)getModele(VuesIdsInterface.OU_SONT_MES_AMIS_ID);
        // An existing model is reused, keeping whatever else it holds. A new one is made only when
        // getModele returns null, so a missing model does not stop the update.
        if (vModele == null) {
            vModele = new OuSontMesAmisModele();
        }
        vModele.setListeAmis(vMessage.getAmis());
        return new CreeOuMajVueRetour(VuesIdsInterface.OU_SONT_MES_AMIS_ID, vModele);
    }
}
