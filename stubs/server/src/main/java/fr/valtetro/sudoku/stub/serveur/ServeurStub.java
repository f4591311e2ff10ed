/*
 * Remplaçant simple (stand-in) du serveur de jeu, qui ne fait pas partie du projet : il n'est pas
 * reconstruit ; ce petit serveur en mémoire répond aux messages du client pour que chacune de ses
 * fonctions en ligne puisse tourner. Pas de persistance, pas de sécurité, aucune licence.
 */
package fr.valtetro.sudoku.stub.serveur;

import fr.valtetro.sudoku.comm.DemandeAuthentificationMessage;
import fr.valtetro.sudoku.comm.DemandeClassementDuelsMessage;
import fr.valtetro.sudoku.comm.DemandeClassementPopulariteMessage;
import fr.valtetro.sudoku.comm.DemandeClassementTournoisMessage;
import fr.valtetro.sudoku.comm.DemandeInscriptionMessage;
import fr.valtetro.sudoku.comm.DemandeStatistiquesMessage;
import fr.valtetro.sudoku.comm.DemandeTempsResolutionMessage;
import fr.valtetro.sudoku.comm.ErreurMessage;
import fr.valtetro.sudoku.comm.JoueurRechercheBean;
import fr.valtetro.sudoku.comm.MessageInterface;
import fr.valtetro.sudoku.comm.PopupMessage;
import fr.valtetro.sudoku.comm.RechercheParIdentifiantMessage;
import fr.valtetro.sudoku.comm.ReponseAuthentificationMessage;
import fr.valtetro.sudoku.comm.ReponseClassementDuelsMessage;
import fr.valtetro.sudoku.comm.ReponseClassementPopulariteMessage;
import fr.valtetro.sudoku.comm.ReponseClassementTournoisMessage;
import fr.valtetro.sudoku.comm.ReponseInscriptionMessage;
import fr.valtetro.sudoku.comm.ReponseStatistiquesMessage;
import fr.valtetro.sudoku.comm.ReponseTempsResolutionMessage;
import fr.valtetro.sudoku.comm.ResultatRechercheJoueurMessage;
import fr.valtetro.sudoku.comm.TempsResolutionBean;
import fr.valtetro.sudoku.comm.amiignore.AjoutJoueurDansListeMessage;
import fr.valtetro.sudoku.comm.amiignore.AmiBean;
import fr.valtetro.sudoku.comm.amiignore.DemandeOuSontMesAmisMessage;
import fr.valtetro.sudoku.comm.amiignore.ListesAmiIgnoreMessage;
import fr.valtetro.sudoku.comm.amiignore.Location;
import fr.valtetro.sudoku.comm.amiignore.MajListesAmisIgnoresMessage;
import fr.valtetro.sudoku.comm.amiignore.ReponseOuSontMesAmisMessage;
import fr.valtetro.sudoku.comm.amiignore.SuppressionJoueurDansListeMessage;
import fr.valtetro.sudoku.comm.amiignore.TypeListe;
import fr.valtetro.sudoku.comm.chat.global.ConnexionChatGlobalMessage;
import fr.valtetro.sudoku.comm.chat.global.DeconnexionChatGlobalMessage;
import fr.valtetro.sudoku.comm.chat.global.EnvoieChatGlobalMessage;
import fr.valtetro.sudoku.comm.chat.global.JoueurChatGlobalBean;
import fr.valtetro.sudoku.comm.chat.global.ListePseudosChatGlobalMessage;
import fr.valtetro.sudoku.comm.chat.joueur.DeconnexionChatJoueurMessage;
import fr.valtetro.sudoku.comm.chat.joueur.EnvoieChatJoueurMessage;
import fr.valtetro.sudoku.comm.chat.joueur.JoueurNonConnecteMessage;
import fr.valtetro.sudoku.comm.duel.DeconnexionDuelMessage;
import fr.valtetro.sudoku.comm.duel.EtatGrilleDuelMessage;
import fr.valtetro.sudoku.comm.duel.NouvellePartieDuelMessage;
import fr.valtetro.sudoku.comm.duel.ProposeDuelMessage;
import fr.valtetro.sudoku.comm.duel.ReponseDuelMessage;
import fr.valtetro.sudoku.comm.infos.ClassementBean;
import fr.valtetro.sudoku.comm.infos.ConnexionInfosBean;
import fr.valtetro.sudoku.comm.infos.DemandeDetailsJoueurMessage;
import fr.valtetro.sudoku.comm.infos.DemandeInfosJoueurMessage;
import fr.valtetro.sudoku.comm.infos.DemandeModifierMdpMessage;
import fr.valtetro.sudoku.comm.infos.DemandeSauvegardeDetailsJoueurMessage;
import fr.valtetro.sudoku.comm.infos.DetailsInfosBean;
import fr.valtetro.sudoku.comm.infos.DuelClassementInfosBean;
import fr.valtetro.sudoku.comm.infos.DuelInfosBean;
import fr.valtetro.sudoku.comm.infos.PopulariteInfosBean;
import fr.valtetro.sudoku.comm.infos.ReponseDetailsJoueurMessage;
import fr.valtetro.sudoku.comm.infos.ReponseInfosJoueurMessage;
import fr.valtetro.sudoku.comm.infos.ReponseModifierMdpMessage;
import fr.valtetro.sudoku.comm.infos.ReponseSauvegardeDetailsJoueurMessage;
import fr.valtetro.sudoku.comm.infos.TournoiBean;
import fr.valtetro.sudoku.comm.maj.MajMessage;
import fr.valtetro.sudoku.comm.maj.PluginBean;
import fr.valtetro.sudoku.comm.salle.DeconnexionSalleMessage;
import fr.valtetro.sudoku.comm.salle.DemandeAccesSalleMessage;
import fr.valtetro.sudoku.comm.salle.DemandeListeJoueursSalleMessage;
import fr.valtetro.sudoku.comm.salle.DemandeListeSallesMessage;
import fr.valtetro.sudoku.comm.salle.DemandePartieFinieSalleMessage;
import fr.valtetro.sudoku.comm.salle.EtatGrilleSalleMessage;
import fr.valtetro.sudoku.comm.salle.ListeJoueursSalleMessage;
import fr.valtetro.sudoku.comm.salle.ReponseAccesSalleMessage;
import fr.valtetro.sudoku.comm.salle.ReponseListeSallesMessage;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.ResultatAuthentification;
import fr.valtetro.sudoku.common.bean.ResultatInscription;
import fr.valtetro.sudoku.common.bean.TailleGrille;
import fr.valtetro.sudoku.common.bean.TypeMessage;
import fr.valtetro.sudoku.common.bean.TypeRecherche;
import fr.valtetro.sudoku.common.exception.DeveloppementException;
import fr.valtetro.sudoku.common.util.ChatJoueurUtil;
import fr.valtetro.sudoku.common.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Serveur de jeu de remplacement : TCP sur l'adresse de bouclage, un MessageInterface sérialisé par
 * message. Réglages (propriétés système, ou arguments cle=valeur) :
 * <ul>
 * <li>serveur.port : le port (7070 par défaut, 0 = un port libre, écrit dans les traces) ;</li>
 * <li>serveur.comptes : un fichier de comptes chargé au démarrage, une ligne pseudo;motdepasse[;banni] ;</li>
 * <li>serveur.maj : un dossier de plugins &lt;nom&gt;_&lt;version&gt;.jar pour la mise à jour ;</li>
 * <li>serveur.salle.delai / serveur.salle.duree : secondes avant le début d'une salle / durée de sa partie.</li>
 * </ul>
 * Tous les traitements de messages se font sous le verrou de cet objet.
 */
