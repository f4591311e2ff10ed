/*
 * Remplaçant simple (stand-in) du serveur de jeu, qui ne fait pas partie du projet : un duel entre
 * deux joueurs, proposé, accepté, joué cellule par cellule et vérifié contre la solution.
 */
package fr.valtetro.sudoku.stub.serveur;

import fr.valtetro.sudoku.comm.duel.DeconnexionDuelMessage;
import fr.valtetro.sudoku.comm.duel.DuelMessageAbstract;
import fr.valtetro.sudoku.comm.duel.EtatGrilleDuelMessage;
import fr.valtetro.sudoku.comm.duel.JoueurDuelBean;
import fr.valtetro.sudoku.comm.duel.LigneHistoriqueDuelBean;
import fr.valtetro.sudoku.comm.duel.ListeJoueursDuelMessage;
import fr.valtetro.sudoku.comm.duel.NouvellePartieDuelMessage;
import fr.valtetro.sudoku.comm.duel.PartieDuelMessage;
import fr.valtetro.sudoku.comm.duel.PartieFinieDuelMessage;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.Grille;
import fr.valtetro.sudoku.common.bean.ResultatDuel;
import fr.valtetro.sudoku.common.bean.TailleGrille;
import fr.valtetro.sudoku.common.generateur.Generateur;
import fr.valtetro.sudoku.common.util.GrilleUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Duel entre le joueur qui le propose et son adversaire. Une cellule juste rapporte un point à
 * celui qui la trouve le premier, une erreur en retire un ; une cellule manquée par les deux
 * joueurs est dévoilée. La partie finit quand toutes les cellules sont prises ou dévoilées.
 * Toutes les méthodes sont appelées sous le verrou du serveur.
 */
public class Duel {

    private static final Logger LOG = Logger.getLogger(Duel.class);

    private final ServeurStub mServeur;
    private final String mId;
    private final Session mProposeur;
    private final Session mAdversaire;
    private final TailleGrille mTaille;
    private final Difficulte mDifficulte;
    private boolean mAccepte = false;
    private boolean mEnCours = false;
    private long mDebut = 0L;
    private Grille mGrille = null;
    private char[][] mSolution = null;
    private Session[][] mGagnants = null;
    /** cellules manquées : bit 1 pour le proposeur, bit 2 pour l'adversaire */
    private int[][] mEchecs = null;
    private int mNbRestantes = 0;
    private final Map<Session, JoueurDuelBean> mJoueurs = new LinkedHashMap<Session, JoueurDuelBean>();
    private final Set<Session> mDemandesNouvellePartie = new HashSet<Session>();

    /**
     * Duel proposé, pas encore accepté.
     * @param pServeur le serveur (compteur des duels joués)
     * @param pId l'id donné par le client qui propose
     * @param pProposeur le joueur qui propose
     * @param pAdversaire le joueur à qui le duel est proposé
     * @param pTaille la taille des grilles
     * @param pDifficulte la difficulté
     */
    public Duel(final ServeurStub pServeur, final String pId, final Session pProposeur, final Session pAdversaire,
            final TailleGrille pTaille, final Difficulte pDifficulte) {
        mServeur = pServeur;
        mId = pId;
        mProposeur = pProposeur;
        mAdversaire = pAdversaire;
        mTaille = pTaille;
        mDifficulte = pDifficulte;
    }

    public String getId() {
        return mId;
    }

    public Session getProposeur() {
        return mProposeur;
    }

    public Session getAdversaire() {
        return mAdversaire;
    }

    public TailleGrille getTaille() {
        return mTaille;
    }

    public Difficulte getDifficulte() {
        return mDifficulte;
    }

    public boolean isAccepte() {
        return mAccepte;
    }

    /**
     * @return vrai si une partie se joue
     */
    public boolean isEnCours() {
        return mEnCours;
    }

    /**
     * @param pSession un joueur du duel
     * @return l'autre joueur
     */
    public Session getAutre(final Session pSession) {
        return pSession == mProposeur ? mAdversaire : mProposeur;
    }

