package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.comm.TraitementInterface;
import fr.valtetro.sudoku.client.coordination.action.ActionAbstract;

/**
 * Classe abstraite traitement.
 * 
 */
public abstract class TraitementAbstract extends ActionAbstract implements TraitementInterface {

}
