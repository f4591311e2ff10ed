/*
 * Grid cell used in a duel, with a state that drives its colours and can block it. When an
 * unblocked cell whose getTailleChamp() is 1 flips its text, the value goes to
 * DuelGrilleVue.valideCellule. The view answers through setEtat, which stores the state, blocks
 * the cell for ETAT_TMP and ETAT_KO, and recolours it.
 */
package fr.valtetro.sudoku.client.presentation.composite;

import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.client.presentation.vue.DuelGrilleVue;
import fr.valtetro.sudoku.common.bean.TailleGrille;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import org.eclipse.swt.widgets.Composite;

public class DuelCelluleVariable extends CelluleVariable
{
  public static final int ETAT_RIEN = 0;
  public static final int ETAT_TMP = 1;
  public static final int ETAT_OK = 2;
  public static final int ETAT_KO = 3;
  
  private DuelGrilleVue mGrilleVue;
  /**
   * Starts at ETAT_RIEN, so majCouleurs uses the inherited colours until setEtat is called.
   */
  private int mEtat = ETAT_RIEN;
  
  public DuelCelluleVariable(DuelGrilleVue grilleVue, int pX, int pY, Composite parent, TailleGrille pTaille)
  {
    super(grilleVue, pX, pY, parent, pTaille);
    mGrilleVue = grilleVue;
  }
  
  @Override
  protected void basculeTextLabel()
  {
    super.basculeTextLabel();

    // Validation is requested only after the parent has handled the toggle, and only when
    // getTailleChamp() is 1 and the cell is not blocked.
    if (getTailleChamp() == 1 && !isBloquee())
      mGrilleVue.valideCellule(this, getValeur());
  }
  
  public void setEtat(int pEtat, char pValeur)
  {
    setEtat(pEtat);
    // A '\0' value means "no value": the text is left alone, except in ETAT_KO, where label and
    // text are both cleared.
    if (pValeur != '\0')
    {
      mText.setText(pValeur + "");
      formatterLabel();
    }
    else if (pEtat == ETAT_KO)
    {
      mLabel.setText("");
      mText.setText("");
    }
  }
  
  @Override
  protected void majCouleurs()
  {
    switch (mEtat)
    {
      case ETAT_RIEN:
        super.majCouleurs();
        break;
      // The cell keeps whatever colours it already has while in this state.
      case ETAT_TMP:
        //aucune couleur
        break;
      case ETAT_OK:
        setForeground(SWTResourceManager.getColor(Preferences.getInstance().getRGB(PreferencesConstantes.CLE_GRILLE_COULEUR_POLICE_DUEL_GAGNE)));
        setBackground(SWTResourceManager.getColor(Preferences.getInstance().getRGB(PreferencesConstantes.CLE_GRILLE_COULEUR_FOND_DUEL_GAGNE)));
        break;
      case ETAT_KO:
        setForeground(SWTResourceManager.getColor(Preferences.getInstance().getRGB(PreferencesConstantes.CLE_GRILLE_COULEUR_POLICE_DUEL_PERDU)));
        setBackground(SWTResourceManager.getColor(Preferences.getInstance().getRGB(PreferencesConstantes.CLE_GRILLE_COULEUR_FOND_DUEL_PERDU)));
        break;
      default:
        // mEtat holds only values accepted by setEtat or the initial ETAT_RIEN, so this is reached
        // only if those rules change.
        throw new DeveloppementException("Etat non attendu : " + mEtat);
    }
  }

  public void setEtat(int pEtat)
  {
    mEtat = pEtat;
    // Only ETAT_TMP, ETAT_OK and ETAT_KO are accepted. Any other value throws, ETAT_RIEN included,
    // after mEtat has already been assigned.
    switch(pEtat)
    {
      case ETAT_TMP:
        bloquer();
        break;
      case ETAT_OK:
        //aucune action
        break;
      case ETAT_KO:
        bloquer();
        break;

      default:
        throw new DeveloppementException("Etat non attendu : " + pEtat);
    }
    // Runs after mEtat is updated, so the colour switch sees the new state.
    majCouleurs();
  }
}