public class ServeurStub {

    private static final Logger LOG = Logger.getLogger(ServeurStub.class);

    public static final String CLE_PORT = "serveur.port";
    public static final String CLE_COMPTES = "serveur.comptes";
    public static final String CLE_MAJ = "serveur.maj";
    public static final String CLE_DELAI_SALLE = "serveur.salle.delai";
    public static final String CLE_DUREE_SALLE = "serveur.salle.duree";

    private static final int MAXIMUM_RECHERCHE = 50;
    private static final String MOTIF_IDENTIFIANT = "[\\p{L}\\p{N}.-]{1,20}";

    private final long mDelaiSalleMs;
    private final long mDureeSalleMs;
    private final File mRepertoireMaj;
    private final Map<String, Compte> mComptes = new LinkedHashMap<String, Compte>();
    private final List<Session> mSessions = new ArrayList<Session>();
    private final Set<Session> mChatGlobal = new LinkedHashSet<Session>();
    private final Salle[] mSalles = new Salle[TailleGrille.valuesSansTous().length * Difficulte.valuesSansTous().length];
    private final Map<String, Duel> mDuels = new HashMap<String, Duel>();
    private final ScheduledExecutorService mMinuteur = Executors.newSingleThreadScheduledExecutor(pTache -> {
        Thread vThread = new Thread(pTache, "Minuteur");
        vThread.setDaemon(true);
        return vThread;
    });
    private int mNbTournoisTotal = 0;
    private int mNbDuelsTotal = 0;

    /**
     * @param pDelaiSalleMs délai avant le début d'une salle
     * @param pDureeSalleMs durée de la partie d'une salle
     * @param pRepertoireMaj dossier des plugins à proposer, ou null
     */
    public ServeurStub(final long pDelaiSalleMs, final long pDureeSalleMs, final File pRepertoireMaj) {
        mDelaiSalleMs = pDelaiSalleMs;
        mDureeSalleMs = pDureeSalleMs;
        mRepertoireMaj = pRepertoireMaj;
    }

    /**
     * Démarre le serveur avec les réglages des propriétés système ; chaque argument cle=valeur est
     * d'abord copié dans les propriétés système.
     * @param pArgs arguments cle=valeur
     * @throws IOException si le port ne peut pas être ouvert
     */
    public static void main(final String[] pArgs) throws IOException {
        for (String vArg : pArgs) {
            int vIndex = vArg.indexOf('=');
            if (vIndex > 0) {
                System.setProperty(vArg.substring(0, vIndex), vArg.substring(vIndex + 1));
            }
        }
        String vMaj = System.getProperty(CLE_MAJ);
        ServeurStub vServeur = new ServeurStub(Long.getLong(CLE_DELAI_SALLE, 60L) * 1000L,
                Long.getLong(CLE_DUREE_SALLE, 600L) * 1000L, vMaj == null ? null : new File(vMaj));
        String vComptes = System.getProperty(CLE_COMPTES);
        if (vComptes != null) {
            vServeur.chargerComptes(new File(vComptes));
        }
        vServeur.ecouter(Integer.getInteger(CLE_PORT, 7070));
    }

    /**
     * Charge un fichier de comptes : une ligne pseudo;motdepasse[;banni], # pour un commentaire.
     * @param pFichier le fichier
     * @throws IOException si le fichier ne peut pas être lu
     */
    public synchronized void chargerComptes(final File pFichier) throws IOException {
        for (String vLigne : Files.readAllLines(pFichier.toPath(), StandardCharsets.UTF_8)) {
            String[] vChamps = vLigne.trim().split(";");
            if (vChamps.length >= 2 && !vChamps[0].startsWith("#")) {
                mComptes.put(vChamps[0], new Compte(vChamps[0], vChamps[1], vChamps.length > 2 && "banni".equals(vChamps[2])));
            }
        }
        LOG.info(mComptes.size() + " comptes chargés depuis " + pFichier);
    }

    /**
     * Ouvre les salles puis accepte les connexions sur l'adresse de bouclage, sans fin.
     * @param pPort le port (0 = un port libre)
     * @throws IOException si le port ne peut pas être ouvert
     */
    public void ecouter(final int pPort) throws IOException {
        try (ServerSocket vServerSocket = new ServerSocket(pPort, 50, InetAddress.getLoopbackAddress())) {
            LOG.info("Serveur de jeu (stand-in) à l'écoute sur " + vServerSocket.getInetAddress().getHostAddress()
                    + " port " + vServerSocket.getLocalPort());
            synchronized (this) {
                int vIndex = 0;
                for (TailleGrille vTaille : TailleGrille.valuesSansTous()) {
                    for (Difficulte vDifficulte : Difficulte.valuesSansTous()) {
                        ouvrirSalle(vIndex++, vTaille, vDifficulte);
                    }
                }
            }
            while (true) {
                Socket vSocket = vServerSocket.accept();
                new Session(this, vSocket).start();
            }
        }
    }

