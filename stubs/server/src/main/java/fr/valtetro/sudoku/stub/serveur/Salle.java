/*
 * Remplaçant simple (stand-in) du serveur de jeu, qui ne fait pas partie du projet : une salle de
 * tournoi qui s'ouvre, commence après un délai avec une grille générée, puis se termine.
 */
package fr.valtetro.sudoku.stub.serveur;

import fr.valtetro.sudoku.comm.PopupMessage;
import fr.valtetro.sudoku.comm.salle.ConnexionSalleMessage;
import fr.valtetro.sudoku.comm.salle.DeconnexionSalleMessage;
import fr.valtetro.sudoku.comm.salle.EtatGrilleSalleMessage;
import fr.valtetro.sudoku.comm.salle.FinSalleMessage;
import fr.valtetro.sudoku.comm.salle.JoueurSalleBean;
import fr.valtetro.sudoku.comm.salle.ListeJoueursSalleMessage;
import fr.valtetro.sudoku.comm.salle.PartieSalleMessage;
import fr.valtetro.sudoku.comm.salle.ReponseAccesSalleMessage;
import fr.valtetro.sudoku.comm.salle.ReponsePartieFinieSalleMessage;
import fr.valtetro.sudoku.comm.salle.SalleMessageAbstract;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.Grille;
import fr.valtetro.sudoku.common.bean.SalleBean;
import fr.valtetro.sudoku.common.bean.TailleGrille;
import fr.valtetro.sudoku.common.bean.TypeMessage;
import fr.valtetro.sudoku.common.generateur.Generateur;
import fr.valtetro.sudoku.common.util.GrilleUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

/**
 * Salle de tournoi. Toutes les méthodes sont appelées sous le verrou du serveur.
 */
public class Salle {

    private static final Logger LOG = Logger.getLogger(Salle.class);

    private static final AtomicInteger COMPTEUR = new AtomicInteger();

    private final String mId;
    private final TailleGrille mTaille;
    private final Difficulte mDifficulte;
    private final long mDureeMs;
    private long mDebut;
    private Grille mGrille = null;
    private boolean mTerminee = false;
    private int mNbArrivees = 0;
    private final Map<Session, JoueurSalleBean> mJoueurs = new LinkedHashMap<Session, JoueurSalleBean>();
    private final Set<String> mAyantJoue = new HashSet<String>();

    /**
     * Ouvre une salle qui commencera après le délai donné.
     * @param pTaille la taille des grilles
     * @param pDifficulte la difficulté
     * @param pDelaiMs le délai avant le début
     * @param pDureeMs la durée de la partie
     */
    public Salle(final TailleGrille pTaille, final Difficulte pDifficulte, final long pDelaiMs, final long pDureeMs) {
        mId = "SALLE_" + COMPTEUR.incrementAndGet();
        mTaille = pTaille;
        mDifficulte = pDifficulte;
        mDureeMs = pDureeMs;
        mDebut = System.currentTimeMillis() + pDelaiMs;
    }

    public String getId() {
        return mId;
    }

    public TailleGrille getTaille() {
        return mTaille;
    }

    public Difficulte getDifficulte() {
        return mDifficulte;
    }

    /**
     * @return vrai si la partie a commencé et n'est pas terminée
     */
    public boolean isEnCours() {
        return mGrille != null && !mTerminee;
    }

    /**
     * @return la description de la salle pour la liste des salles
     */
    public SalleBean getSalleBean() {
        SalleBean vBean = new SalleBean();
        vBean.setId(mId);
        vBean.setTailleGrille(mTaille);
        vBean.setDifficulte(mDifficulte);
        vBean.setEtat(mGrille == null ? SalleBean.ETAT_NON_COMMENCE : SalleBean.ETAT_COMMENCE);
        vBean.setNbJoueurs(mJoueurs.size());
        vBean.setDemarreDansOuDepuis(Math.abs(System.currentTimeMillis() - mDebut));
        return vBean;
    }

