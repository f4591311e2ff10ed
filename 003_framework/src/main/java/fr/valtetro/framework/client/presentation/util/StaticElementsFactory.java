package fr.valtetro.framework.client.presentation.util;

import fr.valtetro.framework.client.presentation.listener.SelectionListenerAbstract;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Fabrique des composants SWT de l'application. Les textes sont donnés par leur clé de message
 * (et ses paramètres) ; une clé nulle ne pose aucun texte.
 */
public final class StaticElementsFactory
{
	private StaticElementsFactory()
	{
	}

	/**
	 * @return un libellé simple
	 */
	public static Label getLabel(Composite pParent, String pCle, Object... pParametres)
	{
		return getLabel(pParent, SWT.NONE, pCle, pParametres);
	}

	/**
	 * @return un libellé du style donné (SWT.WRAP, SWT.SEPARATOR...)
	 */
	public static Label getLabel(Composite pParent, int pStyle, String pCle, Object... pParametres)
	{
		Label vLabel = new Label(pParent, pStyle);
		if (pCle != null)
		{
			vLabel.setText(getMessage(pCle, pParametres));
		}
		return vLabel;
	}

	/**
	 * @return un libellé en gras
	 */
	public static Label getLabelGras(Composite pParent, String pCle, Object... pParametres)
	{
		Label vLabel = getLabel(pParent, pCle, pParametres);
		vLabel.setFont(SWTResourceManager.getBoldFont(vLabel.getFont()));
		return vLabel;
	}

	/**
	 * @return un libellé en gras, centré
	 */
	public static Label getLabelGrasCentre(Composite pParent, String pCle, Object... pParametres)
	{
		Label vLabel = getLabel(pParent, SWT.CENTER, pCle, pParametres);
		vLabel.setFont(SWTResourceManager.getBoldFont(vLabel.getFont()));
		return vLabel;
	}

	/**
	 * @return un libellé de légende : en italique, renvoyé à la ligne
	 */
	public static Label getLabelLegende(Composite pParent, String pCle, Object... pParametres)
	{
		Label vLabel = getLabel(pParent, SWT.WRAP, pCle, pParametres);
		FontData vPolice = vLabel.getFont().getFontData()[0];
		vLabel.setFont(SWTResourceManager.getFont(vPolice.getHeight(), SWT.ITALIC));
		return vLabel;
	}

	/**
	 * @return un bouton poussoir
	 */
	public static Button getButton(Composite pParent, String pCle, Object... pParametres)
	{
		return getButton(pParent, SWT.PUSH, pCle, pParametres);
	}

	/**
	 * @return un bouton du style donné (SWT.RADIO, SWT.CHECK, SWT.FLAT...)
	 */
	public static Button getButton(Composite pParent, int pStyle, String pCle, Object... pParametres)
	{
		Button vButton = new Button(pParent, pStyle);
		if (pCle != null)
		{
			vButton.setText(getMessage(pCle, pParametres));
		}
		return vButton;
	}

	/**
	 * @return un groupe titré ; l'appelant pose sa disposition
	 */
	public static Group getGroup(Composite pParent, String pCle, Object... pParametres)
	{
		Group vGroup = new Group(pParent, SWT.NONE);
		if (pCle != null)
		{
			vGroup.setText(getMessage(pCle, pParametres));
		}
		return vGroup;
	}

	/**
	 * @return un composite ; l'appelant pose sa disposition
	 */
	public static Composite getComposite(Composite pParent)
	{
		return new Composite(pParent, SWT.NONE);
	}

	/**
	 * @return une zone de saisie d'une ligne, bordée
	 */
	public static Text getText(Composite pParent)
	{
		return getText(pParent, SWT.BORDER | SWT.SINGLE);
	}

	/**
	 * @return une zone de saisie du style donné
	 */
	public static Text getText(Composite pParent, int pStyle)
	{
		return new Text(pParent, pStyle);
	}

