/*
 * Tracks the players of a game room as a synchronized collection plus a map from pseudo to the
 * same player objects. Adding and removing update both structures. Updates by pseudo change the
 * stored object's fields in place, and the collection sees them because both hold the same
 * instance.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.comm.salle.JoueurSalleBean;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Représente la liste des joueurs
 */
public class ListeJoueursSalleModele extends ModeleAbstract
{

    private Collection<JoueurSalleBean> mListeJoueurs = null;
    private Map<String, JoueurSalleBean> mJoueurParPseudo = Collections
            .synchronizedMap(new HashMap<String, JoueurSalleBean>());

    public ListeJoueursSalleModele(Collection<JoueurSalleBean> pListeJoueurs)
    {
        // Wraps the caller's collection itself, not a copy, and the map is then filled with the
        // same instances.
        mListeJoueurs = Collections.synchronizedCollection( pListeJoueurs );
        for (JoueurSalleBean vJoueur : pListeJoueurs)
        {
            // When two players share a pseudo, the later one replaces the earlier in the map while
            // both stay in the collection.
            mJoueurParPseudo.put( vJoueur.getPseudo(), vJoueur );
        }
    }

    public Collection<JoueurSalleBean> getListeJoueurs()
    {
        return mListeJoueurs;
    }

    public void enleverJoueur(JoueurSalleBean pJoueur)
    {
        mListeJoueurs.remove( pJoueur );
        mJoueurParPseudo.remove( pJoueur.getPseudo() );
    }

    public void ajouterJoueur(JoueurSalleBean pJoueur)
    {
        if (!mListeJoueurs.contains( pJoueur ))
        {
            mListeJoueurs.add( pJoueur );
            mJoueurParPseudo.put( pJoueur.getPseudo(), pJoueur );
        }
    }

    public void modifieJoueur(JoueurSalleBean pJoueurSalleBean)
    {
        // Copies the remaining-cell count, finished flag and time onto the stored object; an
        // unknown pseudo is added as a new player instead.
        JoueurSalleBean vJoueurSalleBean = mJoueurParPseudo.get( pJoueurSalleBean.getPseudo() );

        if (vJoueurSalleBean != null)
        {
            vJoueurSalleBean.setNbCellulesARemplir( pJoueurSalleBean.getNbCellulesARemplir() );
            vJoueurSalleBean.setFinie( pJoueurSalleBean.isFinie() );
            vJoueurSalleBean.setTemps( pJoueurSalleBean.getTemps() );
        }
        else
        {
            ajouterJoueur( pJoueurSalleBean );
        }
    }

    /**
     * Changes only the remaining-cell count; an unknown pseudo is ignored and not added.
     */
    public void modifieJoueur(String pPseudo, int pNbCellulesARemplir)
    {
        JoueurSalleBean vJoueurSalleBean = mJoueurParPseudo.get( pPseudo );

        if (vJoueurSalleBean != null)
        {
            vJoueurSalleBean.setNbCellulesARemplir( pNbCellulesARemplir );
        }
    }
}
