package fr.valtetro.sudoku.common.util;

import fr.valtetro.sudoku.common.exception.DeveloppementException;

/**
 *         Utilitaire pour la gestion du chat entre 2 joueurs.
 * 
 *         le chat est défini entre 2 pseudos.
 * 
 */
public class ChatJoueurUtil {

    /**
     * Séparateur des pseudos.
     */
    private static final String SEPARATEUR = "_";

    /**
     * Préfixe des clés.
     */
    private static final String PREFIXE = "CHAT_JOUEUR_";


    /**
     * Retourne l'id du chat entre deux joueurs.
     * 
     * @param pPseudo1 le premier pseudo
     * @param pPseudo2 le second pseudo
     * @return l'id du chat
     */
    public static String getIdChatJoueur(String pPseudo1, String pPseudo2) {
        StringBuffer vId = new StringBuffer(PREFIXE);
        String vPseudo1 = StringUtil.normaliser(pPseudo1);
        String vPseudo2 = StringUtil.normaliser(pPseudo2);
        // The two pseudos are ordered by their normalised forms, so both argument orders give the
        // same id. If the normalised forms are "a" and "b", the id is always CHAT_JOUEUR_a_b.
        if (vPseudo2.compareTo(vPseudo1) < 0) {
            vId.append(vPseudo2).append(SEPARATEUR).append(vPseudo1);
        } else {
            vId.append(vPseudo1).append(SEPARATEUR).append(vPseudo2);
        }
        return vId.toString();
    }

    /**
     * Retourne le second pseudo d'un id de chat à partir du premier.
     * 
     * @param pPseudo le pseudo connu
     * @param pChatId le chat id
     * @return le second pseudo
     */
    public static String getAutrePseudo(String pPseudo, String pChatId) {
        String vChatId = pChatId.substring(PREFIXE.length());
        String vPseudo = StringUtil.normaliser(pPseudo);
        // The separator is not escaped, so the known pseudo and its separator are matched as a
        // suffix first, then as a prefix. If neither matches, a DeveloppementException is thrown.
        if (vChatId.endsWith(SEPARATEUR + vPseudo)) {
            return vChatId.substring(0, vChatId.length() - vPseudo.length() - SEPARATEUR.length());
        }
        if (vChatId.startsWith(vPseudo + SEPARATEUR)){
            return vChatId.substring(vPseudo.length() + SEPARATEUR.length());
        }
        throw new DeveloppementException(
                "Impossible de récupérer le second pseudo parmi '" + pChatId + "', le premier était '" + pPseudo + "'");
    }
}
