/*
 * Builds a five-tab SWT view of one player's profile, connection history, tournament rankings,
 * solve times and duels, then fills it from an InfosJoueurModele each time the model changes.
 * initialiserComposants creates every tab once and keeps its value labels and sub-widgets in
 * fields. modeleChange later writes into those same fields, so the tab builders must have run
 * before any model arrives. The podium icons and the refresh toolbar button do not change the view
 * themselves: they only dispatch an action class through a ControleurListener or the Coordinateur.
 * Null values are turned into blank labels through the private setText helper.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.util.UrlLabel;
import fr.valtetro.sudoku.client.coordination.action.DemanderClassementDuelsAction;
import fr.valtetro.sudoku.client.coordination.action.DemanderClassementPopulariteAction;
import fr.valtetro.sudoku.client.coordination.action.DemanderClassementTournoisAction;
import fr.valtetro.sudoku.client.coordination.action.DemanderInfosJoueurAction;
import fr.valtetro.sudoku.client.coordination.formbean.DemandeClassementTournoisFormBean;
import fr.valtetro.sudoku.client.coordination.modele.InfosJoueurModele;
import fr.valtetro.sudoku.client.presentation.composite.ClassementGroup;
import fr.valtetro.sudoku.client.presentation.composite.DuelGroup;
import fr.valtetro.sudoku.client.presentation.composite.GrapheWidget;
import fr.valtetro.sudoku.client.presentation.composite.TempsResolutionTabItem;
import fr.valtetro.sudoku.client.presentation.util.CodeLibelleCsvParser;
import fr.valtetro.sudoku.client.presentation.util.GrapheUtil;
import fr.valtetro.sudoku.comm.infos.ClassementBean;
import fr.valtetro.sudoku.comm.infos.ConnexionInfosBean;
import fr.valtetro.sudoku.comm.infos.DetailsInfosBean;
import fr.valtetro.sudoku.comm.infos.DuelClassementInfosBean;
import fr.valtetro.sudoku.comm.infos.PopulariteInfosBean;
import fr.valtetro.sudoku.comm.infos.TournoiBean;
import fr.valtetro.sudoku.common.bean.Civilite;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Vue permettant d'afficher les informations d'un joueur!
 */
public class InfosJoueurVue extends ClientVueAbstract {
	/** Utilitaire pour logger. */
	private static final Logger LOG = Logger.getLogger(InfosJoueurVue.class);

	/**
	 * Identifier returned by getId for this view.
	 */
	public static final String ID = "f";
	
	// Informations
	private Label mPseudoValeurLabel;
	/**
	 * Value labels of the details tab, each placed just after its static caption label;
	 * modeleChange overwrites their text on every model change.
	 */
	private Label mDateCreationValeurLabel;
	private Label mNomValeurLabel;
	private Label mPrenomValeurLabel;
	private Label mDateNaissanceValeurLabel;
	private Label mVilleValeurLabel;
	private Label mPaysValeurLabel;
	/**
	 * Two duel summaries on the duels tab: the first is fed from getDuel, the second from
	 * getDuelAvecMoi.
	 */
	private DuelGroup mDuelGroupe;
	private DuelGroup mDuelAvecMoiGroupe;
	/**
	 * Filled from the connection bean: the last connection as date and time, and the average
	 * duration through a message taking the minute value.
	 */
	private Label mDateDerniereConnexionLabel;
	private Label mDureeMoyenneConnexionLabel;

