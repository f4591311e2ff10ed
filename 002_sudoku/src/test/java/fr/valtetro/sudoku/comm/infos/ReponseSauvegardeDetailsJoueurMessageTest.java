package fr.valtetro.sudoku.comm.infos;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Texte d'une réponse à la sauvegarde des détails d'un joueur.
 */
public class ReponseSauvegardeDetailsJoueurMessageTest {

    /**
     * Une réponse qui ne porte que son code donne tout de même son texte.
     */
    @Test
    public void texteAvecCodeSeul() {
        ReponseSauvegardeDetailsJoueurMessage vReponse = new ReponseSauvegardeDetailsJoueurMessage();
        vReponse.setCodeReponse(ReponseSauvegardeDetailsJoueurMessage.CODE_PSEUDO_DIFFERENT);
        assertEquals("ReponseSauvegardeDetailsJoueurMessage[pseudo=null,code=CODE_PSEUDO_DIFFERENT]", vReponse.toString());
    }
}
