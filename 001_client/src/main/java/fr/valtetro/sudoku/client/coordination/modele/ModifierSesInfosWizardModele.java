/*
 * Holds the player details being edited and the return code of saving them; both start null until
 * their setters run.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.comm.infos.DetailsInfosBean;

/**
 * Représente la fenetre de modification de ses infos
 *
 */
public class ModifierSesInfosWizardModele extends ModeleAbstract
{

    /**
     * Same string values as the matching constants of ModifierMdpWizardModele, so codes compare
     * equal across both models; this model has no password code.
     */
    public static final String CODE_OK = "CODE_OK";
    public static final String CODE_PSEUDO_DIFFERENT = "CODE_PSEUDO_DIFFERENT";

    private DetailsInfosBean mDetailsInfosBean = null;
    private String mCodeRetourSauvegarde = null;

    public DetailsInfosBean getDetailsInfosBean()
    {
        return mDetailsInfosBean;
    }

    public void setDetailsInfosBean(DetailsInfosBean pDetailsInfosBean)
    {
        mDetailsInfosBean = pDetailsInfosBean;
    }

    public String getCodeRetourSauvegarde()
    {
        return mCodeRetourSauvegarde;
    }

    public void setCodeRetourSauvegarde(String pCodeRetourSauvegarde)
    {
        mCodeRetourSauvegarde = pCodeRetourSauvegarde;
    }
}
