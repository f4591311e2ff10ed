package fr.valtetro.sudoku.common.exception;

/**
 * Cette exception doit être prévue et déclenchée au sein de chaque méthode pour
 * valider le bon déroulement des traitements au sein de la méthode. Il s'agit
 * d'une exception technique dont la méthode d'appel n'est pas dans l'obligation
 * de l'attraper (catch) afin de l'analyser. La déclaration de la levée de
 * l'exception (throws) n'a pas lieu d'être non plus, puisque cette exception est
 * normalement levée lorsque l'application est en petit souci technique dans le
 * cadre de la méthode considérée.
 */
public class TechniqueException extends RuntimeException {

    /**
     * Extends RuntimeException, so neither catch nor throws is required. The id is checked per
     * class, so sharing this number with SudokuException links nothing.
     */
    private static final long serialVersionUID = 2021094217538689533L;

    /**
     * Constructeur standard. Appelle le constructeur de la classe mère.
     */
    public TechniqueException()
    {
        super();
    }

    /**
     * @param pMessage
     *            Le message associé
     */
    public TechniqueException (final String pMessage)
    {
        super (pMessage);
    }

    /**
     * @param pCause
     *            L'exception déclencheuse
     */
    public TechniqueException (final Throwable pCause)
    {
        // Passing only a cause sets the message to the cause's toString, or null when the cause is
        // null.
        super (pCause);
    }

    /**
     * @param pMessage
     *            Le message associé
     * @param pCause
     *            L'exception déclencheuse
     */
    public TechniqueException (final String pMessage, final Throwable pCause)
    {
        super (pMessage, pCause);
    }
}
