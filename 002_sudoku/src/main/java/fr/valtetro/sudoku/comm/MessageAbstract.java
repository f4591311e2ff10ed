/*
 * The common base of the message classes, which adds nothing to the interface it implements.
 */
package fr.valtetro.sudoku.comm;

public abstract class MessageAbstract implements MessageInterface {
	
}