    /**
     * Traite un message reçu d'un client.
     * @param pSession la connexion
     * @param pMessage le message
     */
    public synchronized void traiter(final Session pSession, final MessageInterface pMessage) {
        LOG.debug(pSession.getPseudo() + " -> " + pMessage);
        if (pMessage instanceof MajMessage) {
            repondreMaj(pSession, (MajMessage) pMessage);
        } else if (pMessage instanceof DemandeAuthentificationMessage) {
            authentifier(pSession, (DemandeAuthentificationMessage) pMessage);
        } else if (pMessage instanceof DemandeInscriptionMessage) {
            inscrire(pSession, (DemandeInscriptionMessage) pMessage);
        } else if (pMessage instanceof ErreurMessage) {
            LOG.warn("Erreur signalée par " + pSession.getPseudo() + " : " + ((ErreurMessage) pMessage).getCommentaire());
        } else if (pSession.getCompte() == null) {
            LOG.warn("Message d'une connexion non authentifiée ignoré : " + pMessage);
        } else {
            traiterAuthentifie(pSession, pMessage);
        }
    }

    private void traiterAuthentifie(final Session pSession, final MessageInterface pMessage) {
        Compte vCompte = pSession.getCompte();
        if (pMessage instanceof ConnexionChatGlobalMessage) {
            rejoindreChatGlobal(pSession);
        } else if (pMessage instanceof DeconnexionChatGlobalMessage) {
            quitterChatGlobal(pSession, true);
        } else if (pMessage instanceof EnvoieChatGlobalMessage) {
            envoyerChatGlobal(pSession, (EnvoieChatGlobalMessage) pMessage);
        } else if (pMessage instanceof EnvoieChatJoueurMessage) {
            envoyerChatJoueur(pSession, (EnvoieChatJoueurMessage) pMessage);
        } else if (pMessage instanceof DemandeListeSallesMessage) {
            ReponseListeSallesMessage vReponse = new ReponseListeSallesMessage();
            for (Salle vSalle : mSalles) {
                vReponse.ajouteSalle(vSalle.getSalleBean());
            }
            pSession.envoyer(vReponse);
        } else if (pMessage instanceof DemandeListeJoueursSalleMessage) {
            String vSalleId = ((DemandeListeJoueursSalleMessage) pMessage).getSalleId();
            Salle vSalle = getSalle(vSalleId);
            ListeJoueursSalleMessage vReponse = vSalle != null ? vSalle.getListeJoueursMessage()
                    : new ListeJoueursSalleMessage(new ArrayList<>());
            vReponse.setSalleId(vSalleId);
            pSession.envoyer(vReponse);
        } else if (pMessage instanceof DemandeAccesSalleMessage) {
            accederSalle(pSession, ((DemandeAccesSalleMessage) pMessage).getSalleId());
        } else if (pMessage instanceof EtatGrilleSalleMessage) {
            EtatGrilleSalleMessage vMessage = (EtatGrilleSalleMessage) pMessage;
            if (pSession.getSalle() != null && pSession.getSalle().getId().equals(vMessage.getSalleId())) {
                pSession.getSalle().majEtatGrille(pSession, vMessage);
            }
        } else if (pMessage instanceof DemandePartieFinieSalleMessage) {
            DemandePartieFinieSalleMessage vMessage = (DemandePartieFinieSalleMessage) pMessage;
            if (pSession.getSalle() != null && pSession.getSalle().getId().equals(vMessage.getSalleId())) {
                pSession.getSalle().finirGrille(pSession, vMessage.getGrille());
            }
        } else if (pMessage instanceof DeconnexionSalleMessage) {
            if (pSession.getSalle() != null) {
                pSession.getSalle().quitter(pSession);
            }
        } else if (pMessage instanceof ProposeDuelMessage) {
            proposerDuel(pSession, (ProposeDuelMessage) pMessage);
        } else if (pMessage instanceof ReponseDuelMessage) {
            repondreDuel(pSession, (ReponseDuelMessage) pMessage);
        } else if (pMessage instanceof EtatGrilleDuelMessage) {
            Duel vDuel = getDuel(pSession, ((EtatGrilleDuelMessage) pMessage).getDuelId());
            if (vDuel != null && vDuel.isAccepte()) {
                vDuel.jouer(pSession, (EtatGrilleDuelMessage) pMessage);
            }
        } else if (pMessage instanceof NouvellePartieDuelMessage) {
            Duel vDuel = getDuel(pSession, ((NouvellePartieDuelMessage) pMessage).getDuelId());
            if (vDuel != null) {
                vDuel.demanderNouvellePartie(pSession);
            }
        } else if (pMessage instanceof DeconnexionDuelMessage) {
            quitterDuel(pSession, getDuel(pSession, ((DeconnexionDuelMessage) pMessage).getDuelId()));
        } else if (pMessage instanceof DemandeInfosJoueurMessage) {
            Compte vAutre = mComptes.get(((DemandeInfosJoueurMessage) pMessage).getPseudo());
            if (vAutre != null) {
                pSession.envoyer(getInfosJoueur(vCompte, vAutre));
            } else {
                LOG.warn("Infos demandées pour un joueur inconnu : " + pMessage);
            }
        } else if (pMessage instanceof DemandeTempsResolutionMessage) {
            pSession.envoyer(getTempsResolution((DemandeTempsResolutionMessage) pMessage));
        } else if (pMessage instanceof DemandeStatistiquesMessage) {
            pSession.envoyer(getStatistiques());
        } else if (pMessage instanceof DemandeClassementTournoisMessage) {
            DemandeClassementTournoisMessage vDemande = (DemandeClassementTournoisMessage) pMessage;
            ReponseClassementTournoisMessage vReponse = new ReponseClassementTournoisMessage();
            vReponse.setTaille(vDemande.getTaille());
            vReponse.setDifficulte(vDemande.getDifficulte());
            vReponse.setJoueurs(Classements.getTournois(mComptes.values(), vDemande.getTaille(), vDemande.getDifficulte()));
            pSession.envoyer(vReponse);
        } else if (pMessage instanceof DemandeClassementDuelsMessage) {
            ReponseClassementDuelsMessage vReponse = new ReponseClassementDuelsMessage();
            vReponse.setJoueurs(Classements.getDuels(mComptes.values()));
            pSession.envoyer(vReponse);
        } else if (pMessage instanceof DemandeClassementPopulariteMessage) {
            ReponseClassementPopulariteMessage vReponse = new ReponseClassementPopulariteMessage();
            vReponse.setJoueurs(Classements.getPopularite(mComptes.values()));
            pSession.envoyer(vReponse);
        } else if (pMessage instanceof RechercheParIdentifiantMessage) {
            pSession.envoyer(rechercher((RechercheParIdentifiantMessage) pMessage));
        } else if (pMessage instanceof DemandeOuSontMesAmisMessage) {
            pSession.envoyer(getOuSontMesAmis(vCompte));
        } else if (pMessage instanceof AjoutJoueurDansListeMessage) {
            AjoutJoueurDansListeMessage vMessage = (AjoutJoueurDansListeMessage) pMessage;
            ajouterDansListe(vCompte.getListe(vMessage.getTypeListe()), vMessage.getPseudo());
            envoyerOuSontMesAmis(pSession, vMessage.getTypeListe());
        } else if (pMessage instanceof SuppressionJoueurDansListeMessage) {
            SuppressionJoueurDansListeMessage vMessage = (SuppressionJoueurDansListeMessage) pMessage;
            retirerDeListe(vCompte.getListe(vMessage.getTypeListe()), vMessage.getPseudo());
            envoyerOuSontMesAmis(pSession, vMessage.getTypeListe());
        } else if (pMessage instanceof MajListesAmisIgnoresMessage) {
            majListes(vCompte, (MajListesAmisIgnoresMessage) pMessage);
            envoyerOuSontMesAmis(pSession, TypeListe.AMI);
        } else if (pMessage instanceof DemandeDetailsJoueurMessage) {
            Compte vAutre = mComptes.get(((DemandeDetailsJoueurMessage) pMessage).getPseudo());
            ReponseDetailsJoueurMessage vReponse = new ReponseDetailsJoueurMessage();
            vReponse.setDetails((vAutre != null ? vAutre : vCompte).getDetails());
            pSession.envoyer(vReponse);
        } else if (pMessage instanceof DemandeSauvegardeDetailsJoueurMessage) {
            sauvegarderDetails(pSession, ((DemandeSauvegardeDetailsJoueurMessage) pMessage).getDetailsInfosBean());
        } else if (pMessage instanceof DemandeModifierMdpMessage) {
            modifierMdp(pSession, (DemandeModifierMdpMessage) pMessage);
        } else {
            LOG.warn("Message sans traitement : " + pMessage);
        }
    }

