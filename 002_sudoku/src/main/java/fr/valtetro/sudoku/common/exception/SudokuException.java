package fr.valtetro.sudoku.common.exception;

/**
 * Exception classique. Utiliser un "SudokuException" en fonction des
 * particularités du cas d'exception. Cette classe sera normalement déclarée
 * comme étant "thrown" ou être couplée à des constructeurs donnant des
 * précisions à l'exception.
 */
public class SudokuException extends Exception {

    /**
     * Checked, unlike TechniqueException: every caller must catch it or declare it. A fixed id
     * keeps serialized instances compatible across recompiles.
     */
    private static final long serialVersionUID = 2021094217538689533L;

    /**
     * Constructeur standard. Appelle le constructeur de la classe mère.
     */
    public SudokuException()
    {
        super();
    }

    /**
     * @param pMessage
     *            Le message associé
     */
    public SudokuException (final String pMessage)
    {
        super (pMessage);
    }

    /**
     * @param pCause
     *            L'exception déclencheuse
     */
    public SudokuException (final Throwable pCause)
    {
        // The message is taken from the cause's toString, or null for a null cause.
        super (pCause);
    }

    /**
     * @param pMessage
     *            Le message associé
     * @param pCause
     *            L'exception déclencheuse
     */
    public SudokuException (final String pMessage, final Throwable pCause)
    {
        super (pMessage, pCause);
    }
}
