package fr.valtetro.sudoku.common.exception;

/**
 * Exception technique levée par l'application pour des erreurs dues à un
 * problème de codage.
 */
public class DeveloppementException extends TechniqueException {

    /**
     * A fixed id keeps serialized instances readable after recompiling; changing it makes older
     * streams fail to deserialize.
     */
    private static final long serialVersionUID = 7410546923025421121L;

    /**
     * Constructeur standard. Appelle le constructeur de la classe mère.
     */
    public DeveloppementException()
    {
        super();
    }

    /**
     * @param pMessage
     *            Le message associé
     */
    public DeveloppementException (final String pMessage)
    {
        super (pMessage);
    }

    /**
     * @param pCause
     *            L'exception déclencheuse
     */
    public DeveloppementException (final Throwable pCause)
    {
        // With only a cause, the message becomes the cause's toString, or null when the cause is
        // null.
        super (pCause);
    }

    /**
     * @param pMessage
     *            Le message associé
     * @param pCause
     *            L'exception déclencheuse
     */
    public DeveloppementException (final String pMessage, final Throwable pCause)
    {
        super (pMessage, pCause);
    }

}