	/**
	 * Built in createToolbars; its run re-requests the player currently shown.
	 */
	private ActionSwtAbstract mRafraichirAction;
	private Label mEstAmiDeLabel;
	private Label mEstIgnoreParLabel;
	private TabFolder mFolder;
	private Label mPopulariteClassementLabel;
	private GrapheWidget mConnexionGrapheWidget;
	private TempsResolutionTabItem mTempsResolutionTabItem;
	private Label mClassementGeneralLabel;
	/**
	 * Tournament rankings per grid size, built with GRILLE_9_9 and GRILLE_16_16; both receive the
	 * whole TournoiBean in modeleChange.
	 */
	private ClassementGroup mTaille3ClassementGroup;
	private ClassementGroup mTaille4ClassementGroup;
	private Label mCiviliteValeurLabel;
	private Label mDepartementValeurLabel;
	/**
	 * The site is shown through UrlLabel.setUrl rather than as plain text.
	 */
	private UrlLabel mSiteWebValeurLabel;
	private Label mCommentaireValeurLabel;
	/**
	 * Shows the duel rank, a temporary-rank notice or the unranked notice, as chosen in
	 * modeleChange.
	 */
	private Label mDuelClassementLabel;

	@Override
	protected void initialiserComposants(Composite pParent) {
		// FillLayout makes the tab folder take the whole parent area.
		pParent.setLayout(new FillLayout());
			
		mFolder = new TabFolder(pParent, SWT.NONE);
		
		// Tabs appear in creation order, so index 0 selected below is the details tab; reordering
		// these calls changes which tab opens first.
		creerOngletDetails(mFolder);
		creerOngletConnexion(mFolder);
	    creerOngletTournois(mFolder);
	    creerOngletTempsResolution(mFolder);
		creerOngletDuels(mFolder);
		
		mFolder.setSelection(0);
	}

	private void creerOngletTempsResolution(TabFolder pFolder) {
		// The tab item builds its own content from the two message keys; the view later only feeds
		// it a bean and the pseudo.
		mTempsResolutionTabItem = new TempsResolutionTabItem(pFolder, "InfosJoueurVue.tempsResolution.tab", "InfosJoueurVue.afficher.button");
	}

	private void creerOngletDuels(TabFolder pFolder) {
		TabItem vDuelsTabItem = new TabItem(pFolder, SWT.NONE);
		vDuelsTabItem.setText(getMessage("InfosJoueurVue.duels.tab"));
		Composite vComposite = StaticElementsFactory.getComposite(pFolder);
		vComposite.setLayout(new GridLayout());

		// Classement
		Group vClassementGroup = StaticElementsFactory.getGroup(vComposite, "InfosJoueurVue.duelClassement.group");
		vClassementGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// Three columns put the caption, the rank value and the podium icon on one row.
		vClassementGroup.setLayout(new GridLayout(3, false));
		
		StaticElementsFactory.getLabel(vClassementGroup, "InfosJoueurVue.duelClassement.label");
		mDuelClassementLabel = StaticElementsFactory.getLabel(vClassementGroup, null);
		
        Label vClassementLabel = StaticElementsFactory.getLabel(vClassementGroup, null);
        vClassementLabel.setImage(SWTResourceManager.getImage("podium.gif"));
        vClassementLabel.setToolTipText(getMessage("InfosJoueurVue.duel.classement.tooltip"));
        // Clicking the podium dispatches the duel ranking request with no form bean, unlike the
        // tournament podium.
        vClassementLabel.addListener(SWT.MouseDown, new ControleurListener(DemanderClassementDuelsAction.class));

		// The single-column grid stacks both duel groups below the ranking group.
		mDuelGroupe = new DuelGroup(vComposite, "InfosJoueurVue.duel.group");

		mDuelAvecMoiGroupe = new DuelGroup(vComposite, "InfosJoueurVue.duelAvecMoi.group");

		vDuelsTabItem.setControl(vComposite);
	}

