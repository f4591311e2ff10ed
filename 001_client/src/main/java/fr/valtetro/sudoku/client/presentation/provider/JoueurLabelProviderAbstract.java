package fr.valtetro.sudoku.client.presentation.provider;

import fr.valtetro.framework.client.presentation.provider.TableLabelProviderAbstract;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresManager;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import org.apache.log4j.Logger;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * Classe de base pour les label providers pour mettre en avant les amis ou ignores à afficher dans une table.
 * 
 */
public abstract class JoueurLabelProviderAbstract extends TableLabelProviderAbstract {

	// Logger
	private static final Logger LOG = Logger.getLogger(JoueurLabelProviderAbstract.class);

	/** Font par défaut */
	private Font mDefautFont;

	/**
	 * La font par défaut doit etre settée à partir de la vue.
	 * 
	 * @param pDefautFont
	 *            La font par défaut de la vue.
	 */
	public void setDefautFont(Font pDefautFont) {
		// Must be called before the table renders. getFont throws on every row while this is null.
		mDefautFont = pDefautFont;
	}

	/** {@inheritDoc} */
	@Override
	public Color getBackground(Object pElement) {
		String vPseudo = getPseudo(pElement);
		// Null keeps the table's default background. Only friends get a colour.
		Color vCouleurFond = null;
		if (AmisIgnoresManager.getInstance().isAmi(vPseudo)) {
			vCouleurFond = SWTResourceManager.getCouleurAmi();
		}
		return vCouleurFond;
	}

	/** {@inheritDoc} */
	@Override
	public Color getForeground(Object pElement) {
		String vPseudo = getPseudo(pElement);
		Color vCouleur = null;
		if (AmisIgnoresManager.getInstance().isIgnore(vPseudo)) {
			// Ignored players are drawn in grey (140, 140, 140). Null keeps the default colour for
			// everyone else.
			vCouleur = SWTResourceManager.getColor(140, 140, 140);
		}
		return vCouleur;
	}

	/**
	 * Retourne le pseudo du joueur à partir du bean sélectionné.
	 * 
	 * @param pElement
	 *            Element
	 * @return Le pseudo du joueur
	 */
	protected abstract String getPseudo(Object pElement);

	/** {@inheritDoc} */
	public Font getFont(Object pElement, int pColumnIndex) {
		// Fails even for rows that would not be bold, so a missing setDefautFont shows up on the
		// first render.
		if (mDefautFont == null) {
			LOG.warn("La font par d\u00e9faut n'est pas sett\u00e9e. Utiliser la m\u00e9thode setDefautFont du LabelProvider.");
			throw new DeveloppementException(
					"La font par d\u00e9faut n'est pas sett\u00e9e. Utiliser la m\u00e9thode setDefautFont du LabelProvider.");
		}

		String vPseudo = getPseudo(pElement);
		Font vFont = null;
		// The context pseudo must be set before rendering, since equals is called on it. Only the
		// local player's own row is bold.
		if (Contexte.getInstance().getPseudo().equals(vPseudo)) {
			vFont = SWTResourceManager.getBoldFont(mDefautFont);
		}

		return vFont;
	}
}
