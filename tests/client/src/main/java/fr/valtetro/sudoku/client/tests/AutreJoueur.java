package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import fr.valtetro.framework.client.comm.Client;
import fr.valtetro.framework.client.comm.TraitementInterface;
import fr.valtetro.sudoku.client.comm.TraitementRegistry;
import fr.valtetro.sudoku.comm.DemandeAuthentificationMessage;
import fr.valtetro.sudoku.comm.MessageInterface;
import fr.valtetro.sudoku.comm.ReponseAuthentificationMessage;
import fr.valtetro.sudoku.common.bean.ResultatAuthentification;

/**
 * Un autre joueur pour les tests en ligne : un second Client du framework sur le serveur de test,
 * avec le registre des traitements du programme, qui retient les messages reçus au lieu de les
 * traiter.
 */
public class AutreJoueur extends Client {
    private final List<MessageInterface> mRecus = new ArrayList<MessageInterface>();

    public AutreJoueur() {
        super(AutreJoueur.class.getClassLoader(), TraitementRegistry.getInstance(), null, null);
    }

    /**
     * Ouvre une connexion, s'authentifie et attend la réponse REUSSI.
     */
    public static AutreJoueur connecter(String pPseudo, String pMotDePasse) {
        AutreJoueur vJoueur = new AutreJoueur();
        vJoueur.etablirConnexion();
        vJoueur.start();
        vJoueur.envoyer(new DemandeAuthentificationMessage(pPseudo, pMotDePasse));
        assertEquals(ResultatAuthentification.REUSSI, vJoueur.attendre(ReponseAuthentificationMessage.class).getCode());
        return vJoueur;
    }

    @Override
    protected void executeAction(Class<? extends TraitementInterface> pTraitement, MessageInterface pMessage) {
        synchronized (mRecus) {
            mRecus.add(pMessage);
        }
    }

    /**
     * Attend un message de cette classe (en laissant tourner l'interface), le retire des messages
     * reçus et le rend.
     */
    public <T extends MessageInterface> T attendre(Class<T> pClasse) {
        List<T> vTrouve = new ArrayList<T>();
        Outils.attendre("message " + pClasse.getSimpleName(), () -> {
            synchronized (mRecus) {
                for (MessageInterface vMessage : mRecus) {
                    if (pClasse.isInstance(vMessage)) {
                        mRecus.remove(vMessage);
                        return vTrouve.add(pClasse.cast(vMessage));
                    }
                }
            }
            return false;
        });
        return vTrouve.get(0);
    }
}
