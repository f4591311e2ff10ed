package fr.valtetro.sudoku.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.framework.client.presentation.util.Browser;

/**
 * Action déclenchée lors du clic sur le menu "Site web du forum"
 */
public class SiteWebForumActionSwt extends ActionSwtAbstract {

	public SiteWebForumActionSwt() {
		super(
				"SiteWebForumActionSwt",
				null,
				"SiteWebForumActionSwt.texte",
				"SiteWebForumActionSwt.tooltip");
	}

	/**
	 * A fixed address is handed to Browser.ouvrir with no confirmation, following the same pattern
	 * as the home-site action.
	 */
	@Override
	public void run() {
		Browser.ouvrir("http://forum.jeu-grilles.example");
	}

}
