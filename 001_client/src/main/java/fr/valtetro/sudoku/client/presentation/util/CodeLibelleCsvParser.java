package fr.valtetro.sudoku.client.presentation.util;

import fr.valtetro.sudoku.common.bean.CodeLibelle;
import fr.valtetro.sudoku.common.exception.DeveloppementException;
import fr.valtetro.sudoku.common.util.IOUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parser CSV pour les fichiers d'association entre un code et un libellé.
 * 
 */
public class CodeLibelleCsvParser {

	/** Séparateur des colonnes du csv. */
	private static final String SEPARATEUR = ";";

	/** Liste des couples codes libellés dans l'ordre du fichier */
	private List<CodeLibelle> mCodesLibelles;

	/** Map qui associe un code à un couple code/libellé. */
	private Map<String, CodeLibelle> mCodeLibelleParCode;

	/**
	 * Créateur.
	 * 
	 * @param pNomFichier
	 *            Le chemin du fichier à parser.
	 * @throws {@link
	 *             DeveloppementException} Si le fichier n'existe pas dans le classpath.
	 */
	private CodeLibelleCsvParser(String pNomFichier) {

		// Both collections are filled from the same lines. The list keeps file order and the map
		// gives lookup by code.
		mCodesLibelles = new ArrayList<CodeLibelle>();
		mCodeLibelleParCode = new HashMap<String, CodeLibelle>();

		// The file is looked up on the context class loader's classpath, not on the file system. A
		// missing resource raises DeveloppementException.
		InputStream vStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(pNomFichier);

		if (vStream == null) {
			// le fichier n'existe pas
			throw new DeveloppementException("Le fichier " + pNomFichier
					+ " n'est pas dans le classpath.");
		}

		try {
			String vFichier = IOUtil.streamAsString(vStream);
			// Lines are split on '\n'. Trailing empty strings are dropped by split, so a final
			// newline is accepted. A blank line in the middle has no separator and throws.
			String[] vLignes = vFichier.split("\n");

			for (String vLigne : vLignes) {
				// parser la ligne
				int vSeparateurPos = vLigne.indexOf(SEPARATEUR);
				if (vSeparateurPos == -1) {
					throw new DeveloppementException("Impossible de parser le fichier " +
							pNomFichier + " la ligne suivante ne contient pas de s\u00e9parateur '" + vLigne +
							"'");
				}

				// Only the first ';' splits the line. For example, "75;Paris;Nord" gives code "75"
				// and libellé "Paris;Nord". A line starting with ';' gives an empty code.
				String vCode = vLigne.substring(0, vSeparateurPos);

				String vLibelle = vLigne.substring(vSeparateurPos + 1);

				// creer le couple code/libellé
				CodeLibelle vCodeLibelle = new CodeLibelle(vCode, vLibelle);

				// ajouter
				mCodesLibelles.add(vCodeLibelle);
				// With a duplicate code, the list keeps both entries and the map keeps the last
				// one.
				mCodeLibelleParCode.put(vCode, vCodeLibelle);
			}
		} catch (IOException vEx) {
			throw new DeveloppementException("Impossible de lire le fichier " + pNomFichier
					+ " exception", vEx);
		}

	}

	/**
	 * @return Les couples codes libellés trouvés dans le fichier.
	 */
	public List<CodeLibelle> getCodesLibelles() {
		// Returns the internal list. Changes made by a caller affect the cached parser for every
		// later caller.
		return mCodesLibelles;
	}

	/**
	 * @param pCode
	 *            Le code (clé unique)
	 * @return Le couple code/libellé derrière le code ou null.
	 */
	public CodeLibelle getCodeLibelleParCode(final String pCode) {
		return mCodeLibelleParCode.get(pCode);
	}

	/**
	 * @param pCode
	 *            Le code (clé unique)
	 * @return Le libellé derrière le code ou null.
	 */
	public String getLibelleParCode(final String pCode) {

		String vLibelle = null;
		CodeLibelle vCodeLibelle = mCodeLibelleParCode.get(pCode);

		if (vCodeLibelle != null) {
			vLibelle = vCodeLibelle.getLibelle();
		}

		return vLibelle;
	}

	// gestion du cache

	/** Les parser par fichier. */
	private static final Map<String, CodeLibelleCsvParser> mCacheParserParFichier = new HashMap<String, CodeLibelleCsvParser>();

	/** Fichier des traductions des départements (de pays) */
	private static final String FICHIER_DEPARTEMENTS = "departements.csv";

	/** Fichier des traductions des pays */
	private static final String FICHIER_PAYS = "pays.csv";

	/**
	 * Retourne le parser qui peut parser le fichier.
	 * 
	 * @param pNomFichier
	 *            Nom du fichier associé à des couples code libellé.
	 * @return Le parser.
	 */
	public static synchronized CodeLibelleCsvParser getParser(String pNomFichier) {
		// Regarder dans le cache
		CodeLibelleCsvParser vCodeLibelleCsvParser = mCacheParserParFichier.get(pNomFichier);

		// Each file is parsed once and then reused. A failed parse is not cached, so the next call
		// tries again.
		if (vCodeLibelleCsvParser == null) {
			// si null : ajouter
			vCodeLibelleCsvParser = new CodeLibelleCsvParser(pNomFichier);
			mCacheParserParFichier.put(pNomFichier, vCodeLibelleCsvParser);
		}

		return vCodeLibelleCsvParser;
	}

	/**
	 * @return Le parser pour les noms de départements de pays.
	 */
	public static CodeLibelleCsvParser getDepartements() {
		return getParser(FICHIER_DEPARTEMENTS);
	}

	/**
	 * @return Le parser pour les noms de pays.
	 */
	public static CodeLibelleCsvParser getPays() {
		return getParser(FICHIER_PAYS);
	}

}
