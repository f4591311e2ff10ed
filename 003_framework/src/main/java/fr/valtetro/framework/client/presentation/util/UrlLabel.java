package fr.valtetro.framework.client.presentation.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;

/**
 * Lien cliquable qui ouvre son adresse dans le navigateur du système.
 */
public class UrlLabel extends Composite
{
	private Link mLien;
	private String mUrl;

	/**
	 * @param pParent composite parent
	 * @param pStyle style SWT du composite
	 */
	public UrlLabel(Composite pParent, int pStyle)
	{
		super(pParent, pStyle);
		setLayout(new FillLayout());
		mLien = new Link(this, SWT.NONE);
		mLien.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent pEvent)
			{
				if (mUrl != null && mUrl.length() > 0)
				{
					// Une adresse saisie sans protocole (www.exemple.fr) est ouverte en http.
					Browser.ouvrir(mUrl.contains("://") ? mUrl : "http://" + mUrl);
				}
			}
		});
	}

	/**
	 * @param pUrl adresse affichée ; null ou vide n'affiche rien
	 */
	public void setUrl(String pUrl)
	{
		mUrl = pUrl;
		if (pUrl == null || pUrl.length() == 0)
		{
			mLien.setText("");
		}
		else
		{
			// & est le signe des raccourcis clavier dans un Link : il est doublé.
			mLien.setText("<a>" + pUrl.replace("&", "&&") + "</a>");
		}
	}
}