	private void creerOngletTournois(TabFolder pFolder) {
		TabItem vTournoisTabItem = new TabItem(pFolder, SWT.NONE);
		vTournoisTabItem.setText(getMessage("InfosJoueurVue.tournois.tab"));
		Composite vComposite = StaticElementsFactory.getComposite(pFolder);
		// Three columns put the caption, value and podium on one row; the two ranking groups below
		// use horizontalSpan 3 to take the full width.
		vComposite.setLayout(new GridLayout(3, false));

		// Classement général
		StaticElementsFactory.getLabelGras(vComposite, "InfosJoueurVue.classementGeneral.label");
		mClassementGeneralLabel = StaticElementsFactory.getLabelGras(vComposite, null);
        Label vClassementLabel = StaticElementsFactory.getLabel(vComposite, null);
        vClassementLabel.setImage(SWTResourceManager.getImage("podium.gif"));
        vClassementLabel.setToolTipText(getMessage("InfosJoueurVue.tournois.classementGeneral.tooltip"));
        // TOUS for both size and difficulty asks for the overall ranking, the same key
        // modeleChange reads to fill mClassementGeneralLabel.
        DemandeClassementTournoisFormBean vFormBean = new DemandeClassementTournoisFormBean(TailleGrille.TOUS, Difficulte.TOUS);
        vClassementLabel.addListener(SWT.MouseDown, new ControleurListener(DemanderClassementTournoisAction.class, vFormBean));
		
		// Classement 3x3
		mTaille3ClassementGroup = new ClassementGroup(vComposite, TailleGrille.GRILLE_9_9);
		mTaille3ClassementGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));

		// Classement 4x4
		mTaille4ClassementGroup = new ClassementGroup(vComposite, TailleGrille.GRILLE_16_16);
		mTaille4ClassementGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		
		vTournoisTabItem.setControl(vComposite);
	}

	private void creerOngletConnexion(TabFolder pFolder) {
		TabItem vConnexionTabItem = new TabItem(pFolder, SWT.NONE);
		vConnexionTabItem.setText(getMessage("InfosJoueurVue.connexion.tab"));
		Composite vComposite = StaticElementsFactory.getComposite(pFolder);
		// Two columns give caption then value, twice; the graph then spans both columns and grabs
		// the remaining space in both directions.
		vComposite.setLayout(new GridLayout(2, false));
		
		// Informations générales
		StaticElementsFactory.getLabel(vComposite, "InfosJoueurVue.dateDerniereConnexion.label");
		mDateDerniereConnexionLabel = StaticElementsFactory.getLabel(vComposite, null);

		StaticElementsFactory.getLabel(vComposite, "InfosJoueurVue.dureeMoyenneConnexion.label");
		mDureeMoyenneConnexionLabel = StaticElementsFactory.getLabel(vComposite, null);
		
		// Graphe
		mConnexionGrapheWidget = new GrapheWidget(vComposite);
		mConnexionGrapheWidget.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));

		vConnexionTabItem.setControl(vComposite);
	}

	/**
	 * Construit l'UI de l'onglet détails
	 */
	private void creerOngletDetails(TabFolder pFolder) {
		TabItem vDetailsTabItem = new TabItem(pFolder, SWT.NONE);
		vDetailsTabItem.setText(getMessage("InfosJoueurVue.details.tab"));
		Composite vComposite = StaticElementsFactory.getComposite(pFolder);
		GridLayout vLayout = new GridLayout(1, false);
		vComposite.setLayout(vLayout);

		// Profil
		Group vProfilGroup = StaticElementsFactory.getGroup(vComposite, "InfosJoueurVue.profil.group");
		vProfilGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// Four columns hold two caption/value pairs per row: pseudo and creation date first,
		// civilité alone next, then name and first name, town and department, country and birth
		// date.
		GridLayout vProfilLayout = new GridLayout(4, false);
		vProfilGroup.setLayout(vProfilLayout);
		
		StaticElementsFactory.getLabel(vProfilGroup, "InfosJoueurVue.pseudo.label");
		mPseudoValeurLabel = getLabelValeur(vProfilGroup, null);

		StaticElementsFactory.getLabel(vProfilGroup, "InfosJoueurVue.dateCreation.label");
		mDateCreationValeurLabel = getLabelValeur(vProfilGroup, null);
		
		StaticElementsFactory.getLabel(vProfilGroup, "InfosJoueurVue.civilite.label");
		mCiviliteValeurLabel = getLabelValeur(vProfilGroup, null);
		
		// The civilité row has only one pair, so an empty label spanning the last two columns
		// completes it; without it the name caption would land in column 3 and every later pair
		// would shift by half a row.
		caseVide(vProfilGroup);
		
		StaticElementsFactory.getLabel(vProfilGroup, "InfosJoueurVue.nom.label");
		mNomValeurLabel = getLabelValeur(vProfilGroup, null);

		StaticElementsFactory.getLabel(vProfilGroup, "InfosJoueurVue.prenom.label");
		mPrenomValeurLabel = getLabelValeur(vProfilGroup, null);
		
		StaticElementsFactory.getLabel(vProfilGroup, "InfosJoueurVue.ville.label");
		mVilleValeurLabel = getLabelValeur(vProfilGroup, null);
		
		StaticElementsFactory.getLabel(vProfilGroup, "InfosJoueurVue.departement.label");
		mDepartementValeurLabel = getLabelValeur(vProfilGroup, null);

		StaticElementsFactory.getLabel(vProfilGroup, "InfosJoueurVue.pays.label");
		mPaysValeurLabel = getLabelValeur(vProfilGroup, null);

		StaticElementsFactory.getLabel(vProfilGroup, "InfosJoueurVue.dateNaissance.label");
		mDateNaissanceValeurLabel = getLabelValeur(vProfilGroup, null);
		
		StaticElementsFactory.getLabel(vProfilGroup, "InfosJoueurVue.siteWeb.label");
		mSiteWebValeurLabel = StaticElementsFactory.getUrlLabel(vProfilGroup);
		// The site and comment values span three columns so they take the rest of their row after
		// the caption.
		mSiteWebValeurLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1));
		
		StaticElementsFactory.getLabel(vProfilGroup, "InfosJoueurVue.commentaire.label");
		mCommentaireValeurLabel = StaticElementsFactory.getLabel(vProfilGroup, null);
		GridData vCommentaireGridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
		// With FILL and horizontal grab, the small width hint makes the comment's width come from
		// the row rather than from its text, so a long comment does not widen the group.
		vCommentaireGridData.widthHint = 45;
		mCommentaireValeurLabel.setLayoutData(vCommentaireGridData);
		
		// Popularité
		creerGroupePopularite(vComposite);
		
		vDetailsTabItem.setControl(vComposite);
	}
	
	private Label getLabelValeur(Composite pParent, String pCleLibelle) {
		// A factory label that fills and grabs horizontal space, so the value columns widen with
		// the group.
		Label vLabel = StaticElementsFactory.getLabel(pParent, pCleLibelle);
		vLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		return vLabel;
	}
	
	private void caseVide(Composite pComposite) {
		Label vLabel = StaticElementsFactory.getLabel(pComposite, null);
		vLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 2, 1));
	}

	private void creerGroupePopularite(Composite pComposite) {
		Group vPopulariteGroup = StaticElementsFactory.getGroup(pComposite, "InfosJoueurVue.popularite.group");
		GridLayout vPopulariteLayout = new GridLayout(3, false);
		vPopulariteGroup.setLayout(vPopulariteLayout);
		vPopulariteGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 4, 1));
		
		// Popularité
		StaticElementsFactory.getLabel(vPopulariteGroup, "InfosJoueurVue.popularite.estAmiDe.label");
		mEstAmiDeLabel = StaticElementsFactory.getLabel(vPopulariteGroup, null);

		Label vPopulariteLabel = StaticElementsFactory.getLabel(vPopulariteGroup, null);
		// The podium spans three rows in the third column, so the ignored-by and rank rows below
		// need only caption and value cells.
		vPopulariteLabel.setLayoutData(new GridData(SWT.CENTER, SWT.BOTTOM, false, true, 1, 3));
        vPopulariteLabel.setImage(SWTResourceManager.getImage("podium.gif"));
        vPopulariteLabel.setToolTipText(getMessage("InfosJoueurVue.popularite.classement.tooltip"));
        // Clicking the podium dispatches the popularity ranking request.
        vPopulariteLabel.addListener(SWT.MouseDown, new ControleurListener(DemanderClassementPopulariteAction.class));

		StaticElementsFactory.getLabel(vPopulariteGroup, "InfosJoueurVue.popularite.estIgnorePar.label");
		mEstIgnoreParLabel = StaticElementsFactory.getLabel(vPopulariteGroup, null);
		
		StaticElementsFactory.getLabel(vPopulariteGroup, "InfosJoueurVue.popularite.classement.label");
		mPopulariteClassementLabel = StaticElementsFactory.getLabel(vPopulariteGroup, null);
	}

	@Override
	public void setFocus() {
	}

	@Override
	protected void createToolbars() {
		// Anonymous action whose run delegates to rafraichir; it is handed to ajouteAction once
		// built.
		mRafraichirAction = new ActionSwtAbstract("action.rafraichirInfosJoueur", 
												  "refresh.gif",
												  null,
												  "action.rafraichirListeSalles.tooltip") {
			@Override
			public void run() {
				rafraichir();
			}
		};
		ajouteAction(mRafraichirAction);
	}

	private void rafraichir() {
		// Re-requests info for the pseudo held in the current model, so a refresh reloads the
		// player already shown; it reads getDetails() directly, so the model must hold details
		// before the button is used.
		Coordinateur.getInstance().executerAction(DemanderInfosJoueurAction.class, getModele().getDetails().getPseudo());
	}
	
	@Override
	public InfosJoueurModele getModele() {
		// The cast throws ClassCastException if a model of another type is set on this view.
		return (InfosJoueurModele) super.getModele();
	}
	
	@Override
	protected void modeleChange(ModeleInterface pModele) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Modèle change.");
		}
		// Details, popularity, connection and tournament beans are dereferenced without null
		// checks, so each must be present; only the duel ranking and solve-time beans are tested
		// for null.
		InfosJoueurModele vModele = (InfosJoueurModele) pModele;
		
		DetailsInfosBean vDetails = vModele.getDetails();
		setText(mPseudoValeurLabel, vDetails.getPseudo());
		setText(mCiviliteValeurLabel, getCivilite(vDetails.getCivilite()));
		setText(mVilleValeurLabel, vDetails.getVille());

		// Both dates go through Messages.getDate for display formatting.
		setText(mDateCreationValeurLabel, Messages.getDate(vDetails.getDateCreation()));
		setText(mDateNaissanceValeurLabel, Messages.getDate(vDetails.getDateNaissance()));
		setText(mNomValeurLabel, vDetails.getNom());
		setText(mPrenomValeurLabel, vDetails.getPrenom());
		// A null country or department code blanks its label.
		if (vDetails.getCodePays() != null) {
			setText(mPaysValeurLabel, CodeLibelleCsvParser.getPays().getLibelleParCode(vDetails.getCodePays()));
		} else {
			setText(mPaysValeurLabel, null);
		}
		if (vDetails.getCodeDepartement() != null) {
			setText(mDepartementValeurLabel, CodeLibelleCsvParser.getDepartements().getLibelleParCode(vDetails.getCodeDepartement()));
		} else {
			setText(mDepartementValeurLabel, null);
		}
		mSiteWebValeurLabel.setUrl(vDetails.getSiteWeb());
		setText(mCommentaireValeurLabel, vDetails.getCommentaire());
		
		PopulariteInfosBean vPopulariteInfosBean = vModele.getPopulariteInfosBean();
		// Concatenating with an empty string turns each count into its decimal text, for example 4
		// gives "4".
		mEstAmiDeLabel.setText("" + vPopulariteInfosBean.getNbEstAmiDe());
		mEstIgnoreParLabel.setText("" + vPopulariteInfosBean.getNbEstIgnorePar());
		ClassementBean vClassementBean = vPopulariteInfosBean.getClassementBean();
		// Uses its own message key with the same three arguments as setClassementText (rank,
		// total, points, for example 3, 50, 120), but this bean is not checked for null.
		mPopulariteClassementLabel.setText(getMessage("InfosJoueurVue.popularite.classementValeur.label", vClassementBean.getClassement(), vClassementBean.getTotal(), vClassementBean.getPoints()));
		
		ConnexionInfosBean vConnexion = vModele.getConnexion();
		mDureeMoyenneConnexionLabel.setText(getMessage("InfosJoueurVue.dureeMoyenne.label", vConnexion.getDureeConnexionMoyenneMin())); 
		mDateDerniereConnexionLabel.setText(Messages.getDateHeure(vConnexion.getDateDerniereConnexion()));
		
		// The connection curve is rebuilt as a new image on every model change from the connection
		// counts; the two fixed numbers are passed through to GrapheUtil unchanged.
		mConnexionGrapheWidget.setImage(GrapheUtil.getCourbeConnexion(mConnexionGrapheWidget, 380, 220, vConnexion.getNbConnexions()));
		
		TournoiBean vTournoiBean = vModele.getTournoiBean();
		// The overall rank is looked up with TOUS/TOUS; if that lookup gives null,
		// setClassementText shows the unranked text.
		setClassementText(mClassementGeneralLabel, vTournoiBean.get(TailleGrille.TOUS, Difficulte.TOUS));
		mTaille3ClassementGroup.modeleChange(vTournoiBean);
		mTaille4ClassementGroup.modeleChange(vTournoiBean);
		mDuelGroupe.modeleChange(vModele.getDuel());
		mDuelAvecMoiGroupe.modeleChange(vModele.getDuelAvecMoi());
		DuelClassementInfosBean vDuelClassementInfosBean = vModele.getDuelClassementInfosBean();
		// Three cases: a null bean shows unranked, the temporary flag shows a fixed notice and
		// ignores any rank, otherwise the normal rank text; testing the flag first keeps a
		// provisional rank from being displayed here.
		if (vDuelClassementInfosBean != null) {
			if (vDuelClassementInfosBean.isClassementTemporaire()) {
				mDuelClassementLabel.setText(getMessage("InfosJoueurVue.classementTemporaire.label"));
			} else {
				setClassementText(mDuelClassementLabel, vDuelClassementInfosBean.getClassementBean());
			}
		} else {
			setClassementText(mDuelClassementLabel, null);
		}
		
		setTitre("InfosJoueurVue.titre", vDetails.getPseudo());
		// Solve-time data is pushed only when present, so the tab otherwise keeps its previous
		// content; the pseudo is updated regardless so the tab follows the player now shown.
		if (vModele.getTempsResolutionBean() != null) {
			mTempsResolutionTabItem.modeleChange(vModele.getTempsResolutionBean());
		}
		mTempsResolutionTabItem.setPseudo(vDetails.getPseudo());

		// New texts change preferred sizes, so the parent is relaid out with changed set for all
		// descendants; otherwise labels keep the sizes computed for the previous texts.
		getParent().layout(true, true);
	}

	/**
	 * A null civilité gives null, which setText shows as a blank.
	 */
	private String getCivilite(Civilite pCivilite) {
		String vResultat = null;
		if (pCivilite != null) {
			// The enum supplies a message key, which is translated here.
			vResultat = getMessage(pCivilite.getCleLibelle());
		}
		return vResultat;
	}

	/**
	 * Static and public, so it can be called without an instance: null gives the unranked message,
	 * otherwise rank, total and points fill the message, for example 3, 50 and 120.
	 */
	public static void setClassementText(Label pClassementLabel, ClassementBean pBean) {
		String vTexte = null;
		if (pBean == null) {
			vTexte = getMessage("InfosJoueurVue.nonClasse.label");
		} else {
			vTexte = getMessage("InfosJoueurVue.classement.label", pBean.getClassement(), pBean.getTotal(), pBean.getPoints());
		}
		pClassementLabel.setText(vTexte);
	}

	/**
	 * SWT Label.setText refuses null, so a null value blanks the label instead of leaving the
	 * text it had before.
	 */
	private void setText(Label pLabel, String pTexte) {
		if (pTexte != null) {
			pLabel.setText(pTexte);
		} else {
			pLabel.setText("");
		}
	}
	
	@Override
	public String getId() {
		return ID;
	}

}