    /**
     * @param pSession un joueur
     * @return vrai s'il prend part au duel
     */
    public boolean concerne(final Session pSession) {
        return pSession == mProposeur || pSession == mAdversaire;
    }

    /**
     * Le duel est accepté : première partie.
     */
    public void accepter() {
        mAccepte = true;
        mProposeur.setDuel(this);
        mAdversaire.setDuel(this);
        nouvellePartie();
    }

    /**
     * Une cellule jouée : réponse au joueur, cellule prise chez l'autre, points envoyés aux deux.
     * @param pSession le joueur
     * @param pMessage ligne (x), colonne (y) et valeur
     */
    public void jouer(final Session pSession, final EtatGrilleDuelMessage pMessage) {
        int vX = pMessage.getX();
        int vY = pMessage.getY();
        int vTaille = mGrille == null ? 0 : mGrille.getValeurs().length;
        if (!mEnCours || vX < 0 || vY < 0 || vX >= vTaille || vY >= vTaille || mGrille.getValeurs()[vX][vY] != 0) {
            return;
        }
        Session vAutre = getAutre(pSession);
        char vSolution = mSolution[vX][vY];
        int vBit = pSession == mProposeur ? 1 : 2;
        if (mGagnants[vX][vY] != null || mEchecs[vX][vY] == 3) {
            // cellule déjà prise ou dévoilée : le joueur la voit prise
            pSession.envoyer(getEtat(vX, vY, vSolution, mGagnants[vX][vY] == pSession));
            return;
        }
        if ((mEchecs[vX][vY] & vBit) != 0) {
            pSession.envoyer(getEtat(vX, vY, '\0', false));
            return;
        }
        JoueurDuelBean vJoueur = mJoueurs.get(pSession);
        if (Character.toUpperCase(pMessage.getValeur()) == vSolution) {
            mGagnants[vX][vY] = pSession;
            mNbRestantes--;
            vJoueur.setCellules(vJoueur.getCellules() + 1);
            vJoueur.setPoints(vJoueur.getPoints() + 1);
            pSession.envoyer(getEtat(vX, vY, vSolution, true));
            vAutre.envoyer(getEtat(vX, vY, vSolution, false));
        } else {
            mEchecs[vX][vY] |= vBit;
            vJoueur.setErreurs(vJoueur.getErreurs() + 1);
            vJoueur.setPoints(vJoueur.getPoints() - 1);
            pSession.envoyer(getEtat(vX, vY, '\0', false));
            if (mEchecs[vX][vY] == 3) {
                mNbRestantes--;
                pSession.envoyer(getEtat(vX, vY, vSolution, false));
                vAutre.envoyer(getEtat(vX, vY, vSolution, false));
            }
        }
        envoyerAuxDeux(avecId(new ListeJoueursDuelMessage(new ArrayList<JoueurDuelBean>(mJoueurs.values()))));
        if (mNbRestantes == 0) {
            terminer();
        }
    }

    /**
     * Un joueur demande une nouvelle partie ; elle commence quand les deux l'ont demandée.
     * @param pSession le joueur
     */
    public void demanderNouvellePartie(final Session pSession) {
        if (!mAccepte || mEnCours || !mDemandesNouvellePartie.add(pSession)) {
            return;
        }
        if (mDemandesNouvellePartie.size() == 2) {
            nouvellePartie();
        } else {
            getAutre(pSession).envoyer(avecId(new NouvellePartieDuelMessage()));
        }
    }

    /**
     * Un joueur quitte le duel (ou se déconnecte) : l'autre est prévenu ; une partie en cours
     * compte comme abandonnée.
     * @param pSession le joueur qui part
     */
    public void quitter(final Session pSession) {
        Session vAutre = getAutre(pSession);
        vAutre.envoyer(avecId(new DeconnexionDuelMessage(new JoueurDuelBean(pSession.getPseudo()))));
        if (mEnCours) {
            noterResultat(pSession, ResultatDuel.ABANDON);
            noterResultat(vAutre, ResultatDuel.GAGNE_PAR_ABANDON);
            mServeur.compterDuel();
        }
        mEnCours = false;
        if (mAccepte) {
            mProposeur.setDuel(null);
            mAdversaire.setDuel(null);
        }
    }

