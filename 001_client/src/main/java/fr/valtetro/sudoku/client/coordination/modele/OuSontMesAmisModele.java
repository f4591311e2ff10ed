/*
 * Holds a collection of friends as the exact reference passed to setListeAmis; it is null until
 * then, so a caller reading it earlier must handle null.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.comm.amiignore.AmiBean;

import java.util.Collection;

/**
 * Représente la fenetre qui affiche où sont mes amis
 *
 */
public class OuSontMesAmisModele extends ModeleAbstract
{
    private Collection<AmiBean> mListeAmis = null;

    public void setListeAmis(Collection<AmiBean> pListeAmis)
    {
        mListeAmis = pListeAmis;
    }

    public Collection<AmiBean> getListeAmis()
    {
        return mListeAmis;
    }
}
