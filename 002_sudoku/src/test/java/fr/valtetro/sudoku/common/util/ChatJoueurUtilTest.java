package fr.valtetro.sudoku.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Identifiant du chat privé entre deux pseudos.
 */
public class ChatJoueurUtilTest {

    /**
     * L'id ne dépend ni de l'ordre, ni de la casse, des accents ou des espaces autour des pseudos,
     * et chaque pseudo y retrouve l'autre sous sa forme normalisée.
     */
    @Test
    public void idChatEtAutrePseudo() {
        String vId = ChatJoueurUtil.getIdChatJoueur(" Élodie ", "Bob");
        assertEquals("CHAT_JOUEUR_bob_elodie", vId);
        assertEquals(vId, ChatJoueurUtil.getIdChatJoueur("BOB", "elodie"));
        assertEquals("elodie", ChatJoueurUtil.getAutrePseudo("bob", vId));
        assertEquals("bob", ChatJoueurUtil.getAutrePseudo("ÉLODIE", vId));
    }

    /**
     * Le pseudo connu, classé le premier, retrouve l'autre quand celui-ci finit comme lui.
     */
    @Test
    public void autrePseudoFinissantCommeLeConnu() {
        assertEquals("xbob", ChatJoueurUtil.getAutrePseudo("bob", ChatJoueurUtil.getIdChatJoueur("bob", "xbob")));
    }
}
