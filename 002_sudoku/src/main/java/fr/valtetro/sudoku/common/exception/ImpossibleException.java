package fr.valtetro.sudoku.common.exception;

/**
 * Cette exception n'est levée que dans le cas où normalement aucune méthode ne
 * devrait y accèder.
 */
public class ImpossibleException extends TechniqueException {

    /**
     * Unchecked through TechniqueException, so throw sites need no throws clause. A fixed id keeps
     * serialized instances compatible across recompiles.
     */
    private static final long serialVersionUID = -1710825622033702585L;

    /**
     * Constructeur standard. Appelle le constructeur de la classe mère.
     */
    public ImpossibleException()
    {
        super();
    }

    /**
     * Constructeur. Appelle le constructeur de la classe mère.
     * 
     * @param pMessage
     *            Le message associé
     */
    public ImpossibleException (final String pMessage)
    {
        super (pMessage);
    }

    /**
     * Constructeur. Appelle le constructeur de la classe mère.
     * 
     * @param pCause
     *            L'exception déclencheuse
     */
    public ImpossibleException (final Throwable pCause)
    {
        // The message is taken from the cause's toString, or left null when the cause is null.
        super (pCause);
    }

    /**
     * Constructeur. Appelle le constructeur de la classe mère.
     * 
     * @param pMessage
     *            Le message associé
     * @param pCause
     *            L'exception déclencheuse
     */
    public ImpossibleException (final String pMessage, final Throwable pCause)
    {
        super (pMessage, pCause);
    }
}
