/*
 * Remplaçant simple (stand-in) du serveur de jeu, qui ne fait pas partie du projet : tout est gardé en
 * mémoire, sans persistance ni sécurité.
 */
package fr.valtetro.sudoku.stub.serveur;

import fr.valtetro.sudoku.comm.amiignore.TypeListe;
import fr.valtetro.sudoku.comm.duel.LigneHistoriqueDuelBean;
import fr.valtetro.sudoku.comm.infos.DetailsInfosBean;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.ResultatDuel;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Compte d'un joueur : mot de passe, détails, listes d'amis et d'ignorés, et ce que le serveur a
 * vu de ses connexions, tournois et duels.
 */
public class Compte {

    /**
     * Nombre de tranches (une par minute) des temps de résolution.
     */
    public static final int NB_MINUTES = 90;

    private final String mPseudo;
    private String mMotDePasse;
    private final boolean mBanni;
    private DetailsInfosBean mDetails;
    private final List<String> mAmis = new ArrayList<String>();
    private final List<String> mIgnores = new ArrayList<String>();
    private final int[] mConnexionsParHeure = new int[24];
    private Date mDerniereConnexion = null;
    private long mDureeConnexionsMs = 0L;
    private int mNbConnexionsTerminees = 0;
    private final int[][] mPointsTournois = new int[TailleGrille.values().length][Difficulte.values().length];
    private final int[][][] mTempsResolution = new int[TailleGrille.values().length][Difficulte.values().length][NB_MINUTES];
    private final Map<String, List<LigneHistoriqueDuelBean>> mHistoriqueDuels = new HashMap<String, List<LigneHistoriqueDuelBean>>();

    /**
     * Crée un compte ; ses détails ne portent que le pseudo et la date de création.
     * @param pPseudo le pseudo
     * @param pMotDePasse le mot de passe
     * @param pBanni vrai si le compte est banni
     */
    public Compte(final String pPseudo, final String pMotDePasse, final boolean pBanni) {
        mPseudo = pPseudo;
        mMotDePasse = pMotDePasse;
        mBanni = pBanni;
        mDetails = new DetailsInfosBean(pPseudo, null, null, null, null, null, new Date(), null, null, null, null);
    }

    public String getPseudo() {
        return mPseudo;
    }

    public String getMotDePasse() {
        return mMotDePasse;
    }

    public void setMotDePasse(final String pMotDePasse) {
        mMotDePasse = pMotDePasse;
    }

    public boolean isBanni() {
        return mBanni;
    }

    public DetailsInfosBean getDetails() {
        return mDetails;
    }

    public void setDetails(final DetailsInfosBean pDetails) {
        mDetails = pDetails;
    }

    public List<String> getAmis() {
        return mAmis;
    }

    public List<String> getIgnores() {
        return mIgnores;
    }

    /**
     * @param pTypeListe AMI ou IGNORE
     * @return la liste correspondante (modifiable)
     */
    public List<String> getListe(final TypeListe pTypeListe) {
        return pTypeListe == TypeListe.AMI ? mAmis : mIgnores;
    }

    /**
     * Note une connexion réussie : dernière date et tranche horaire.
     * @param pDate la date de connexion
     */
    public void connexion(final Date pDate) {
        mDerniereConnexion = pDate;
        Calendar vCalendrier = Calendar.getInstance();
        vCalendrier.setTime(pDate);
        mConnexionsParHeure[vCalendrier.get(Calendar.HOUR_OF_DAY)]++;
    }

    /**
     * Note la fin d'une connexion.
     * @param pDureeMs sa durée en millisecondes
     */
    public void deconnexion(final long pDureeMs) {
        mDureeConnexionsMs += pDureeMs;
        mNbConnexionsTerminees++;
    }

    public Date getDerniereConnexion() {
        return mDerniereConnexion;
    }

    public int[] getConnexionsParHeure() {
        return mConnexionsParHeure.clone();
    }

    public long getDureeConnexionsMs() {
        return mDureeConnexionsMs;
    }

    public int getNbConnexionsTerminees() {
        return mNbConnexionsTerminees;
    }

