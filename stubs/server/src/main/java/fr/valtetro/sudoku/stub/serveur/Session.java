/*
 * Remplaçant simple (stand-in) du serveur de jeu, qui ne fait pas partie du projet : une connexion
 * TCP d'un client, qui échange des MessageInterface sérialisés.
 */
package fr.valtetro.sudoku.stub.serveur;

import fr.valtetro.sudoku.comm.MessageInterface;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Connexion d'un client : un thread de lecture, des écritures synchronisées, et l'état du joueur
 * une fois authentifié (salle, duel, partenaires de chat).
 */
public class Session extends Thread {

    private static final Logger LOG = Logger.getLogger(Session.class);

    private final ServeurStub mServeur;
    private final Socket mSocket;
    private ObjectOutputStream mSortie = null;
    private Compte mCompte = null;
    private long mDebutConnexion = 0L;
    private Salle mSalle = null;
    private Duel mDuel = null;
    /** Vrai quand un compte banni a tenté de s'authentifier sur cette connexion. */
    private boolean mBanni = false;
    private final Set<Session> mPartenairesChat = new HashSet<Session>();

    /**
     * @param pServeur le serveur qui traite les messages
     * @param pSocket la socket acceptée
     */
    public Session(final ServeurStub pServeur, final Socket pSocket) {
        super("Session-" + pSocket.getPort());
        setDaemon(true);
        mServeur = pServeur;
        mSocket = pSocket;
    }

    /**
     * Ouvre les flux (sortie d'abord), puis lit les messages jusqu'à la fermeture de la socket.
     */
    @Override
    public void run() {
        try {
            synchronized (this) {
                mSortie = new ObjectOutputStream(mSocket.getOutputStream());
                mSortie.flush();
            }
            ObjectInputStream vEntree = new ObjectInputStream(mSocket.getInputStream());
            while (true) {
                Object vObjet = vEntree.readObject();
                if (vObjet instanceof MessageInterface) {
                    try {
                        mServeur.traiter(this, (MessageInterface) vObjet);
                    } catch (RuntimeException vEx) {
                        LOG.error("Erreur de traitement de " + vObjet, vEx);
                    }
                } else {
                    LOG.warn("Objet inattendu ignoré : " + vObjet);
                }
            }
        } catch (EOFException | SocketException vEx) {
            LOG.debug("Connexion fermée : " + getName());
        } catch (IOException | ClassNotFoundException vEx) {
            LOG.warn("Connexion rompue : " + getName(), vEx);
        } finally {
            fermer();
            mServeur.deconnecter(this);
        }
    }

    /**
     * Envoie un message : writeObject, flush puis reset. Une erreur ferme la connexion.
     * @param pMessage le message
     */
    public synchronized void envoyer(final MessageInterface pMessage) {
        if (mSortie == null) {
            return;
        }
        try {
            mSortie.writeObject(pMessage);
            mSortie.flush();
            mSortie.reset();
            if (LOG.isDebugEnabled()) {
                LOG.debug(getPseudo() + " <- " + pMessage);
            }
        } catch (IOException vEx) {
            LOG.warn("Envoi impossible à " + getPseudo() + ", connexion fermée : " + vEx.getMessage());
            mSortie = null;
            fermer();
        }
    }

    /**
     * Ferme la socket ; le thread de lecture s'arrête et le serveur nettoie la session.
     */
    public void fermer() {
        try {
            mSocket.close();
        } catch (IOException vEx) {
            LOG.debug("", vEx);
        }
    }

    /**
     * @return le pseudo du compte authentifié, ou null
     */
    public String getPseudo() {
        return mCompte == null ? null : mCompte.getPseudo();
    }

    public Compte getCompte() {
        return mCompte;
    }

    public void setCompte(final Compte pCompte) {
        mCompte = pCompte;
    }

    public long getDebutConnexion() {
        return mDebutConnexion;
    }

    public void setDebutConnexion(final long pDebutConnexion) {
        mDebutConnexion = pDebutConnexion;
    }

    public Salle getSalle() {
        return mSalle;
    }

    public void setSalle(final Salle pSalle) {
        mSalle = pSalle;
    }

    public boolean isBanni() {
        return mBanni;
    }

    public void setBanni(final boolean pBanni) {
        mBanni = pBanni;
    }

    public Duel getDuel() {
        return mDuel;
    }

    public void setDuel(final Duel pDuel) {
        mDuel = pDuel;
    }

    /**
     * @return les joueurs avec qui un chat privé est ouvert
     */
    public Set<Session> getPartenairesChat() {
        return mPartenairesChat;
    }
}