    /**
     * Fin d'une connexion : le joueur quitte chat, salle et duels ; ses partenaires de chat privé
     * sont prévenus.
     * @param pSession la connexion fermée
     */
    public synchronized void deconnecter(final Session pSession) {
        Compte vCompte = pSession.getCompte();
        if (vCompte == null) {
            return;
        }
        LOG.info("Déconnexion de " + vCompte.getPseudo());
        quitterChatGlobal(pSession, false);
        if (pSession.getSalle() != null) {
            pSession.getSalle().quitter(pSession);
        }
        for (Duel vDuel : new ArrayList<Duel>(mDuels.values())) {
            if (vDuel.concerne(pSession)) {
                quitterDuel(pSession, vDuel);
            }
        }
        for (Session vPartenaire : pSession.getPartenairesChat()) {
            vPartenaire.getPartenairesChat().remove(pSession);
            if (vPartenaire.getCompte() != null) {
                vPartenaire.envoyer(new DeconnexionChatJoueurMessage(
                        ChatJoueurUtil.getIdChatJoueur(vPartenaire.getPseudo(), vCompte.getPseudo()), vCompte.getPseudo()));
            }
        }
        pSession.getPartenairesChat().clear();
        vCompte.deconnexion(System.currentTimeMillis() - pSession.getDebutConnexion());
        mSessions.remove(pSession);
        pSession.setCompte(null);
    }

    /**
     * Compte une partie de duel jouée jusqu'au bout ou abandonnée.
     */
    void compterDuel() {
        mNbDuelsTotal++;
    }

    // ---------------------------------------------------------------- comptes

    private void repondreMaj(final Session pSession, final MajMessage pDemande) {
        List<PluginBean> vAInstaller = new ArrayList<PluginBean>();
        File[] vJars = mRepertoireMaj == null ? null : mRepertoireMaj.listFiles((pDossier, pNom) -> pNom.endsWith(".jar"));
        if (vJars != null && pDemande.getPlugins() != null) {
            for (PluginBean vPlugin : pDemande.getPlugins()) {
                File vPlusRecent = null;
                String vVersion = vPlugin.getVersion();
                for (File vJar : vJars) {
                    String vNom = vJar.getName().substring(0, vJar.getName().length() - ".jar".length());
                    int vIndex = vNom.lastIndexOf('_');
                    if (vIndex > 0 && vNom.substring(0, vIndex).equals(vPlugin.getNom())
                            && comparerVersions(vNom.substring(vIndex + 1), vVersion) > 0) {
                        vPlusRecent = vJar;
                        vVersion = vNom.substring(vIndex + 1);
                    }
                }
                if (vPlusRecent != null) {
                    try {
                        PluginBean vNouveau = new PluginBean(vPlugin.getNom(), vVersion);
                        vNouveau.setContenu(Files.readAllBytes(vPlusRecent.toPath()));
                        vAInstaller.add(vNouveau);
                    } catch (IOException vEx) {
                        LOG.error("Lecture impossible de " + vPlusRecent, vEx);
                    }
                }
            }
        }
        LOG.info("Mise à jour demandée : " + vAInstaller.size() + " plugin(s) plus récent(s)");
        MajMessage vReponse = new MajMessage();
        vReponse.setPlugins(vAInstaller);
        pSession.envoyer(vReponse);
    }

    /**
     * Compare deux versions OSGi (trois nombres puis un qualificatif).
     */
    private static int comparerVersions(final String pVersion1, final String pVersion2) {
        String[] vParties1 = pVersion1.split("\\.");
        String[] vParties2 = pVersion2 == null ? new String[0] : pVersion2.split("\\.");
        for (int i = 0; i < Math.max(4, Math.max(vParties1.length, vParties2.length)); i++) {
            String vDefaut = i < 3 ? "0" : "";
            String vPartie1 = i < vParties1.length ? vParties1[i] : vDefaut;
            String vPartie2 = i < vParties2.length ? vParties2[i] : vDefaut;
            int vResultat;
            if (i < 3 && vPartie1.matches("\\d+") && vPartie2.matches("\\d+")) {
                vResultat = Long.compare(Long.parseLong(vPartie1), Long.parseLong(vPartie2));
            } else {
                vResultat = vPartie1.compareTo(vPartie2);
            }
            if (vResultat != 0) {
                return vResultat;
            }
        }
        return 0;
    }