    /**
     * @return la liste des joueurs présents, pour ListeJoueursSalleMessage
     */
    public ListeJoueursSalleMessage getListeJoueursMessage() {
        return avecId(new ListeJoueursSalleMessage(new ArrayList<JoueurSalleBean>(mJoueurs.values())));
    }

    /**
     * Répond à une demande d'accès ; un joueur admis reçoit la liste des joueurs (et la grille si
     * la partie est en cours), les autres sont prévenus.
     * @param pSession le joueur
     * @param pGeneral sa place au classement général (0 = non classé)
     * @return vrai si le joueur est admis
     */
    public boolean rejoindre(final Session pSession, final int pGeneral) {
        long vDepuis = System.currentTimeMillis() - mDebut;
        ReponseAccesSalleMessage vReponse = new ReponseAccesSalleMessage(mId);
        if (mTerminee || (mGrille != null && !mAyantJoue.contains(pSession.getPseudo()) && vDepuis > mDureeMs / 2)) {
            vReponse.setCode(ReponseAccesSalleMessage.CODE_TROP_TARD);
        } else if (mGrille == null) {
            vReponse.setCode(ReponseAccesSalleMessage.CODE_OK_BIENTOT);
            vReponse.setDelaiAvantDebut(-vDepuis);
        } else if (mAyantJoue.contains(pSession.getPseudo())) {
            vReponse.setCode(ReponseAccesSalleMessage.CODE_DEJA_JOUE);
        } else {
            vReponse.setCode(ReponseAccesSalleMessage.CODE_OK_EN_COURS);
        }
        pSession.envoyer(vReponse);
        if (ReponseAccesSalleMessage.CODE_TROP_TARD.equals(vReponse.getCode())) {
            return false;
        }
        JoueurSalleBean vJoueur = new JoueurSalleBean();
        vJoueur.setPseudo(pSession.getPseudo());
        vJoueur.setGeneral(pGeneral);
        if (mGrille != null) {
            vJoueur.setNbCellulesARemplir(GrilleUtil.getNbCellulesARemplir(mGrille));
        }
        diffuser(avecId(new ConnexionSalleMessage(vJoueur)), null);
        mJoueurs.put(pSession, vJoueur);
        pSession.setSalle(this);
        pSession.envoyer(getListeJoueursMessage());
        if (ReponseAccesSalleMessage.CODE_OK_EN_COURS.equals(vReponse.getCode())) {
            mAyantJoue.add(pSession.getPseudo());
            pSession.envoyer(getPartieMessage(vDepuis));
        }
        return true;
    }

    /**
     * Le joueur quitte la salle (ou se déconnecte) ; les autres sont prévenus.
     * @param pSession le joueur
     */
    public void quitter(final Session pSession) {
        JoueurSalleBean vJoueur = mJoueurs.remove(pSession);
        if (vJoueur != null) {
            pSession.setSalle(null);
            diffuser(avecId(new DeconnexionSalleMessage(vJoueur)), null);
        }
    }

    /**
     * Avancement d'un joueur (nombre de cellules à remplir), relayé aux autres joueurs.
     * @param pSession le joueur
     * @param pMessage le message reçu, sans pseudo
     */
    public void majEtatGrille(final Session pSession, final EtatGrilleSalleMessage pMessage) {
        JoueurSalleBean vJoueur = mJoueurs.get(pSession);
        if (vJoueur == null || vJoueur.isFinie() || pMessage.getJoueurs() == null || pMessage.getJoueurs().isEmpty()) {
            return;
        }
        vJoueur.setNbCellulesARemplir(pMessage.getJoueurs().iterator().next().getNbCellulesARemplir());
        diffuser(avecId(new EtatGrilleSalleMessage(vJoueur)), pSession);
    }

