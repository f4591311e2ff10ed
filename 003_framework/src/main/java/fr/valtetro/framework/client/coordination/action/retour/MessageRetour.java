package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Affiche un message d'information ou d'erreur.
 */
public class MessageRetour implements RetourInterface {
    /** Message d'information. */
    public static final TypeRetour MESSAGE_INFORMATION = TypeRetour.MESSAGE_INFORMATION;
    /** Message d'erreur. */
    public static final TypeRetour MESSAGE_ERREUR = TypeRetour.MESSAGE_ERREUR;

    private final TypeRetour mType;
    private final String mMessage;
    private final boolean mCle;
    private final Object[] mParametres;

    /**
     * @param pType
     *            type du message
     * @param pCleMessage
     *            clé du message
     * @param pParametres
     *            paramètres du message
     */
    public MessageRetour(TypeRetour pType, String pCleMessage, Object[] pParametres) {
        this(pType, pCleMessage, true, pParametres);
    }

    /**
     * @param pType
     *            type du message
     * @param pMessage
     *            clé ou texte du message
     * @param pCle
     *            vrai si pMessage est une clé, faux si c'est le texte lui-même
     * @param pParametres
     *            paramètres du message
     */
    public MessageRetour(TypeRetour pType, String pMessage, boolean pCle, Object[] pParametres) {
        mType = pType;
        mMessage = pMessage;
        mCle = pCle;
        mParametres = pParametres;
    }

    public TypeRetour getType() {
        return mType;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isCle() {
        return mCle;
    }

    public Object[] getParametres() {
        return mParametres;
    }
}