    private void authentifier(final Session pSession, final DemandeAuthentificationMessage pDemande) {
        Compte vCompte = mComptes.get(pDemande.getLogin());
        ResultatAuthentification vCode;
        if (vCompte == null) {
            vCode = ResultatAuthentification.LOGIN_INEXISTANT;
        } else if (!vCompte.getMotDePasse().equals(pDemande.getPassword())) {
            vCode = ResultatAuthentification.MDP_INCORRECT;
        } else if (vCompte.isBanni()) {
            vCode = ResultatAuthentification.BANNI;
            pSession.setBanni(true);
        } else {
            vCode = ResultatAuthentification.REUSSI;
            deconnecter(pSession);
            Session vAncienne = getSession(vCompte.getPseudo());
            if (vAncienne != null) {
                LOG.info(vCompte.getPseudo() + " se reconnecte : l'ancienne connexion est fermée");
                PopupMessage vPopup = new PopupMessage(TypeMessage.INFORMATION);
                vPopup.setMessage("{0} s''est connecté depuis un autre poste : cette connexion est fermée.");
                vPopup.setParametres(new String[] { vCompte.getPseudo() });
                vAncienne.envoyer(vPopup);
                deconnecter(vAncienne);
                vAncienne.fermer();
            }
            pSession.setCompte(vCompte);
            pSession.setDebutConnexion(System.currentTimeMillis());
            vCompte.connexion(new Date());
            mSessions.add(pSession);
            ListesAmiIgnoreMessage vListes = new ListesAmiIgnoreMessage();
            vListes.setAmisListe(new ArrayList<String>(vCompte.getAmis()));
            vListes.setIgnoreListe(new ArrayList<String>(vCompte.getIgnores()));
            pSession.envoyer(vListes);
        }
        LOG.info("Authentification de " + pDemande.getLogin() + " (" + pDemande.getVersion() + ") : " + vCode);
        pSession.envoyer(new ReponseAuthentificationMessage(vCode));
    }

    /**
     * Crée un compte ; une connexion où un compte banni a tenté de s'authentifier n'en crée pas (BANNI).
     */
    private void inscrire(final Session pSession, final DemandeInscriptionMessage pDemande) {
        String vIdentifiant = pDemande.getIdentifiant();
        ResultatInscription vCode;
        if (pSession.isBanni()) {
            vCode = ResultatInscription.BANNI;
        } else if (vIdentifiant == null || !vIdentifiant.matches(MOTIF_IDENTIFIANT)) {
            vCode = ResultatInscription.IDENTIFIANT_IMPOSSIBLE;
        } else if (getCompteNormalise(vIdentifiant) != null) {
            vCode = ResultatInscription.IDENTIFIANT_DEJA_UTILISE;
        } else {
            vCode = ResultatInscription.REUSSI;
            Compte vCompte = new Compte(vIdentifiant, pDemande.getMotDePasse(), false);
            vCompte.setDetails(new DetailsInfosBean(vIdentifiant, pDemande.getCivilite(), pDemande.getNom(),
                    pDemande.getPrenom(), pDemande.getVille(), pDemande.getDateNaissance(), new Date(),
                    pDemande.getSiteWeb(), pDemande.getCommentaire(), pDemande.getCodeDepartement(), pDemande.getCodePays()));
            mComptes.put(vIdentifiant, vCompte);
        }
        LOG.info("Inscription de " + vIdentifiant + " : " + vCode);
        pSession.envoyer(new ReponseInscriptionMessage(vCode));
    }

    private void sauvegarderDetails(final Session pSession, final DetailsInfosBean pDetails) {
        ReponseSauvegardeDetailsJoueurMessage vReponse = new ReponseSauvegardeDetailsJoueurMessage();
        if (pDetails == null || !pSession.getPseudo().equals(pDetails.getPseudo())) {
            vReponse.setDetailsInfosBean(pDetails != null ? pDetails : pSession.getCompte().getDetails());
            vReponse.setCodeReponse(ReponseSauvegardeDetailsJoueurMessage.CODE_PSEUDO_DIFFERENT);
        } else {
            pDetails.setDateCreation(pSession.getCompte().getDetails().getDateCreation());
            pSession.getCompte().setDetails(pDetails);
            vReponse.setDetailsInfosBean(pDetails);
            vReponse.setCodeReponse(ReponseSauvegardeDetailsJoueurMessage.CODE_OK);
        }
        pSession.envoyer(vReponse);
    }

    private void modifierMdp(final Session pSession, final DemandeModifierMdpMessage pDemande) {
        ReponseModifierMdpMessage vReponse = new ReponseModifierMdpMessage();
        vReponse.setPseudo(pDemande.getPseudo());
        if (!pSession.getPseudo().equals(pDemande.getPseudo())) {
            vReponse.setCodeReponse(ReponseModifierMdpMessage.CODE_PSEUDO_DIFFERENT);
        } else if (!pSession.getCompte().getMotDePasse().equals(pDemande.getAncienMdp())) {
            vReponse.setCodeReponse(ReponseModifierMdpMessage.CODE_MDP_INCORRECT);
        } else {
            pSession.getCompte().setMotDePasse(pDemande.getNouveauMdp());
            vReponse.setCodeReponse(ReponseModifierMdpMessage.CODE_OK);
        }
        pSession.envoyer(vReponse);
    }

    // ---------------------------------------------------------------- amis et ignorés

    private void ajouterDansListe(final List<String> pListe, final String pPseudo) {
        if (pPseudo == null || contientNormalise(pListe, pPseudo)) {
            return;
        }
        Compte vCompte = getCompteNormalise(pPseudo);
        pListe.add(vCompte != null ? vCompte.getPseudo() : pPseudo);
    }

    private static void retirerDeListe(final List<String> pListe, final String pPseudo) {
        if (pPseudo != null) {
            pListe.removeIf(vPseudo -> StringUtil.normaliser(vPseudo).equals(StringUtil.normaliser(pPseudo)));
        }
    }

