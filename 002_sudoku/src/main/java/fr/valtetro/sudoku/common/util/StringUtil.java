package fr.valtetro.sudoku.common.util;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Outils sur les chaînes de caractères.
 */
public class StringUtil {

    /**
     * Retourne la forme canonique d'un pseudo : sans espaces autour, sans accents et en minuscules.
     * @param pPseudo le pseudo
     * @return le pseudo normalisé, <code>null</code> si le pseudo est <code>null</code>
     */
    public static String normaliser(String pPseudo) {
        if (pPseudo == null) {
            return null;
        }
        String vDecompose = Normalizer.normalize(pPseudo.toLowerCase(Locale.ROOT), Normalizer.Form.NFD);
        return vDecompose.replaceAll("\\p{M}", "").trim();
    }
}
