/*
 * Reads a search identifier from a text field and the search type from radio buttons, each mapped
 * to a TypeRecherche, then packs both into a RechercheParIdentifiantFormBean. executerValidation
 * requires a filled identifier and a selected radio button before the bean is used.
 */
package fr.valtetro.sudoku.client.presentation.form;

import fr.valtetro.framework.client.presentation.form.FormAbstract;
import fr.valtetro.sudoku.client.coordination.formbean.RechercheParIdentifiantFormBean;
import fr.valtetro.sudoku.common.bean.TypeRecherche;

import java.util.Map;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;

public class RechercheParIdentifiantForm extends FormAbstract {

	// Attributs
	private Text mIdentifiant = null;
	private Map<Button, TypeRecherche> mTypeRecherche = null;

	/**
	 * Constructeur
	 * 
	 * @param pIdentifiant
	 * @param pTypeRecherche
	 */
	public RechercheParIdentifiantForm(Text pIdentifiant, Map<Button, TypeRecherche> pTypeRecherche) {
		mIdentifiant = pIdentifiant;
		mTypeRecherche = pTypeRecherche;
	}

	@Override
	public RechercheParIdentifiantFormBean getFormBean() {
		// The widgets are read at call time, so the bean reflects what is on screen at that
		// moment.
		return new RechercheParIdentifiantFormBean(mIdentifiant.getText(), getTypeRecherche());
	}

	/**
	 * Obtenir le type de recherche choisi
	 * 
	 * @return TypeRecherche ou null si aucun bouton n'est sélectionné
	 */
	public TypeRecherche getTypeRecherche() {
		TypeRecherche vTypeRecherche = null;
		// The first selected button met in the map's key order decides the type; if no button is
		// selected, the result stays null.
		for (Button vButton : mTypeRecherche.keySet()) {
			if (vButton.getSelection()) {
				vTypeRecherche = mTypeRecherche.get(vButton);
				break;
			}
		}
		return vTypeRecherche;
	}

	@Override
	public void executerValidation() {
		champObligatoire(mIdentifiant, "RechercheParIdentifiantForm.identifiant");
		champsRadioObligatoire(mTypeRecherche.keySet(), "RechercheParIdentifiantForm.typeRecherche");
	}

}