	/**
	 * @return une table à sélection simple, sans tri
	 */
	public static TableViewer getTableViewer(Composite pParent, IStructuredContentProvider pContentProvider,
		ITableLabelProvider pLabelProvider)
	{
		return getTableViewer(pParent, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER, pContentProvider, pLabelProvider, null);
	}

	/**
	 * @return une table du style donné, sans tri
	 */
	public static TableViewer getTableViewer(Composite pParent, int pStyle, IStructuredContentProvider pContentProvider,
		ITableLabelProvider pLabelProvider)
	{
		return getTableViewer(pParent, pStyle, pContentProvider, pLabelProvider, null);
	}

	/**
	 * Crée une table. Avec un comparateur, un clic sur l'en-tête d'une colonne créée par
	 * getTableColumn trie selon cette colonne.
	 * 
	 * @return une table du style donné ; l'appelant pose l'entrée
	 */
	public static TableViewer getTableViewer(Composite pParent, int pStyle, IStructuredContentProvider pContentProvider,
		ITableLabelProvider pLabelProvider, ViewerComparator pComparator)
	{
		TableViewer vViewer = new TableViewer(pParent, pStyle);
		vViewer.setContentProvider(pContentProvider);
		vViewer.setLabelProvider(pLabelProvider);
		if (pComparator != null)
		{
			vViewer.setComparator(pComparator);
		}
		return vViewer;
	}

	/**
	 * Ajoute une colonne à la table ; son indice est son rang de création. Si la table a un
	 * comparateur, un clic sur l'en-tête trie selon cette colonne en ordre croissant, puis un
	 * nouveau clic inverse l'ordre.
	 * 
	 * @return la colonne
	 */
	public static TableColumn getTableColumn(final TableViewer pViewer, String pCle, int pLargeur, Object... pParametres)
	{
		final TableColumn vColonne = new TableColumn(pViewer.getTable(), SWT.LEFT);
		if (pCle != null)
		{
			vColonne.setText(getMessage(pCle, pParametres));
		}
		vColonne.setWidth(pLargeur);
		vColonne.addSelectionListener(new SelectionListenerAbstract()
		{
			@Override
			protected void handle(SelectionEvent pEvent)
			{
				if (pViewer.getComparator() != null)
				{
					Table vTable = pViewer.getTable();
					int vSens = SWT.UP;
					if (vTable.getSortColumn() == vColonne && vTable.getSortDirection() == SWT.UP)
					{
						vSens = SWT.DOWN;
					}
					vTable.setSortColumn(vColonne);
					vTable.setSortDirection(vSens);
					pViewer.refresh();
				}
			}
		});
		return vColonne;
	}

	/**
	 * @return un lien vers une adresse
	 */
	public static UrlLabel getUrlLabel(Composite pParent)
	{
		return new UrlLabel(pParent, SWT.NONE);
	}

	/**
	 * @see Messages#getMessage(String, Object...)
	 */
	public static String getMessage(String pCle, Object... pParametres)
	{
		return Messages.getMessage(pCle, pParametres);
	}

	/**
	 * @see PopupFactory#messageErreur(String, String, Object...)
	 */
	public static void messageErreur(String pCleTitre, String pCleMessage, Object... pParametres)
	{
		PopupFactory.getInstance().messageErreur(pCleTitre, pCleMessage, pParametres);
	}

	/**
	 * @see PopupFactory#messageInformation(String, String, Object...)
	 */
	public static void messageInformation(String pCleTitre, String pCleMessage, Object... pParametres)
	{
		PopupFactory.getInstance().messageInformation(pCleTitre, pCleMessage, pParametres);
	}

	/**
	 * @see PopupFactory#poseQuestion(String, Object...)
	 */
	public static boolean poseQuestion(String pCleQuestion, Object... pParametres)
	{
		return PopupFactory.getInstance().poseQuestion(pCleQuestion, pParametres);
	}
}