    /**
     * Vérifie une grille finie ; si elle est juste, envoie temps et place et prévient la salle.
     * @param pSession le joueur
     * @param pGrille la grille remplie
     */
    public void finirGrille(final Session pSession, final Grille pGrille) {
        JoueurSalleBean vJoueur = mJoueurs.get(pSession);
        if (vJoueur == null || !isEnCours() || vJoueur.isFinie()) {
            return;
        }
        if (!estJuste(pGrille)) {
            PopupMessage vPopup = new PopupMessage(TypeMessage.ERREUR);
            vPopup.setCleMessage("GrilleVue.incorrecte.erreur");
            pSession.envoyer(vPopup);
            return;
        }
        long vTemps = System.currentTimeMillis() - mDebut;
        mNbArrivees++;
        vJoueur.setFinie(true);
        vJoueur.setTemps(vTemps);
        vJoueur.setPosition(mNbArrivees);
        vJoueur.setNbCellulesARemplir(0);
        ReponsePartieFinieSalleMessage vReponse = avecId(new ReponsePartieFinieSalleMessage());
        vReponse.setTemps(vTemps);
        vReponse.setPosition(mNbArrivees);
        vReponse.setNbJoueurs(mJoueurs.size());
        pSession.envoyer(vReponse);
        pSession.getCompte().ajouterTournoi(mTaille, mDifficulte, Math.max(1, mJoueurs.size() - mNbArrivees + 1), vTemps);
        diffuser(avecId(new EtatGrilleSalleMessage(vJoueur)), null);
    }

    /**
     * Début de la partie : grille générée et envoyée aux joueurs présents, avec la liste des joueurs.
     */
    public void commencer() {
        mGrille = Generateur.getGrille(mDifficulte, mTaille);
        mDebut = System.currentTimeMillis();
        LOG.info("Début de la salle " + mId + " (" + mTaille + ", " + mDifficulte + ", " + mJoueurs.size() + " joueurs)");
        for (Map.Entry<Session, JoueurSalleBean> vEntree : mJoueurs.entrySet()) {
            vEntree.getValue().setNbCellulesARemplir(GrilleUtil.getNbCellulesARemplir(mGrille));
            mAyantJoue.add(vEntree.getKey().getPseudo());
            vEntree.getKey().envoyer(getPartieMessage(0L));
        }
        // la liste des joueurs, avec leurs cellules à remplir, pour la vue des joueurs de la salle
        diffuser(getListeJoueursMessage(), null);
    }

    /**
     * Fin de la salle : FinSalleMessage aux joueurs présents, qui ne sont plus dans la salle.
     */
    public void terminer() {
        mTerminee = true;
        LOG.info("Fin de la salle " + mId);
        for (Session vSession : mJoueurs.keySet()) {
            vSession.setSalle(null);
            vSession.envoyer(new FinSalleMessage(mId));
        }
        mJoueurs.clear();
    }

    private boolean estJuste(final Grille pGrille) {
        if (pGrille == null || pGrille.getValeurs() == null || pGrille.getValeurs().length != mGrille.getValeurs().length) {
            return false;
        }
        pGrille.setTailleGrille(mTaille);
        try {
            return GrilleUtil.verifier(pGrille) && GrilleUtil.verifierGrilleInitiale(pGrille, mGrille);
        } catch (RuntimeException vEx) {
            LOG.debug("Grille illisible", vEx);
            return false;
        }
    }

    private PartieSalleMessage getPartieMessage(final long pDemarreDepuis) {
        PartieSalleMessage vMessage = avecId(new PartieSalleMessage());
        vMessage.setGrille(mGrille);
        vMessage.setDemarreDepuis(pDemarreDepuis);
        return vMessage;
    }

    private <T extends SalleMessageAbstract> T avecId(final T pMessage) {
        pMessage.setSalleId(mId);
        return pMessage;
    }

    private void diffuser(final SalleMessageAbstract pMessage, final Session pSauf) {
        for (Session vSession : mJoueurs.keySet()) {
            if (vSession != pSauf) {
                vSession.envoyer(pMessage);
            }
        }
    }
}
