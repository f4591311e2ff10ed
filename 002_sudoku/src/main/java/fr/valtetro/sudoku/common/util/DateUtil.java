package fr.valtetro.sudoku.common.util;

/**
 * Utilitaire sur les dates.
 * 
 */
public class DateUtil {

    /**
     * Décompose une date.
     * 
     * @param pMilliSecondes les millisecondes
     * @return la décomposition
     */
    public static HeureMinuteSeconde decomposer(long pMilliSecondes) {
        // Leftover milliseconds are dropped, and hours are not wrapped at 24. For example, 3 723
        // 500 ms gives 3723 s, which is 1 h 2 min 3 s. A negative input yields negative parts,
        // because % keeps the sign.
        long vSecondes = pMilliSecondes / 1000L;
        long vS = vSecondes % 60L;
        long vMinutes = (vSecondes - vS) / 60L;
        long vM = vMinutes % 60L;
        long vH = (vMinutes - vM) / 60L;
        return new HeureMinuteSeconde(vH, vM, vS);
    }

    /**
     * Objet de décomposition d'une heure, minute et seconde.
     * 
     */
    public static class HeureMinuteSeconde {
        /**
         * L'heure
         */
        private long mHeure = 0;
        /**
         * La minute
         */
        private long mMinute = 0;
        /**
         * La seconde
         */
        private long mSeconde = 0;

        /**
         * Constructeur.
         * 
         * @param pHeure lheure
         * @param pMinute la minute
         * @param pSeconde la seconde
         */
        public HeureMinuteSeconde(long pHeure, long pMinute, long pSeconde) {
            mHeure = pHeure;
            mMinute = pMinute;
            mSeconde = pSeconde;
        }

        /**
         * @return the heure
         */
        public long getHeure() {
            return mHeure;
        }

        /**
         * @return the minute
         */
        public long getMinute() {
            return mMinute;
        }

        /**
         * @return the seconde
         */
        public long getSeconde() {
            return mSeconde;
        }

    }

}
