package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.framework.client.presentation.util.Browser;

/**
 * Action déclenchée lors du clic sur le menu "Site web d'accueil"
 */
public class SiteWebAccueilActionSwt extends ActionSwtAbstract {

	public SiteWebAccueilActionSwt() {
		super(
				"SiteWebAccueilActionSwt",
				null,
				"SiteWebAccueilActionSwt.texte",
				"SiteWebAccueilActionSwt.tooltip");
	}

	/**
	 * The home site opens through Browser.ouvrir. Nothing goes through the coordinator.
	 */
	@Override
	public void run() {
		Browser.ouvrir("http://www.jeu-grilles.example");
	}

}