    /**
     * Note une grille de tournoi finie.
     * @param pTaille la taille de la salle
     * @param pDifficulte la difficulté de la salle
     * @param pPoints les points gagnés
     * @param pTempsMs le temps de résolution
     */
    public void ajouterTournoi(final TailleGrille pTaille, final Difficulte pDifficulte, final int pPoints,
            final long pTempsMs) {
        mPointsTournois[pTaille.ordinal()][pDifficulte.ordinal()] += pPoints;
        int vMinute = (int) Math.min(NB_MINUTES - 1, pTempsMs / 60000L);
        mTempsResolution[pTaille.ordinal()][pDifficulte.ordinal()][vMinute]++;
    }

    /**
     * Points de tournoi ; TOUS additionne les tailles ou les difficultés.
     * @param pTaille une taille ou TOUS
     * @param pDifficulte une difficulté ou TOUS
     * @return les points
     */
    public int getPointsTournois(final TailleGrille pTaille, final Difficulte pDifficulte) {
        int vPoints = 0;
        for (TailleGrille vTaille : TailleGrille.valuesSansTous()) {
            for (Difficulte vDifficulte : Difficulte.valuesSansTous()) {
                if ((pTaille == TailleGrille.TOUS || pTaille == vTaille)
                        && (pDifficulte == Difficulte.TOUS || pDifficulte == vDifficulte)) {
                    vPoints += mPointsTournois[vTaille.ordinal()][vDifficulte.ordinal()];
                }
            }
        }
        return vPoints;
    }

    /**
     * @param pTaille la taille
     * @param pDifficulte la difficulté
     * @return le nombre de grilles finies par minute de résolution
     */
    public int[] getTempsResolution(final TailleGrille pTaille, final Difficulte pDifficulte) {
        return mTempsResolution[pTaille.ordinal()][pDifficulte.ordinal()].clone();
    }

    /**
     * Note le résultat d'une partie de duel, du point de vue de ce joueur.
     * @param pAdversaire le pseudo de l'adversaire
     * @param pLigne la ligne d'historique
     */
    public void ajouterResultatDuel(final String pAdversaire, final LigneHistoriqueDuelBean pLigne) {
        List<LigneHistoriqueDuelBean> vLignes = mHistoriqueDuels.get(pAdversaire);
        if (vLignes == null) {
            vLignes = new ArrayList<LigneHistoriqueDuelBean>();
            mHistoriqueDuels.put(pAdversaire, vLignes);
        }
        vLignes.add(pLigne);
    }

    /**
     * @param pAdversaire le pseudo de l'adversaire
     * @return les parties jouées contre lui (liste neuve, éventuellement vide)
     */
    public List<LigneHistoriqueDuelBean> getHistoriqueDuels(final String pAdversaire) {
        List<LigneHistoriqueDuelBean> vLignes = mHistoriqueDuels.get(pAdversaire);
        return vLignes == null ? new ArrayList<LigneHistoriqueDuelBean>() : new ArrayList<LigneHistoriqueDuelBean>(vLignes);
    }

    /**
     * @param pAdversaire un pseudo, ou null pour tous les adversaires
     * @return le nombre de parties par résultat, avec les cinq résultats
     */
    public Map<ResultatDuel, Integer> getResultatsDuels(final String pAdversaire) {
        Map<ResultatDuel, Integer> vResultats = new EnumMap<ResultatDuel, Integer>(ResultatDuel.class);
        for (ResultatDuel vResultat : ResultatDuel.values()) {
            vResultats.put(vResultat, 0);
        }
        for (Map.Entry<String, List<LigneHistoriqueDuelBean>> vEntree : mHistoriqueDuels.entrySet()) {
            if (pAdversaire == null || pAdversaire.equals(vEntree.getKey())) {
                for (LigneHistoriqueDuelBean vLigne : vEntree.getValue()) {
                    vResultats.put(vLigne.getResultat(), vResultats.get(vLigne.getResultat()) + 1);
                }
            }
        }
        return vResultats;
    }

    /**
     * @return le nombre de parties de duel jouées
     */
    public int getNbDuels() {
        int vNb = 0;
        for (List<LigneHistoriqueDuelBean> vLignes : mHistoriqueDuels.values()) {
            vNb += vLignes.size();
        }
        return vNb;
    }

    /**
     * Points de duel : 3 par victoire (abandon compris), 1 par match nul.
     * @return les points
     */
    public int getPointsDuels() {
        Map<ResultatDuel, Integer> vResultats = getResultatsDuels(null);
        return 3 * (vResultats.get(ResultatDuel.GAGNE) + vResultats.get(ResultatDuel.GAGNE_PAR_ABANDON))
                + vResultats.get(ResultatDuel.NUL);
    }
}
