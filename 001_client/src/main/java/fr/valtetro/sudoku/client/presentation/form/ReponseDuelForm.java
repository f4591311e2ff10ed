/*
 * Collects a player's reply to a duel invitation. The selected radio button gives a reply code
 * through mBoutonParCode and the text field gives a reason. The duel id, difficulty and grid size
 * are set from outside before getFormBean builds a ReponseDuelFormBean. Validation only requires
 * one reply button to be selected.
 */
package fr.valtetro.sudoku.client.presentation.form;

import fr.valtetro.framework.client.presentation.form.FormAbstract;
import fr.valtetro.sudoku.client.coordination.formbean.ReponseDuelFormBean;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import java.util.Map;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;

public class ReponseDuelForm extends FormAbstract {

	// Attributs
	private Map<Button, String> mBoutonParCode;
	private Text mRaisonText;
	/**
	 * Stays null until setDuelId is called, and getFormBean passes it on unchanged.
	 */
	private String mDuelId = null;
	private Difficulte mDifficulte;
	private TailleGrille mTaille;

	/**
	 * Constructeur
	 * 
	 * @param pBoutonParCode
	 * @param pRaisonText
	 */
	public ReponseDuelForm(Map<Button, String> pBoutonParCode, Text pRaisonText) {
		super();
		mBoutonParCode = pBoutonParCode;
		mRaisonText = pRaisonText;
	}

	@Override
	public ReponseDuelFormBean getFormBean() {
		String vCode = null;
		// As with a radio group, the first selected button in key order gives the code, and no
		// selection leaves the code null.
		for (Button vButton : mBoutonParCode.keySet()) {
			if (vButton.getSelection()) {
				vCode = mBoutonParCode.get(vButton);
				break;
			}
		}
		return new ReponseDuelFormBean(mDuelId, vCode, mRaisonText.getText(), mDifficulte, mTaille);
	}

	/**
	 * Mutateur du champ duelId
	 * 
	 * @param pDuelId
	 *            le duelId à définir
	 */
	public void setDuelId(String pDuelId) {
		mDuelId = pDuelId;
	}

	public void setDifficulteTaille(Difficulte pDifficulte, TailleGrille pTaille) {
		mDifficulte = pDifficulte;
		mTaille = pTaille;
	}
	@Override
	public void executerValidation() {
		champsRadioObligatoire(mBoutonParCode.keySet(), "ReponseDuelForm.reponse");
	}

}
