package fr.valtetro.framework.client.presentation.comparator;

import fr.valtetro.framework.client.presentation.util.Messages;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Tri des lignes d'une table où chaque colonne a son type de valeur (voir TypeColonne). Une
 * colonne sans type est triée comme du texte.
 */
public class BasicTableViewerComparator extends TableViewerComparator
{
	private final TypeColonne[] mTypesParColonne;

	/**
	 * @param pTypesParColonne un type par colonne, dans l'ordre de création des colonnes
	 */
	public BasicTableViewerComparator(TypeColonne... pTypesParColonne)
	{
		mTypesParColonne = pTypesParColonne;
	}

	/** {@inheritDoc} */
	@Override
	protected int comparer(int pColonne, String pTexte1, String pTexte2)
	{
		TypeColonne vType = (pColonne < mTypesParColonne.length) ? mTypesParColonne[pColonne] : TypeColonne.STRING;
		int vResultat;
		switch (vType)
		{
			case ENTIER_MIN:
				vResultat = Long.compare(getEntier(pTexte1, Long.MIN_VALUE), getEntier(pTexte2, Long.MIN_VALUE));
				break;
			case ENTIER_MAX:
				vResultat = Long.compare(getEntier(pTexte1, Long.MAX_VALUE), getEntier(pTexte2, Long.MAX_VALUE));
				break;
			case TEMPS:
				vResultat = Long.compare(getSecondes(pTexte1), getSecondes(pTexte2));
				break;
			case DATE_HEURE:
				vResultat = Long.compare(getDateHeure(pTexte1), getDateHeure(pTexte2));
				break;
			default:
				vResultat = super.comparer(pColonne, pTexte1, pTexte2);
		}
		return vResultat;
	}

	private static long getEntier(String pTexte, long pSiIllisible)
	{
		try
		{
			return Long.parseLong(pTexte.trim());
		}
		catch (NumberFormatException vEx)
		{
			return pSiIllisible;
		}
	}

	/**
	 * @param pTexte durée m:ss, éventuellement précédée de -
	 * @return la durée en secondes, Long.MAX_VALUE si le texte est illisible
	 */
	private static long getSecondes(String pTexte)
	{
		String vTexte = pTexte.trim();
		int vSeparateur = vTexte.indexOf(':');
		try
		{
			long vMinutes = Long.parseLong(vTexte.substring(0, vSeparateur).replace("-", ""));
			long vSecondes = vMinutes * 60 + Long.parseLong(vTexte.substring(vSeparateur + 1));
			return vTexte.startsWith("-") ? -vSecondes : vSecondes;
		}
		catch (RuntimeException vEx)
		{
			return Long.MAX_VALUE;
		}
	}

	/**
	 * @param pTexte date au format Messages.FORMAT_DATE_HEURE
	 * @return la date en millisecondes, Long.MIN_VALUE si le texte est illisible
	 */
	private static long getDateHeure(String pTexte)
	{
		try
		{
			return new SimpleDateFormat(Messages.FORMAT_DATE_HEURE).parse(pTexte.trim()).getTime();
		}
		catch (ParseException vEx)
		{
			return Long.MIN_VALUE;
		}
	}
}
