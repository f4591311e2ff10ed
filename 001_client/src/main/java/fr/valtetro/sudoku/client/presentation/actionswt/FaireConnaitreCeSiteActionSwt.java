package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.framework.client.presentation.util.Browser;

/**
 * Action déclenchée lors du clic sur le menu "Faire connaitre ce site"
 */
public class FaireConnaitreCeSiteActionSwt extends ActionSwtAbstract {

	public FaireConnaitreCeSiteActionSwt() {
		super(
				"FaireConnaitreCeSiteActionSwt",
				null,
				"FaireConnaitreCeSiteActionSwt.texte",
				"FaireConnaitreCeSiteActionSwt.tooltip");
	}
	
	/**
	 * The fixed address is opened with Browser.ouvrir. Nothing goes through the coordinator.
	 */
	@Override
	public void run() {
		Browser.ouvrir("http://faireConnaitre.jeu-grilles.example");		
	}

}
