package fr.valtetro.sudoku.comm.infos;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Texte d'une réponse d'informations sur un joueur.
 */
public class ReponseInfosJoueurMessageTest {

    /**
     * Une réponse sans partie de détails donne tout de même son texte.
     */
    @Test
    public void texteSansDetails() {
        assertEquals("ReponseInfosJoueurMessage[pseudo=null]", new ReponseInfosJoueurMessage().toString());
    }
}
