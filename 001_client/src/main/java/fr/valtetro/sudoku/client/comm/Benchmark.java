/*
 * Drives a load test of the chat server. main starts 200 threads about half a second apart, and
 * each thread runs testChat with its own pseudo. testChat walks one simulated client through a
 * fixed script: connect, authenticate, join the global chat, send five messages, wait, then close,
 * with pauses between steps so the server sees staggered traffic. Replies from the server are
 * received but dropped, since executeAction does nothing. Before connecting, each client writes
 * its pseudo into the Contexte singleton, which all threads share.
 */
package fr.valtetro.sudoku.client.comm;

import fr.valtetro.framework.client.comm.Client;
import fr.valtetro.framework.client.comm.TraitementInterface;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.DemandeAuthentificationMessage;
import fr.valtetro.sudoku.comm.MessageInterface;
import fr.valtetro.sudoku.comm.chat.global.ConnexionChatGlobalMessage;
import fr.valtetro.sudoku.comm.chat.global.EnvoieChatGlobalMessage;
import fr.valtetro.sudoku.common.bean.MessageChatBean;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Benchmark : simulateur de clients qui se connectent au chat global et y envoient des messages.
 */
public class Benchmark
extends Client {
    private static final Logger LOG = Logger.getLogger(Benchmark.class);

    public Benchmark() {
        super(Benchmark.class.getClassLoader(), null, null, null);
    }

    /**
     * Sends without letting an IOException escape. A failed send is only logged as a warning, so
     * the script in testChat goes on with its next pause and message.
     */
    @Override
    public void envoyer(MessageInterface pMessage) {
        try {
            envoyerInterne(pMessage);
        } catch (IOException vEx) {
            LOG.warn("", vEx);
        }
    }

    @Override
    protected void executeAction(Class<? extends TraitementInterface> pTraitement, MessageInterface pMessage) {
        // Rien à faire
    }

    public static void testChat(String pPseudo)
    throws InterruptedException {
        Contexte.getInstance().setPseudo(pPseudo);

        Benchmark vClient = new Benchmark();
        vClient.etablirConnexion();
        vClient.start();
        Thread.sleep(1 * 1000);

        DemandeAuthentificationMessage vDemandeAuthentificationMessage = new DemandeAuthentificationMessage(pPseudo, pPseudo);
        vDemandeAuthentificationMessage.setVersion("Benchmark");
        vClient.envoyer(vDemandeAuthentificationMessage);

        Thread.sleep(10 * 1000);

        vClient.envoyer(new ConnexionChatGlobalMessage());

        Thread.sleep(10 * 1000);

        for (int i = 0; i < 5; i++) {
            MessageChatBean vMessageChatBean = new MessageChatBean();
            vMessageChatBean.setTexte("m" + i);
            vClient.envoyer(new EnvoieChatGlobalMessage(vMessageChatBean));
            // Each pause is 30 000 ms plus 0 to 999 ms. The whole script lasts about 1 + 10 + 10 +
            // 5 × 30.5 + 120 ≈ 293 s per client.
            Thread.sleep(30 * 1000 + (int) (Math.random() * 1000));
        }

        Thread.sleep(2 * 60 * 1000);

        vClient.close();
    }

    public static void main(String[] pArgs) {
        try {
            for (int i = 0; i < 200; i++) {
                final int j = i;
                // Waits 500 to 519 ms before each start. The 200 clients, named a0 to a199,
                // therefore all start within roughly 100 s, and their runs overlap.
                Thread.sleep(500 + (int) (Math.random() * 20));
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            testChat("a" + j);
                        } catch (InterruptedException vEx) {
                            LOG.warn("", vEx);
                        }
                    }
                }.start();
            }
        } catch (Throwable vEx) {
            LOG.error("", vEx);
        }
    }
}
