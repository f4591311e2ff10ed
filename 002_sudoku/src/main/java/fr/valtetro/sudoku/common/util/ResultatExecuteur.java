package fr.valtetro.sudoku.common.util;

/**
 * Bean permettant de regrouper le résultat de l'execution d'un processus
 */
public class ResultatExecuteur {
    private int codeRetour;
    private StreamGobbler sortieStandard;
    private StreamGobbler sortieErreur;

    /**
     * Constructeur.
     * 
     * @param retour
     *            le code de retour du processus
     * @param standard
     *            le flux correspondant à la sortie standard
     * @param erreur
     *            le flux correspondant à la sortie d'erreur
     */
    public ResultatExecuteur(int retour, StreamGobbler standard, StreamGobbler erreur) {
        // Content is only read later through StreamGobbler.getContenu, which waits for the reading
        // thread.
        codeRetour = retour;
        sortieErreur = erreur;
        sortieStandard = standard;
    }

    public int getCodeRetour() {
        return codeRetour;
    }

    public StreamGobbler getSortieErreur() {
        return sortieErreur;
    }

    public StreamGobbler getSortieStandard() {
        return sortieStandard;
    }
}
