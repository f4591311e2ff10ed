package fr.valtetro.sudoku.client.coordination.modele;

/**
 * Représente une grille en jeu seul
 *
 */
public class JeuSeulGrilleModele extends GrilleModeleAbstract
{

}
