package fr.valtetro.framework.client.presentation.comparator;

/**
 * Façon de comparer le texte d'une colonne de table (BasicTableViewerComparator).
 */
public enum TypeColonne
{
	/** Texte, dans l'ordre alphabétique de la langue. */
	STRING,
	/** Nombre entier ; un texte qui n'est pas un nombre (vide...) vaut moins que tout nombre. */
	ENTIER_MIN,
	/** Nombre entier ; un texte qui n'est pas un nombre ("non classé"...) vaut plus que tout nombre. */
	ENTIER_MAX,
	/** Durée m:ss (Messages.getMinuteSeconde) ; un texte illisible vaut plus que toute durée. */
	TEMPS,
	/** Date et heure (Messages.getDateHeure) ; un texte illisible vaut moins que toute date. */
	DATE_HEURE
}
