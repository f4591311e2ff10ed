package fr.valtetro.framework.client.comm;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.util.ErreurApplicativeHelper;
import fr.valtetro.sudoku.comm.MessageInterface;
import fr.valtetro.sudoku.common.util.IOUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.Socket;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Connexion avec le serveur : un thread qui lit les messages reçus sur une socket TCP et les
 * confie à leur traitement. Les messages sont des objets Java sérialisés dans les deux sens.
 * <p>
 * L'hôte et le port sont lus dans le fichier {@value #FICHIER_PARAMETRES}, cherché par le
 * ClassLoader donné au constructeur ; les propriétés système de mêmes noms les remplacent.
 */
public class Client extends Thread {
    private static final Logger LOG = Logger.getLogger(Client.class);

    /** Fichier des paramètres du serveur. */
    public static final String FICHIER_PARAMETRES = "serveur.properties";
    /** Clé de l'hôte du serveur. */
    public static final String CLE_HOTE = "serveur.hote";
    /** Clé du port du serveur. */
    public static final String CLE_PORT = "serveur.port";

    /** Chargeur des classes des messages reçus et du fichier des paramètres. */
    private final ClassLoader mClassLoader;
    private final TraitementRegistryInterface mTraitementRegistry;
    private final ConnexionListenerInterface mConnexionListener;
    private final ConnexionRompueListenerInterface mConnexionRompueListener;

    private Socket mSocket;
    private ObjectOutputStream mSortie;
    private ObjectInputStream mEntree;
    /** Verrou des écritures, faites depuis plusieurs threads. */
    private final Object mVerrouSortie = new Object();
    /** Vrai dès que close() a été appelé. */
    private volatile boolean mFerme = false;

    /**
     * @param pClassLoader
     *            chargeur des classes des messages reçus et du fichier des paramètres
     * @param pTraitementRegistry
     *            registre des traitements, ou null
     * @param pConnexionListener
     *            écouteur de l'ouverture de la connexion, ou null
     * @param pConnexionRompueListener
     *            écouteur de la perte de la connexion, ou null
     */
    public Client(ClassLoader pClassLoader, TraitementRegistryInterface pTraitementRegistry,
            ConnexionListenerInterface pConnexionListener, ConnexionRompueListenerInterface pConnexionRompueListener) {
        super("Client");
        setDaemon(true);
        mClassLoader = pClassLoader;
        mTraitementRegistry = pTraitementRegistry;
        mConnexionListener = pConnexionListener;
        mConnexionRompueListener = pConnexionRompueListener;
    }

    /**
     * Ouvre la socket et les flux. En cas d'échec l'erreur est tracée et le client reste non
     * connecté.
     */
    public void etablirConnexion() {
        try {
            Properties vParametres = new Properties();
            InputStream vFichier = mClassLoader.getResourceAsStream(FICHIER_PARAMETRES);
            if (vFichier != null) {
                try {
                    vParametres.load(vFichier);
                } finally {
                    IOUtil.close(vFichier);
                }
            }
            String vHote = System.getProperty(CLE_HOTE, vParametres.getProperty(CLE_HOTE)).trim();
            int vPort = Integer.parseInt(System.getProperty(CLE_PORT, vParametres.getProperty(CLE_PORT)).trim());
            mSocket = new Socket(vHote, vPort);
            // Le flux de sortie est créé et vidé en premier : le constructeur du flux d'entrée
            // attend l'en-tête envoyé par le serveur.
            mSortie = new ObjectOutputStream(new BufferedOutputStream(mSocket.getOutputStream()));
            mSortie.flush();
            mEntree = new ObjectInputStream(new BufferedInputStream(mSocket.getInputStream())) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass pDescription) throws IOException, ClassNotFoundException {
                    try {
                        return Class.forName(pDescription.getName(), false, mClassLoader);
                    } catch (ClassNotFoundException vEx) {
                        return super.resolveClass(pDescription);
                    }
                }
            };
        } catch (IOException | RuntimeException vEx) {
            LOG.warn("Connexion au serveur impossible : " + vEx);
            IOUtil.close(mSocket);
            mEntree = null;
        }
    }

    /**
     * Se connecte si ce n'est pas déjà fait, prévient l'écouteur de connexion, puis lit les
     * messages jusqu'à la fermeture.
     */
    @Override
    public void run() {
        if (mEntree == null) {
            etablirConnexion();
        }
        if (mFerme) {
            IOUtil.close(mSocket);
            return;
        }
        if (mEntree == null) {
            if (mConnexionListener != null) {
                mConnexionListener.connexionImpossible();
            }
            return;
        }
        if (mConnexionListener != null) {
            try {
                mConnexionListener.connexionEtablie();
            } catch (RuntimeException vEx) {
                ErreurApplicativeHelper.traiterErreurApplicative(vEx, "Erreur à l'établissement de la connexion");
            }
        }
        lire();
    }

    /**
     * Boucle de lecture des messages.
     */
    private void lire() {
        while (!mFerme) {
            try {
                Object vObjet = mEntree.readObject();
                Class<? extends TraitementInterface> vTraitement = null;
                if (mTraitementRegistry != null && vObjet instanceof MessageInterface) {
                    vTraitement = mTraitementRegistry.getTraitement((MessageInterface) vObjet);
                }
                if (vTraitement != null) {
                    executeAction(vTraitement, (MessageInterface) vObjet);
                } else {
                    LOG.warn("Message sans traitement ignoré : " + vObjet);
                }
            } catch (ClassNotFoundException vEx) {
                LOG.error("Message de classe inconnue ignoré", vEx);
            } catch (IOException vEx) {
                if (!mFerme) {
                    LOG.warn("Connexion rompue", vEx);
                    mFerme = true;
                    IOUtil.close(mSocket);
                    if (mConnexionRompueListener != null) {
                        mConnexionRompueListener.connexionRompue();
                    }
                }
            } catch (RuntimeException vEx) {
                LOG.error("Erreur lors du traitement d'un message", vEx);
            }
        }
    }

    /**
     * Exécute le traitement d'un message reçu.
     * 
     * @param pTraitement
     *            classe du traitement
     * @param pMessage
     *            message reçu, paramètre du traitement
     */
    protected void executeAction(Class<? extends TraitementInterface> pTraitement, MessageInterface pMessage) {
        Coordinateur.getInstance().executerAction(pTraitement, pMessage);
    }

    /**
     * Envoie un message au serveur ; une erreur d'écriture est seulement tracée.
     * 
     * @param pMessage
     *            le message
     */
    public void envoyer(MessageInterface pMessage) {
        try {
            envoyerInterne(pMessage);
        } catch (IOException vEx) {
            LOG.error("Envoi impossible de " + pMessage, vEx);
        }
    }

    /**
     * Écrit un message sur la socket. Les écritures de plusieurs threads ne se mêlent pas.
     * 
     * @param pMessage
     *            le message
     * @throws IOException
     *             si le client n'est pas connecté ou si l'écriture échoue
     */
    protected void envoyerInterne(MessageInterface pMessage) throws IOException {
        synchronized (mVerrouSortie) {
            if (mSortie == null) {
                throw new IOException("Client non connecté");
            }
            mSortie.writeObject(pMessage);
            mSortie.flush();
            // Oublie les objets déjà écrits : un objet modifié est renvoyé en entier.
            mSortie.reset();
        }
    }

    /**
     * Ferme la connexion et termine la lecture, sans prévenir l'écouteur de connexion rompue.
     */
    public void close() {
        mFerme = true;
        IOUtil.close(mSocket);
    }
}
