package fr.valtetro.framework.client.presentation.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Cache des ressources SWT (images, couleurs, polices), libérées ensemble par dispose() à la
 * sortie de l'application. À utiliser depuis le thread de l'interface.
 */
public final class SWTResourceManager
{
	/** Log4J */
	private static final Logger LOG = Logger.getLogger(SWTResourceManager.class);

	/** Couleur de fond des lignes des amis (vert pâle). */
	private static final RGB COULEUR_AMI = new RGB(215, 245, 215);

	/** Classe à partir de laquelle les images sont chargées (chemins relatifs à son paquetage). */
	private static Class<?> mBaseClass = SWTResourceManager.class;

	private static final Map<String, Image> IMAGES = new HashMap<String, Image>();
	private static final Map<RGB, Color> COULEURS = new HashMap<RGB, Color>();
	private static final Map<String, Font> POLICES = new HashMap<String, Font>();
	private static final Map<Font, Font> POLICES_GRAS = new HashMap<Font, Font>();

	private SWTResourceManager()
	{
	}

	/**
	 * @param pBaseClass classe dont le paquetage sert de base aux chemins des images
	 */
	public static void setBaseClass(Class<?> pBaseClass)
	{
		mBaseClass = pBaseClass;
	}

	/**
	 * Donne l'image d'un chemin relatif au paquetage de la classe de base, chargée une seule fois.
	 * 
	 * @param pChemin chemin de l'image, par exemple "smileys/5.gif"
	 * @return l'image, ou null si elle est absente ou illisible
	 */
	public static Image getImage(String pChemin)
	{
		Image vImage = IMAGES.get(pChemin);
		if (vImage == null && pChemin != null)
		{
			InputStream vFlux = mBaseClass.getResourceAsStream(pChemin);
			if (vFlux == null)
			{
				LOG.warn("Image introuvable : " + pChemin);
			}
			else
			{
				try
				{
					vImage = new Image(Display.getDefault(), vFlux);
					IMAGES.put(pChemin, vImage);
				}
				catch (SWTException vEx)
				{
					LOG.warn("Image illisible : " + pChemin, vEx);
				}
				finally
				{
					try
					{
						vFlux.close();
					}
					catch (IOException vEx)
					{
						LOG.debug("Fermeture du flux de l'image " + pChemin, vEx);
					}
				}
			}
		}
		return vImage;
	}

	/**
	 * @return la couleur de ces composantes rouge, vert et bleu
	 */
	public static Color getColor(int pRouge, int pVert, int pBleu)
	{
		return getColor(new RGB(pRouge, pVert, pBleu));
	}

	/**
	 * @param pRGB composantes de la couleur ou null
	 * @return la couleur, null pour des composantes nulles
	 */
	public static Color getColor(RGB pRGB)
	{
		Color vCouleur = null;
		if (pRGB != null)
		{
			vCouleur = COULEURS.get(pRGB);
			if (vCouleur == null)
			{
				vCouleur = new Color(Display.getDefault(), pRGB);
				COULEURS.put(pRGB, vCouleur);
			}
		}
		return vCouleur;
	}

	/**
	 * @param pIdCouleurSysteme constante SWT.COLOR_*
	 * @return la couleur système (à ne pas libérer)
	 */
	public static Color getColor(int pIdCouleurSysteme)
	{
		return Display.getDefault().getSystemColor(pIdCouleurSysteme);
	}

	/**
	 * @return la couleur de fond des lignes des amis
	 */
	public static Color getCouleurAmi()
	{
		return getColor(COULEUR_AMI);
	}

	/**
	 * @param pHauteur hauteur en points
	 * @return la police système de cette hauteur
	 */
	public static Font getFont(int pHauteur)
	{
		return getFont(pHauteur, SWT.NORMAL);
	}

	/**
	 * @param pHauteur hauteur en points
	 * @param pStyle SWT.NORMAL, SWT.BOLD, SWT.ITALIC (combinables)
	 * @return la police système de cette hauteur et de ce style
	 */
	public static Font getFont(int pHauteur, int pStyle)
	{
		String vNom = Display.getDefault().getSystemFont().getFontData()[0].getName();
		String vCle = vNom + '|' + pHauteur + '|' + pStyle;
		Font vPolice = POLICES.get(vCle);
		if (vPolice == null)
		{
			vPolice = new Font(Display.getDefault(), vNom, pHauteur, pStyle);
			POLICES.put(vCle, vPolice);
		}
		return vPolice;
	}

	/**
	 * @param pPolice police de départ
	 * @return la même police en gras
	 */
	public static Font getBoldFont(Font pPolice)
	{
		Font vPolice = POLICES_GRAS.get(pPolice);
		if (vPolice == null)
		{
			FontData[] vDonnees = pPolice.getFontData();
			for (FontData vDonnee : vDonnees)
			{
				vDonnee.setStyle(vDonnee.getStyle() | SWT.BOLD);
			}
			vPolice = new Font(Display.getDefault(), vDonnees);
			POLICES_GRAS.put(pPolice, vPolice);
		}
		return vPolice;
	}

	/**
	 * Libère toutes les ressources créées et vide les caches.
	 */
	public static void dispose()
	{
		for (Image vImage : IMAGES.values())
		{
			vImage.dispose();
		}
		IMAGES.clear();
		for (Color vCouleur : COULEURS.values())
		{
			vCouleur.dispose();
		}
		COULEURS.clear();
		for (Font vPolice : POLICES.values())
		{
			vPolice.dispose();
		}
		POLICES.clear();
		for (Font vPolice : POLICES_GRAS.values())
		{
			vPolice.dispose();
		}
		POLICES_GRAS.clear();
	}
}
