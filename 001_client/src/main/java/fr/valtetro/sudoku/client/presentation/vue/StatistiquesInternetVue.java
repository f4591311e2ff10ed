/*
 * Shows server-wide statistics in an SWT view with three tabs: general counts (current and total),
 * the average connection time with a connection curve, and solving times. initialiserComposants
 * builds all widgets once. The toolbar refresh action sends DemanderStatistiquesAction through the
 * Coordinateur. When the model changes, modeleChange copies the fields of the
 * ReponseStatistiquesMessage into the labels, redraws the graph and passes the solving-time bean
 * to its tab. modeleChange writes into widgets created by initialiserComposants, so the components
 * must exist before the first model change.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.action.DemanderStatistiquesAction;
import fr.valtetro.sudoku.client.coordination.modele.StatistiquesInternetModele;
import fr.valtetro.sudoku.client.presentation.composite.GrapheWidget;
import fr.valtetro.sudoku.client.presentation.composite.TempsResolutionTabItem;
import fr.valtetro.sudoku.client.presentation.util.GrapheUtil;
import fr.valtetro.sudoku.comm.ReponseStatistiquesMessage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class StatistiquesInternetVue extends ClientVueAbstract
{

	public static final String ID = "l";

	private TabFolder mFolder;

	private ActionSwtAbstract mRafraichirAction;

	private Label mNbConnectesLabel;

	private Label mNbChatGlobalLabel;

	private Label mNbTournoisLabel;

	private Label mNbDuelsLabel;

	private Label mNbJoueursTotalLabel;

	private Label mNbTournoisTotalLabel;

	private Label mNbDuelsTotalLabel;

	private Label mDureeMoyenneConnexionLabel;

	private GrapheWidget mConnexionGrapheWidget;

	private TempsResolutionTabItem mTempsResolutionTabItem;

	// ---------------------------
	// MANAGERS
	// ---------------------------

	/**
	 * @see fr.valtetro.framework.client.presentation.vue.VueAbstract#initialiserComposants(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void initialiserComposants(Composite pParent)
	{
		pParent.setLayout(new FillLayout());
		// Tabs are added in creation order, so their indices follow the order of the next three
		// calls.
		mFolder = new TabFolder(pParent, SWT.NONE);
		creerOngletGeneralites(mFolder);
		creerOngletConnexion(mFolder);
		creerOngletTempsResolution(mFolder);
		// Index 0 is the general tab, because creerOngletGeneralites runs first.
		mFolder.setSelection(0);
	}

	private void creerOngletTempsResolution(TabFolder pFolder)
	{
		// The tab title and button text come from keys shared with the player info view.
		mTempsResolutionTabItem = new TempsResolutionTabItem(pFolder, "InfosJoueurVue.tempsResolution.tab",
				"InfosJoueurVue.afficher.button");
	}

	/**
	 * Creation de l onglet avec detail connexion
	 * 
	 * @param pFolder
	 */
	private void creerOngletConnexion(TabFolder pFolder)
	{
		TabItem vConnexionTabItem = new TabItem(pFolder, SWT.NULL);
		vConnexionTabItem.setText(getMessage("StatistiquesInternetVue.connexion.tab"));
		Composite vComposite = StaticElementsFactory.getComposite(pFolder);
		// Two columns put each description label and its value on one row; the graph below spans
		// both columns.
		GridLayout vLayout = new GridLayout();
		vLayout.numColumns = 2;
		vComposite.setLayout(vLayout);
		StaticElementsFactory.getLabel(vComposite, "StatistiquesInternetVue.dureeMoyenneConnexion.label");
		mDureeMoyenneConnexionLabel = StaticElementsFactory.getLabel(vComposite, null);
		mConnexionGrapheWidget = new GrapheWidget(vComposite);
		// The graph spans the two columns and takes the extra width and height, so it fills the
		// rest of the tab.
		mConnexionGrapheWidget.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		vConnexionTabItem.setControl(vComposite);
	}

	/**
	 * Creation de l onglet general des statistiques
	 * 
	 * @param pFolder
	 */
	private void creerOngletGeneralites(TabFolder pFolder)
	{
		TabItem vGeneralitesTabItem = new TabItem(pFolder, SWT.NULL);
		vGeneralitesTabItem.setText(getMessage("StatistiquesInternetVue.generalites.tab"));
		Composite vComposite = StaticElementsFactory.getComposite(pFolder);
		vComposite.setLayout(new GridLayout(1, false));
		// The empty argument array means the group title has no placeholders to fill.
		Group vActuellementGroup = StaticElementsFactory.getGroup(vComposite,
				"StatistiquesInternetVue.actuellement.group", new Object[]
				{});
		vActuellementGroup.setLayout(new GridLayout(2, false));
		vActuellementGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		getLabelDescription(vActuellementGroup, "StatistiquesInternetVue.nbConnectes.label");
		mNbConnectesLabel = getLabelValeur(vActuellementGroup, null);
		getLabelDescription(vActuellementGroup, "StatistiquesInternetVue.nbChatGlobal.label");
		mNbChatGlobalLabel = getLabelValeur(vActuellementGroup, null);
		getLabelDescription(vActuellementGroup, "StatistiquesInternetVue.nbTournois.label");
		mNbTournoisLabel = getLabelValeur(vActuellementGroup, null);
		getLabelDescription(vActuellementGroup, "StatistiquesInternetVue.nbDuels.label");
		mNbDuelsLabel = getLabelValeur(vActuellementGroup, null);

		Group vTotalGroup = StaticElementsFactory.getGroup(vComposite, "StatistiquesInternetVue.total.group",
				new Object[]
				{});
		vTotalGroup.setLayout(new GridLayout(2, false));
		vTotalGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		getLabelDescription(vTotalGroup, "StatistiquesInternetVue.nbJoueursTotal.label");
		mNbJoueursTotalLabel = getLabelValeur(vTotalGroup, null);
		getLabelDescription(vTotalGroup, "StatistiquesInternetVue.nbTournoisTotal.label");
		mNbTournoisTotalLabel = getLabelValeur(vTotalGroup, null);
		getLabelDescription(vTotalGroup, "StatistiquesInternetVue.nbDuelsTotal.label");
		mNbDuelsTotalLabel = getLabelValeur(vTotalGroup, null);

		vGeneralitesTabItem.setControl(vComposite);
	}

	/**
	 * Description labels are right-aligned (END) and value labels left-aligned (BEGINNING), so
	 * each pair meets at the middle column boundary of the two-column group.
	 */
	private Label getLabelDescription(Composite pParent, String pCleTexte)
	{
		Label vLabel = StaticElementsFactory.getLabel(pParent, pCleTexte);
		vLabel.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, true));
		return vLabel;
	}

	private Label getLabelValeur(Composite pParent, String pCleTexte)
	{
		Label vLabel = StaticElementsFactory.getLabel(pParent, pCleTexte);
		vLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, true));
		return vLabel;
	}

	/**
	 * Only sends the request; the labels change later, when the model changes and modeleChange
	 * runs.
	 */
	private void rafraichir()
	{
		// Demande des statistiques au serveur
		Coordinateur.getInstance().executerAction(DemanderStatistiquesAction.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createToolbars()
	{
		// The anonymous action's run delegates to rafraichir, so each toolbar click triggers a new
		// request.
		mRafraichirAction = new ActionSwtAbstract("action.rafraichirStatistiquesInternet", "refresh.gif", null,
				"action.rafraichirStatistiquesInternet.tooltip")
		{

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void run()
			{
				rafraichir();
			}

		};
		// Registering the action adds it to the view's toolbar.
		ajouteAction(mRafraichirAction);
	}

	/**
	 * Override specifique.
	 */
	@Override
	public void setFocus()
	{

	}

	/**
	 * @see fr.valtetro.framework.client.presentation.coordination.VueInterface#getModele()
	 */
	@Override
	public StatistiquesInternetModele getModele()
	{
		return (StatistiquesInternetModele) super.getModele();
	}

	/**
	 * @see fr.valtetro.framework.client.presentation.coordination.VueInterface#modeleChange(fr.valtetro.framework.client.coordination.modele.ModeleInterface)
	 */
	@Override
	protected void modeleChange(ModeleInterface pModele)
	{
		// Every label below reads from this single message, so all values shown come from the same
		// server reply.
		ReponseStatistiquesMessage vStatistiques = getModele().getReponseStatistiquesMessage();

		// Concatenating with "" turns each numeric count into label text.
		mNbConnectesLabel.setText("" + vStatistiques.getNbConnectes());
		mNbChatGlobalLabel.setText("" + vStatistiques.getNbChatGlobal());
		mNbTournoisLabel.setText("" + vStatistiques.getNbTournois());
		mNbDuelsLabel.setText("" + vStatistiques.getNbDuels());

		mNbJoueursTotalLabel.setText("" + vStatistiques.getNbJoueursTotal());
		mNbTournoisTotalLabel.setText("" + vStatistiques.getNbTournoisTotal());
		mNbDuelsTotalLabel.setText("" + vStatistiques.getNbDuelsTotal());

		// The average duration in minutes fills the placeholder of the shared InfosJoueurVue
		// message.
		mDureeMoyenneConnexionLabel.setText(getMessage("InfosJoueurVue.dureeMoyenne.label", new Object[]
		{ vStatistiques.getDureeConnexionMoyenneMin() }));
		// The curve is drawn as a 380 by 220 image from the connection counts and placed in the
		// widget.
		mConnexionGrapheWidget.setImage(GrapheUtil
				.getCourbeConnexion(mConnexionGrapheWidget, 380, 220, vStatistiques.getNbConnexions()));

		// The solving-time bean may be absent. In that case the tab is left untouched and keeps
		// what it last showed.
		if (getModele().getTempsResolutionBean() != null)
		{
			mTempsResolutionTabItem.modeleChange(getModele().getTempsResolutionBean());
		}

		// The new texts can change label widths, so the whole parent is laid out again, including
		// nested children.
		getParent().layout(true, true);

	}

	/**
	 * @see fr.valtetro.framework.client.presentation.VueAbstract#getId()
	 */
	@Override
	public String getId()
	{
		return ID;
	}
}
