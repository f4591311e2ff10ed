/*
 * The marker type for messages; extending Serializable lets every message be written through Java
 * serialization.
 */
package fr.valtetro.sudoku.comm;

import java.io.Serializable;

public interface MessageInterface extends Serializable {

}
