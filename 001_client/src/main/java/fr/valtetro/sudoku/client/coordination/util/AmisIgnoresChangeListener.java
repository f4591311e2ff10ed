/*
 * Callback that AmisIgnoresManager invokes, with no arguments, after a list changes.
 */
package fr.valtetro.sudoku.client.coordination.util;

public interface AmisIgnoresChangeListener {

	void amisIgnoresChange();
}