    private void majListes(final Compte pCompte, final MajListesAmisIgnoresMessage pMessage) {
        for (String vPseudo : sansNull(pMessage.getAmisRetires())) {
            retirerDeListe(pCompte.getAmis(), vPseudo);
        }
        for (String vPseudo : sansNull(pMessage.getIgnoresRetires())) {
            retirerDeListe(pCompte.getIgnores(), vPseudo);
        }
        for (String vPseudo : sansNull(pMessage.getAmisAjoutes())) {
            ajouterDansListe(pCompte.getAmis(), vPseudo);
        }
        for (String vPseudo : sansNull(pMessage.getIgnoresAjoutes())) {
            ajouterDansListe(pCompte.getIgnores(), vPseudo);
        }
    }

    private static List<String> sansNull(final List<String> pListe) {
        return pListe == null ? new ArrayList<String>() : pListe;
    }

    private static boolean contientNormalise(final List<String> pListe, final String pPseudo) {
        for (String vPseudo : pListe) {
            if (StringUtil.normaliser(vPseudo).equals(StringUtil.normaliser(pPseudo))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Après un changement de la liste d'amis, le joueur reçoit la nouvelle liste de ses amis : sa
     * vue « Où sont mes amis ? » ne redessine sinon que la liste qu'elle a déjà.
     */
    private void envoyerOuSontMesAmis(final Session pSession, final TypeListe pTypeListe) {
        if (pTypeListe == TypeListe.AMI) {
            pSession.envoyer(getOuSontMesAmis(pSession.getCompte()));
        }
    }

    private ReponseOuSontMesAmisMessage getOuSontMesAmis(final Compte pCompte) {
        List<AmiBean> vAmis = new ArrayList<AmiBean>();
        for (String vPseudo : pCompte.getAmis()) {
            AmiBean vAmi = new AmiBean(vPseudo);
            Session vSession = getSession(vPseudo);
            vAmi.setConnecte(vSession != null);
            if (vSession != null && vSession.getSalle() != null) {
                vAmi.setLocation(Location.TOURNOI);
                vAmi.setLocationId(vSession.getSalle().getId());
                vAmi.setTailleGrille(vSession.getSalle().getTaille());
                vAmi.setDifficulte(vSession.getSalle().getDifficulte());
            } else if (vSession != null && vSession.getDuel() != null) {
                vAmi.setLocation(Location.DUEL);
                vAmi.setLocationId(vSession.getDuel().getId());
                vAmi.setTailleGrille(vSession.getDuel().getTaille());
                vAmi.setDifficulte(vSession.getDuel().getDifficulte());
            } else if (mChatGlobal.contains(vSession)) {
                vAmi.setLocation(Location.CHAT_GLOBAL);
            }
            vAmis.add(vAmi);
        }
        ReponseOuSontMesAmisMessage vReponse = new ReponseOuSontMesAmisMessage();
        vReponse.setAmis(vAmis);
        return vReponse;
    }

    // ---------------------------------------------------------------- chats

    private void rejoindreChatGlobal(final Session pSession) {
        if (mChatGlobal.add(pSession)) {
            for (Session vAutre : mChatGlobal) {
                if (vAutre != pSession) {
                    vAutre.envoyer(new ConnexionChatGlobalMessage(new JoueurChatGlobalBean(pSession.getPseudo())));
                }
            }
        }
        List<JoueurChatGlobalBean> vPseudos = new ArrayList<JoueurChatGlobalBean>();
        for (Session vSession : mChatGlobal) {
            vPseudos.add(new JoueurChatGlobalBean(vSession.getPseudo()));
        }
        pSession.envoyer(new ListePseudosChatGlobalMessage(vPseudos));
    }

    /**
     * Le joueur quitte le chat global : les autres membres sont prévenus ; l'écho au joueur
     * lui-même (quand il le demande) remet son chat à l'état déconnecté.
     */
    private void quitterChatGlobal(final Session pSession, final boolean pEcho) {
        DeconnexionChatGlobalMessage vMessage = new DeconnexionChatGlobalMessage(new JoueurChatGlobalBean(pSession.getPseudo()));
        if (mChatGlobal.remove(pSession)) {
            for (Session vAutre : mChatGlobal) {
                vAutre.envoyer(vMessage);
            }
        }
        if (pEcho) {
            pSession.envoyer(vMessage);
        }
    }

    private void envoyerChatGlobal(final Session pSession, final EnvoieChatGlobalMessage pMessage) {
        if (!mChatGlobal.contains(pSession) || pMessage.getMessageChatBean() == null) {
            return;
        }
        pMessage.getMessageChatBean().setPseudoEmetteur(pSession.getPseudo());
        pMessage.getMessageChatBean().setMessageServeur(false);
        for (Session vAutre : mChatGlobal) {
            if (vAutre != pSession) {
                vAutre.envoyer(pMessage);
            }
        }
    }

    private void envoyerChatJoueur(final Session pSession, final EnvoieChatJoueurMessage pMessage) {
        if (pMessage.getMessageChatBean() == null || pMessage.getChatId() == null) {
            return;
        }
        Session vAutre = null;
        for (Session vSession : mSessions) {
            if (vSession != pSession
                    && ChatJoueurUtil.getIdChatJoueur(vSession.getPseudo(), pSession.getPseudo()).equals(pMessage.getChatId())) {
                vAutre = vSession;
            }
        }
        if (vAutre == null) {
            pSession.envoyer(new JoueurNonConnecteMessage(pMessage.getChatId(), getAutrePseudo(pSession, pMessage.getChatId())));
            return;
        }
        lierChat(pSession, vAutre);
        pMessage.getMessageChatBean().setPseudoEmetteur(pSession.getPseudo());
        pMessage.getMessageChatBean().setMessageServeur(false);
        vAutre.envoyer(pMessage);
    }

    private static void lierChat(final Session pSession1, final Session pSession2) {
        pSession1.getPartenairesChat().add(pSession2);
        pSession2.getPartenairesChat().add(pSession1);
    }

    /**
     * Le pseudo de l'autre joueur d'un chat privé : celui du compte dont l'id de chat correspond.
     */
    private String getAutrePseudo(final Session pSession, final String pChatId) {
        for (Compte vCompte : mComptes.values()) {
            if (ChatJoueurUtil.getIdChatJoueur(vCompte.getPseudo(), pSession.getPseudo()).equals(pChatId)) {
                return vCompte.getPseudo();
            }
        }
        try {
            return ChatJoueurUtil.getAutrePseudo(pSession.getPseudo(), pChatId);
        } catch (DeveloppementException vEx) {
            return pChatId;
        }
    }

    // ---------------------------------------------------------------- salles

    private void ouvrirSalle(final int pIndex, final TailleGrille pTaille, final Difficulte pDifficulte) {
        Salle vSalle = new Salle(pTaille, pDifficulte, mDelaiSalleMs, mDureeSalleMs);
        mSalles[pIndex] = vSalle;
        planifier(() -> {
            vSalle.commencer();
            mNbTournoisTotal++;
            planifier(() -> {
                vSalle.terminer();
                ouvrirSalle(pIndex, pTaille, pDifficulte);
            }, mDureeSalleMs);
        }, mDelaiSalleMs);
    }

    private void planifier(final Runnable pTache, final long pDelaiMs) {
        mMinuteur.schedule(() -> {
            synchronized (ServeurStub.this) {
                try {
                    pTache.run();
                } catch (RuntimeException vEx) {
                    LOG.error("Erreur du minuteur des salles", vEx);
                }
            }
        }, pDelaiMs, TimeUnit.MILLISECONDS);
    }

    private Salle getSalle(final String pSalleId) {
        for (Salle vSalle : mSalles) {
            if (vSalle.getId().equals(pSalleId)) {
                return vSalle;
            }
        }
        return null;
    }

    private void accederSalle(final Session pSession, final String pSalleId) {
        Salle vSalle = getSalle(pSalleId);
        if (vSalle == null) {
            ReponseAccesSalleMessage vReponse = new ReponseAccesSalleMessage(pSalleId);
            vReponse.setCode(ReponseAccesSalleMessage.CODE_TROP_TARD);
            pSession.envoyer(vReponse);
            return;
        }
        if (pSession.getSalle() != null) {
            pSession.getSalle().quitter(pSession);
        }
        int vGeneral = 0;
        ClassementBean vClassement = Classements.getClassement(
                Classements.getTournois(mComptes.values(), TailleGrille.TOUS, Difficulte.TOUS), pSession.getPseudo());
        if (vClassement != null) {
            vGeneral = vClassement.getClassement();
        }
        if (vSalle.rejoindre(pSession, vGeneral)) {
            quitterChatGlobal(pSession, false);
        }
    }

    // ---------------------------------------------------------------- duels

    private Duel getDuel(final Session pSession, final String pDuelId) {
        Duel vDuel = pDuelId == null ? null : mDuels.get(pDuelId);
        return vDuel != null && vDuel.concerne(pSession) ? vDuel : null;
    }

    private void proposerDuel(final Session pSession, final ProposeDuelMessage pMessage) {
        Session vAdversaire = getSession(pMessage.getPseudo());
        if (vAdversaire == null || vAdversaire == pSession || pMessage.getDuelId() == null
                || pMessage.getTaille() == null || pMessage.getDifficulte() == null) {
            ReponseDuelMessage vReponse = new ReponseDuelMessage(ReponseDuelMessage.CODE_KO_JOUEUR_INEXISTANT);
            vReponse.setDuelId(pMessage.getDuelId());
            pSession.envoyer(vReponse);
            return;
        }
        mDuels.put(pMessage.getDuelId(), new Duel(this, pMessage.getDuelId(), pSession, vAdversaire,
                pMessage.getTaille(), pMessage.getDifficulte()));
        pMessage.setPseudo(pSession.getPseudo());
        vAdversaire.envoyer(pMessage);
    }

    private void repondreDuel(final Session pSession, final ReponseDuelMessage pMessage) {
        Duel vDuel = getDuel(pSession, pMessage.getDuelId());
        if (vDuel == null || vDuel.isAccepte() || vDuel.getAdversaire() != pSession) {
            return;
        }
        if (ReponseDuelMessage.CODE_OK.equals(pMessage.getCode())) {
            quitterChatGlobal(vDuel.getProposeur(), false);
            quitterChatGlobal(vDuel.getAdversaire(), false);
            lierChat(vDuel.getProposeur(), vDuel.getAdversaire());
            vDuel.accepter();
        } else {
            mDuels.remove(vDuel.getId());
            vDuel.getProposeur().envoyer(pMessage);
        }
    }

    /**
     * Un joueur quitte un duel (ou annule sa proposition, ou se déconnecte).
     */
    private void quitterDuel(final Session pSession, final Duel pDuel) {
        if (pDuel == null) {
            return;
        }
        mDuels.remove(pDuel.getId());
        if (!pDuel.isAccepte() && pSession == pDuel.getAdversaire()) {
            ReponseDuelMessage vReponse = new ReponseDuelMessage(ReponseDuelMessage.CODE_KO_JOUEUR_INEXISTANT);
            vReponse.setDuelId(pDuel.getId());
            pDuel.getProposeur().envoyer(vReponse);
        } else {
            pDuel.quitter(pSession);
        }
    }

    // ---------------------------------------------------------------- infos, statistiques, recherche

    private ReponseInfosJoueurMessage getInfosJoueur(final Compte pDemandeur, final Compte pCompte) {
        String vPseudo = pCompte.getPseudo();
        ReponseInfosJoueurMessage vReponse = new ReponseInfosJoueurMessage();
        vReponse.setDetails(pCompte.getDetails());
        ConnexionInfosBean vConnexion = new ConnexionInfosBean();
        // un compte jamais connecté affiche sa date de création (la vue n'accepte pas de date nulle)
        vConnexion.setDateDerniereConnexion(pCompte.getDerniereConnexion() != null ? pCompte.getDerniereConnexion()
                : pCompte.getDetails().getDateCreation());
        vConnexion.setDureeConnexionMoyenneMin(getMoyenneMin(pCompte.getDureeConnexionsMs(), pCompte.getNbConnexionsTerminees()));
        vConnexion.setNbConnexions(pCompte.getConnexionsParHeure());
        vReponse.setConnexion(vConnexion);
        int vNbEstAmiDe = 0;
        int vNbEstIgnorePar = 0;
        for (Compte vAutre : mComptes.values()) {
            vNbEstAmiDe += vAutre.getAmis().contains(vPseudo) ? 1 : 0;
            vNbEstIgnorePar += vAutre.getIgnores().contains(vPseudo) ? 1 : 0;
        }
        PopulariteInfosBean vPopularite = new PopulariteInfosBean(vNbEstAmiDe, vNbEstIgnorePar);
        vPopularite.setClassementBean(Classements.getClassement(Classements.getPopularite(mComptes.values()), vPseudo));
        vReponse.setPopulariteInfosBean(vPopularite);
        TournoiBean vTournoi = new TournoiBean();
        for (TailleGrille vTaille : TailleGrille.values()) {
            for (Difficulte vDifficulte : Difficulte.values()) {
                if (vTaille != TailleGrille.TOUS || vDifficulte == Difficulte.TOUS) {
                    vTournoi.put(vTaille, vDifficulte, Classements.getClassement(
                            Classements.getTournois(mComptes.values(), vTaille, vDifficulte), vPseudo));
                }
            }
        }
        vReponse.setTournoiBean(vTournoi);
        vReponse.setDuel(new DuelInfosBean(pCompte.getResultatsDuels(null)));
        if (pDemandeur != pCompte) {
            vReponse.setDuelAvecMoi(new DuelInfosBean(pCompte.getResultatsDuels(pDemandeur.getPseudo())));
        }
        if (pCompte.getNbDuels() > 0) {
            DuelClassementInfosBean vDuelClassement = new DuelClassementInfosBean();
            vDuelClassement.setClassementBean(Classements.getClassement(Classements.getDuels(mComptes.values()), vPseudo));
            vReponse.setDuelClassementInfosBean(vDuelClassement);
        }
        return vReponse;
    }

    private ReponseTempsResolutionMessage getTempsResolution(final DemandeTempsResolutionMessage pDemande) {
        int[] vNbs = new int[Compte.NB_MINUTES];
        for (Compte vCompte : mComptes.values()) {
            if (pDemande.getPseudo() == null || vCompte.getPseudo().equals(pDemande.getPseudo())) {
                int[] vNbsCompte = vCompte.getTempsResolution(pDemande.getTailleGrille(), pDemande.getDifficulte());
                for (int i = 0; i < vNbs.length; i++) {
                    vNbs[i] += vNbsCompte[i];
                }
            }
        }
        TempsResolutionBean vBean = new TempsResolutionBean();
        vBean.setPseudo(pDemande.getPseudo());
        vBean.setTailleGrille(pDemande.getTailleGrille());
        vBean.setDifficulte(pDemande.getDifficulte());
        vBean.setNbs(vNbs);
        ReponseTempsResolutionMessage vReponse = new ReponseTempsResolutionMessage();
        vReponse.setTempsResolutionBean(vBean);
        return vReponse;
    }

    private ReponseStatistiquesMessage getStatistiques() {
        ReponseStatistiquesMessage vReponse = new ReponseStatistiquesMessage();
        vReponse.setNbConnectes(mSessions.size());
        vReponse.setNbChatGlobal(mChatGlobal.size());
        int vNbTournois = 0;
        for (Salle vSalle : mSalles) {
            vNbTournois += vSalle.isEnCours() ? 1 : 0;
        }
        vReponse.setNbTournois(vNbTournois);
        int vNbDuels = 0;
        for (Duel vDuel : mDuels.values()) {
            vNbDuels += vDuel.isEnCours() ? 1 : 0;
        }
        vReponse.setNbDuels(vNbDuels);
        vReponse.setNbJoueursTotal(mComptes.size());
        vReponse.setNbTournoisTotal(mNbTournoisTotal);
        vReponse.setNbDuelsTotal(mNbDuelsTotal);
        long vDureeMs = 0L;
        int vNbTerminees = 0;
        int[] vConnexions = new int[24];
        for (Compte vCompte : mComptes.values()) {
            vDureeMs += vCompte.getDureeConnexionsMs();
            vNbTerminees += vCompte.getNbConnexionsTerminees();
            int[] vConnexionsCompte = vCompte.getConnexionsParHeure();
            for (int i = 0; i < vConnexions.length; i++) {
                vConnexions[i] += vConnexionsCompte[i];
            }
        }
        vReponse.setDureeConnexionMoyenneMin(getMoyenneMin(vDureeMs, vNbTerminees));
        vReponse.setNbConnexions(vConnexions);
        return vReponse;
    }

    private static int getMoyenneMin(final long pDureeMs, final int pNb) {
        return pNb == 0 ? 0 : (int) (pDureeMs / pNb / 60000L);
    }

    private ResultatRechercheJoueurMessage rechercher(final RechercheParIdentifiantMessage pDemande) {
        List<JoueurRechercheBean> vResultat = new ArrayList<JoueurRechercheBean>();
        boolean vMaximumAtteint = false;
        String vCherche = pDemande.getIdentifiant() == null ? "" : StringUtil.normaliser(pDemande.getIdentifiant());
        TypeRecherche vType = pDemande.getTypeRecherche() == null ? TypeRecherche.CONTIENT : pDemande.getTypeRecherche();
        for (Compte vCompte : mComptes.values()) {
            String vPseudo = StringUtil.normaliser(vCompte.getPseudo());
            boolean vTrouve = vType == TypeRecherche.EXACTE ? vPseudo.equals(vCherche)
                    : vType == TypeRecherche.COMMENCE_PAR ? vPseudo.startsWith(vCherche) : vPseudo.contains(vCherche);
            if (vTrouve) {
                if (vResultat.size() == MAXIMUM_RECHERCHE) {
                    vMaximumAtteint = true;
                    break;
                }
                DetailsInfosBean vDetails = vCompte.getDetails();
                vResultat.add(new JoueurRechercheBean(vCompte.getPseudo(), vDetails.getNom(), vDetails.getPrenom()));
            }
        }
        ResultatRechercheJoueurMessage vReponse = new ResultatRechercheJoueurMessage();
        vReponse.setResultat(vResultat);
        vReponse.setMaximumAtteint(vMaximumAtteint);
        return vReponse;
    }

    // ---------------------------------------------------------------- outils

    private Session getSession(final String pPseudo) {
        for (Session vSession : mSessions) {
            if (vSession.getPseudo().equals(pPseudo)) {
                return vSession;
            }
        }
        return null;
    }

    private Compte getCompteNormalise(final String pPseudo) {
        for (Compte vCompte : mComptes.values()) {
            if (StringUtil.normaliser(vCompte.getPseudo()).equals(StringUtil.normaliser(pPseudo))) {
                return vCompte;
            }
        }
        return null;
    }
}
