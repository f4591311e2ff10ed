package fr.valtetro.sudoku.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Exécution d'une commande externe et lecture de ses sorties.
 */
public class ExecuteurTest {

    /**
     * Les paramètres donnés à part sont les arguments de la commande.
     */
    @Test
    public void commandeAvecParametres() throws Exception {
        ResultatExecuteur vResultat = Executeur.executeCommande("echo", new String[] { "bonjour" });
        assertEquals("bonjour", vResultat.getSortieStandard().getContenu());
    }

    /**
     * Une commande qui n'écrit rien donne une sortie vide.
     */
    @Test
    public void sortieVide() throws Exception {
        assertEquals("", Executeur.executeCommande("true").getSortieStandard().getContenu());
    }
}