    private void nouvellePartie() {
        mGrille = Generateur.getGrille(mDifficulte, mTaille);
        mSolution = Solveur.resoudre(mGrille.getValeurs());
        int vTaille = mGrille.getValeurs().length;
        mGagnants = new Session[vTaille][vTaille];
        mEchecs = new int[vTaille][vTaille];
        mNbRestantes = GrilleUtil.getNbCellulesARemplir(mGrille);
        mJoueurs.clear();
        mJoueurs.put(mProposeur, new JoueurDuelBean(mProposeur.getPseudo()));
        mJoueurs.put(mAdversaire, new JoueurDuelBean(mAdversaire.getPseudo()));
        mDemandesNouvellePartie.clear();
        mEnCours = true;
        mDebut = System.currentTimeMillis();
        LOG.info("Partie de duel " + mId + " (" + mTaille + ", " + mDifficulte + ")");
        for (Session vSession : mJoueurs.keySet()) {
            PartieDuelMessage vMessage = avecId(new PartieDuelMessage());
            vMessage.setGrille(mGrille);
            vMessage.setListeJoueurs(new ArrayList<JoueurDuelBean>(mJoueurs.values()));
            vMessage.setHistorique(vSession.getCompte().getHistoriqueDuels(getAutre(vSession).getPseudo()));
            vSession.envoyer(vMessage);
        }
    }

    private void terminer() {
        mEnCours = false;
        int vPointsProposeur = mJoueurs.get(mProposeur).getPoints();
        int vPointsAdversaire = mJoueurs.get(mAdversaire).getPoints();
        ResultatDuel vResultat = vPointsProposeur > vPointsAdversaire ? ResultatDuel.GAGNE
                : vPointsProposeur < vPointsAdversaire ? ResultatDuel.PERDU : ResultatDuel.NUL;
        noterResultat(mProposeur, vResultat);
        noterResultat(mAdversaire, vResultat == ResultatDuel.GAGNE ? ResultatDuel.PERDU
                : vResultat == ResultatDuel.PERDU ? ResultatDuel.GAGNE : ResultatDuel.NUL);
        mServeur.compterDuel();
        envoyerAuxDeux(avecId(new PartieFinieDuelMessage(new ArrayList<JoueurDuelBean>(mJoueurs.values()))));
    }

    private void noterResultat(final Session pSession, final ResultatDuel pResultat) {
        Session vAutre = getAutre(pSession);
        LigneHistoriqueDuelBean vLigne = new LigneHistoriqueDuelBean();
        vLigne.setDate(new Date(mDebut));
        vLigne.setTemps(new Date(System.currentTimeMillis() - mDebut));
        vLigne.setResultat(pResultat);
        vLigne.setVosPoints(mJoueurs.get(pSession).getPoints());
        vLigne.setAdversairePoints(mJoueurs.get(vAutre).getPoints());
        pSession.getCompte().ajouterResultatDuel(vAutre.getPseudo(), vLigne);
    }

    private EtatGrilleDuelMessage getEtat(final int pX, final int pY, final char pValeur, final boolean pOK) {
        EtatGrilleDuelMessage vMessage = avecId(new EtatGrilleDuelMessage());
        vMessage.setX(pX);
        vMessage.setY(pY);
        vMessage.setValeur(pValeur);
        vMessage.setOK(pOK);
        return vMessage;
    }

    private <T extends DuelMessageAbstract> T avecId(final T pMessage) {
        pMessage.setDuelId(mId);
        return pMessage;
    }

    private void envoyerAuxDeux(final DuelMessageAbstract pMessage) {
        mProposeur.envoyer(pMessage);
        mAdversaire.envoyer(pMessage);
    }
}
