/*
 * Holds the choices of the solo-play setup dialog: a grid size and a difficulty level. Both start
 * null and are returned unchanged, so a caller reading them before they are set gets null.
 */
package fr.valtetro.sudoku.client.coordination.modele;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

/**
 * Représente le choix de la grille en jeu seul
 *
 */
public class JeuSeulWizardModele extends ModeleAbstract
{
    private TailleGrille grilleParametrage = null;
    private Difficulte niveau = null;

    public TailleGrille getGrilleParametrage()
    {
        return grilleParametrage;
    }

    public void setGrilleParametrage(TailleGrille grilleParametrage)
    {
        this.grilleParametrage = grilleParametrage;
    }

    public Difficulte getNiveau()
    {
        return niveau;
    }

    public void setNiveau(Difficulte niveau)
    {
        this.niveau = niveau;
    }
}
