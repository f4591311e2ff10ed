/*
 * Builds the window's menu bar in two phases that the Eclipse workbench drives. makeActions first
 * creates every menu action and registers it. fillMenuBar then assembles four top-level menus and
 * their submenus from those stored action fields. The fields are the state shared by the two
 * phases, so fillMenuBar relies on makeActions having run first, which the ActionBarAdvisor
 * lifecycle provides. The constructor publishes the instance in a static field, so other code can
 * reach the same actions and submenus through getInstance and the getters.
 */
package fr.valtetro.sudoku.client.presentation;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.SudokuMenuManager;
import fr.valtetro.sudoku.client.presentation.actionswt.AfficherInfosJoueurActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.AideActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.ArreterJeuSeulActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.ChargerGrilleActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.ChoisirLesOptionsActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.ConsulterClassementDuelsActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.ConsulterClassementPopulariteActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.ConsulterClassementTournoisActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.FaireConnaitreCeSiteActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.ImprimerGrillesActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.LicenceActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.ModifierSesInfosActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.ModifierSonMotDePasseActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.PreferencesActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.QuitterActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.SInscrireActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.SauvegarderGrilleActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.SeConnecterActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.SeDeconnecterActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.SiteWebAccueilActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.SiteWebForumActionSwt;
import fr.valtetro.sudoku.client.presentation.actionswt.StatistiquesInternetActionSwt;
import fr.valtetro.sudoku.client.presentation.dialog.aide.AccueilAideDialog;
import fr.valtetro.sudoku.client.presentation.dialog.aide.AmisIgnoresSudokuAideDialog;
import fr.valtetro.sudoku.client.presentation.dialog.aide.DuelAideDialog;
import fr.valtetro.sudoku.client.presentation.dialog.aide.JeuSurInternetAideDialog;
import fr.valtetro.sudoku.client.presentation.dialog.aide.ReglesSudokuAideDialog;
import fr.valtetro.sudoku.client.presentation.dialog.aide.TournoiAideDialog;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * Construit la barre de menus de la fenêtre.
 * <ul>
 * <li>La méthode {@link #makeActions(IWorkbenchWindow)} crée et enregistre une fois pour toute
 * chaque action du menu.</li>
 * <li>La méthode {@link #fillMenuBar(IMenuManager)} crée tous les menus
 * et les menuItems associés à l'aide des actions enregistrées.</li>
 * </ul>
 */
public class ApplicationActionBarAdvisor extends ActionBarAdvisor {

    // Permet d'avoir une référence à cette instance depuis la méthode statique getInstance()
    private static ApplicationActionBarAdvisor SINGLETON = null;
    
    /**
     * Action fields are set by makeActions and menu fields by the creerMenu methods. Each stays
     * null until its phase has run, and the public getters hand out these very objects rather than
     * copies.
     */
    private QuitterActionSwt mQuitter;
    private SeDeconnecterActionSwt mSeDeconnecter;
    private SInscrireActionSwt mSInscrire;
    private SeConnecterActionSwt mSeConnecter;
    private SudokuMenuManager mFichierMenu;
    private SudokuMenuManager mJeuSurInternetMenu;
    private SudokuMenuManager mJeuSeulMenu;
    private SudokuMenuManager mClassementsMenu;
    private SudokuMenuManager mMonProfilMenu;
    private ChoisirLesOptionsActionSwt mChoisirLesOptions;
    private ArreterJeuSeulActionSwt mArreterJeuSeul;
    private PreferencesActionSwt mPreferences;
    private StatistiquesInternetActionSwt mStatistiquesInternet;
    private ChargerGrilleActionSwt mChargerGrille;
    private SauvegarderGrilleActionSwt mSauvegaderGrille;
    private AfficherInfosJoueurActionSwt mAfficherInfosJoueur;
    private LicenceActionSwt mLicence  = null;
    private MenuManager mAideMenu;
    private ConsulterClassementDuelsActionSwt mConsulterClassementDuels;
    private ConsulterClassementPopulariteActionSwt mConsulterClassementPopularite;
    private ConsulterClassementTournoisActionSwt mConsulterClassementTournois;
    private FaireConnaitreCeSiteActionSwt mFaireConnaitreCeSite;
    private SiteWebAccueilActionSwt mSiteWebAccueil;
    private SiteWebForumActionSwt mSiteWebForum;
    private SudokuMenuManager mSiteWebMenu;
    private ImprimerGrillesActionSwt mImprimerGrilles;
    private ModifierSesInfosActionSwt mModifierSesInfos;
    private ModifierSonMotDePasseActionSwt mModifierSonMotDePasse;
    private IWorkbenchAction mAboutAction;
    private AideActionSwt mAccueilAide;
    private SudokuMenuManager mAideUtilisationMenu;
    private AideActionSwt mReglesSudokuAide;
    private AideActionSwt mJeuSurInternetAide;
    private AideActionSwt mTournoiAide;
    private AideActionSwt mDuelAide;
    private AideActionSwt mAmisIgnoresSudokuAide;

    /**
     * Every construction overwrites the static reference. With more than one window, getInstance
     * therefore returns the advisor created most recently.
     */
    public ApplicationActionBarAdvisor(IActionBarConfigurer pConfigurer) {
        super(pConfigurer);
        SINGLETON = this;
    }

    /**
     * @return la référence vers cette instance
     */
    public static ApplicationActionBarAdvisor getInstance() {
        // Null until createActionBarAdvisor has constructed a first advisor, so callers running
        // before the window exists get null.
        return SINGLETON;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.application.ActionBarAdvisor#makeActions(org.eclipse.ui.IWorkbenchWindow)
     */
    @Override
    protected void makeActions(IWorkbenchWindow window) {
        
        // Each action is created exactly once here and passed to register, so the advisor keeps it
        // for disposal with itself and activates its key binding if it declares one. The creation
        // order in this method does not affect menu order, which fillMenuBar alone decides.
        mImprimerGrilles = new ImprimerGrillesActionSwt();
        register(mImprimerGrilles);

        mChargerGrille = new ChargerGrilleActionSwt();
        register(mChargerGrille);
        
        mFaireConnaitreCeSite = new FaireConnaitreCeSiteActionSwt();
        register(mFaireConnaitreCeSite);

        mSiteWebAccueil = new SiteWebAccueilActionSwt();
        register(mSiteWebAccueil);

        mSiteWebForum = new SiteWebForumActionSwt();
        register(mSiteWebForum);

        mSauvegaderGrille = new SauvegarderGrilleActionSwt();
        register(mSauvegaderGrille);

        mQuitter = new QuitterActionSwt();
        register(mQuitter);

        mPreferences =  new PreferencesActionSwt();
        register(mPreferences);

        mAfficherInfosJoueur = new AfficherInfosJoueurActionSwt();
        register(mAfficherInfosJoueur);
        
        mSeConnecter = new SeConnecterActionSwt();
        register(mSeConnecter);

        mSeDeconnecter = new SeDeconnecterActionSwt();
        register(mSeDeconnecter);

        mSInscrire = new SInscrireActionSwt();
        register(mSInscrire);

        mStatistiquesInternet = new StatistiquesInternetActionSwt();
        register(mStatistiquesInternet);
        
        mConsulterClassementDuels = new ConsulterClassementDuelsActionSwt();
        register(mConsulterClassementDuels);
        
        mConsulterClassementPopularite = new ConsulterClassementPopulariteActionSwt();
        register(mConsulterClassementPopularite);
        
        mConsulterClassementTournois = new ConsulterClassementTournoisActionSwt();
        register(mConsulterClassementTournois);
        
        mModifierSesInfos = new ModifierSesInfosActionSwt();
        register(mModifierSesInfos);
        
        mModifierSonMotDePasse = new ModifierSonMotDePasseActionSwt();
        register(mModifierSonMotDePasse);

        mChoisirLesOptions = new ChoisirLesOptionsActionSwt();
        register(mChoisirLesOptions);
        
        mArreterJeuSeul = new ArreterJeuSeulActionSwt();
        register(mArreterJeuSeul);

        // The About action is the only one taken from ActionFactory. It is bound to the window
        // passed in, which is why it needs this method's parameter while the others use
        // no-argument constructors.
        mAboutAction = ActionFactory.ABOUT.create(window);
        register(mAboutAction);
        
        mLicence = new LicenceActionSwt();
        register(mLicence);
        
        // The six help actions share the class AideActionSwt, each paired with a string key and a
        // dialog class. They are added only to the usage-help submenu built in
        // creerMenuAideUtilisation.
        mAccueilAide = new AideActionSwt("AccueilAide", AccueilAideDialog.class);
        register(mAccueilAide);

        mReglesSudokuAide = new AideActionSwt("ReglesSudokuAide", ReglesSudokuAideDialog.class);
        register(mReglesSudokuAide);

        mJeuSurInternetAide = new AideActionSwt("JeuSurInternetAideDialog", JeuSurInternetAideDialog.class);
        register(mJeuSurInternetAide);

        mTournoiAide = new AideActionSwt("TournoiAideDialog", TournoiAideDialog.class);
        register(mTournoiAide);

        mDuelAide = new AideActionSwt("DuelAideDialog", DuelAideDialog.class);
        register(mDuelAide);

        mAmisIgnoresSudokuAide = new AideActionSwt("AmisIgnoresSudokuAideDialog", AmisIgnoresSudokuAideDialog.class);
        register(mAmisIgnoresSudokuAide);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.application.ActionBarAdvisor#fillMenuBar(org.eclipse.jface.action.IMenuManager)
     */
    @Override
    protected void fillMenuBar(IMenuManager pMenuBar) {
        // Each builder appends its top-level menu to pMenuBar, so the call order is the
        // left-to-right order of the bar: Fichier first, Aide last. Swapping two calls swaps two
        // menus.
        creerMenuFichier(pMenuBar);
        creerMenuJeuSeul(pMenuBar);
        creerMenuJeuSurInternet(pMenuBar);
        creerMenuAide(pMenuBar);
    }

    private void creerMenuAide(IMenuManager pMenuBar) {
            // Le menu Aide

        mAideMenu = getMenuManager("Menu.aide");
        // The menu is attached to the bar before it is filled. The items appended just after still
        // show, because the bar holds this same manager object.
        pMenuBar.add(mAideMenu);
        
        // This call must come before the add on the next line, otherwise mAideUtilisationMenu
        // would still be null when added.
        creerMenuAideUtilisation();
        mAideMenu.add(mAideUtilisationMenu);        
        mAideMenu.add(mLicence);
        // Keeps About apart from the usage help and licence entries above it.
        mAideMenu.add(new Separator());
        mAideMenu.add(mAboutAction);
    }

    private void creerMenuAideUtilisation() {
        // Entries appear in the order added, starting with the help home action and ending with
        // the friends-and-ignored help.
        mAideUtilisationMenu = getMenuManager("Menu.aide.utilisation");
        mAideUtilisationMenu.add(mAccueilAide);
        mAideUtilisationMenu.add(mReglesSudokuAide);
        mAideUtilisationMenu.add(mJeuSurInternetAide);
        mAideUtilisationMenu.add(mTournoiAide);
        mAideUtilisationMenu.add(mDuelAide);
        mAideUtilisationMenu.add(mAmisIgnoresSudokuAide);
    }

    private void creerMenuJeuSeul(IMenuManager pMenuBar) {
        //Le menu Jeu seul
        mJeuSeulMenu = getMenuManager("Menu.jeuSeul");
        // Added to the bar second, between Fichier and the Internet menu, according to the call
        // order in fillMenuBar.
        pMenuBar.add(mJeuSeulMenu);

        // Only two entries: choosing the options of a solo game and stopping it.
        mJeuSeulMenu.add(mChoisirLesOptions);
        mJeuSeulMenu.add(mArreterJeuSeul);
    }
    
    private void creerMenuJeuSurInternet(IMenuManager pMenuBar) {
        // Le menu jeu sur Internet
        
        mJeuSurInternetMenu = getMenuManager("Menu.jeuSurInternet");
        // Third menu of the bar, placed before Aide.
        pMenuBar.add(mJeuSurInternetMenu);

        // Both submenus are built first because the fields they set are added to
        // mJeuSurInternetMenu a few lines below.
        creerMenuClassements();        
        creerMenuMonProfil();
        
        // Resulting order: register, connect and the profile submenu, then player info, rankings
        // submenu and statistics, then disconnect. The two separators split account entries,
        // consultation entries and disconnection.
        mJeuSurInternetMenu.add(mSInscrire);
        mJeuSurInternetMenu.add(mSeConnecter);
        mJeuSurInternetMenu.add(mMonProfilMenu);
        mJeuSurInternetMenu.add(new Separator());
        mJeuSurInternetMenu.add(mAfficherInfosJoueur);
        mJeuSurInternetMenu.add(mClassementsMenu);
        mJeuSurInternetMenu.add(mStatistiquesInternet);
        mJeuSurInternetMenu.add(new Separator());
        mJeuSurInternetMenu.add(mSeDeconnecter);
    }

    private void creerMenuMonProfil() {
        // The submenu is stored in a field and returned by getMonProfilMenu, so outside code works
        // on the same submenu that sits inside the Internet menu.
        mMonProfilMenu = getMenuManager("Menu.monProfil");
        mMonProfilMenu.add(mModifierSesInfos);
        mMonProfilMenu.add(mModifierSonMotDePasse);
    }

    private void creerMenuClassements() {
        // Same pattern as the profile submenu. The ranking entries run tournaments, duels,
        // popularity, and getClassementsMenu exposes this manager.
        mClassementsMenu = getMenuManager("Menu.consulterClassement");
        mClassementsMenu.add(mConsulterClassementTournois);
        mClassementsMenu.add(mConsulterClassementDuels);
        mClassementsMenu.add(mConsulterClassementPopularite);
    }

    private void creerMenuFichier(IMenuManager pMenuBar) {
        // Le menu fichier
        mFichierMenu = getMenuManager("Menu.fichier");
        // First menu of the bar, because creerMenuFichier is the first call in fillMenuBar.
        pMenuBar.add(mFichierMenu);

        // Builds mSiteWebMenu before it is added further down. Without this call the field would
        // still be null at that point.
        creerMenuSiteWeb();
        
        // Three separators split this menu into grid load, save and print, then preferences, then
        // the web site submenu with the share-this-site entry, and finally Quit, which stays last.
        mFichierMenu.add(mChargerGrille);
        mFichierMenu.add(mSauvegaderGrille);
        mFichierMenu.add(mImprimerGrilles);
        mFichierMenu.add(new Separator());
        mFichierMenu.add(mPreferences);
        mFichierMenu.add(new Separator());
        mFichierMenu.add(mSiteWebMenu);
        mFichierMenu.add(mFaireConnaitreCeSite);
        mFichierMenu.add(new Separator());
        mFichierMenu.add(mQuitter);
    }

    private void creerMenuSiteWeb() {
        // Submenu of the File menu with two entries: the web site home and its forum.
        mSiteWebMenu = getMenuManager("Menu.siteWeb");
        mSiteWebMenu.add(mSiteWebAccueil);
        mSiteWebMenu.add(mSiteWebForum);
    }

    /**
     * Retourner un menu dont le texte du menu est récupéré à partir d'une clef
     * @param pCleMessage
     * @return un {@link SudokuMenuManager}
     */
    private SudokuMenuManager getMenuManager(String pCleMessage) {
        // A new manager is built on every call, with its label taken from the message key. Each
        // caller therefore holds the only reference to the menu it gets.
        return new SudokuMenuManager(Messages.getMessage(pCleMessage));
    }

    
    /**
     * @return l'action de fermeture de l'application
     */
    public QuitterActionSwt getExitAction() {
        // Returns the same object as getQuitter. Null until makeActions has run.
        return mQuitter;
    }

    /**
     * @return l'action se connecter
     */
    public SeConnecterActionSwt getSeConnecter() {
        // The connect action instance that sits in the Internet menu. Outside code can act on the
        // menu entry through it.
        return mSeConnecter;
    }

    /**
     * @return l'action se deconnecter
     */
    public SeDeconnecterActionSwt getSeDeconnecter() {
        // Null before makeActions. The same instance is the last entry of the Internet menu.
        return mSeDeconnecter;
    }

    
    /**
     * @return l'action consulter les statistiques de jeux sur Internet
     */
    public StatistiquesInternetActionSwt getStatistiquesInternet() {
        // Returns the statistics action placed in the Internet menu after the rankings submenu.
        return mStatistiquesInternet;
    }

    
    /**
     * @return l'action s'inscrire
     */
    public SInscrireActionSwt getSInscrire() {
        // Returns the register action, the first entry of the Internet menu.
        return mSInscrire;
    }

    
    /**
     * @return l'action quitter
     */
    public QuitterActionSwt getQuitter() {
        // Duplicate access to mQuitter. Both getters return one shared instance.
        return mQuitter;
    }

    
    /**
     * @return l'action configurer le jeu seul
     */
    public ChoisirLesOptionsActionSwt getChoisirLesOptions() {
        // Returns the solo-game options action, the first entry of the Jeu seul menu.
        return mChoisirLesOptions;
    }

    
    /**
     * @return l'action arrêter le jeu seul
     */
    public ArreterJeuSeulActionSwt getArreterJeuSeul() {
        // Returns the stop-solo-game action, the second entry of the Jeu seul menu.
        return mArreterJeuSeul;
    }

    
    /**
     * @return l'action charger une grille sudoku
     */
    public ChargerGrilleActionSwt getChargerGrille() {
        // Returns the load-grid action, the first entry of the File menu.
        return mChargerGrille;
    }

    
    /**
     * @return the sauvegaderGrille
     */
    public SauvegarderGrilleActionSwt getSauvegaderGrille() {
        // Field and getter keep the spelling Sauvegader. Callers must use this exact name.
        return mSauvegaderGrille;
    }

    
    /**
     * @return the afficherInfosJoueur
     */
    public AfficherInfosJoueurActionSwt getAfficherInfosJoueur() {
        // Returns the player-info action shown after the first separator of the Internet menu.
        return mAfficherInfosJoueur;
    }

    
    /**
     * @return the classementsMenu
     */
    public SudokuMenuManager getClassementsMenu() {
        // Null until fillMenuBar has run creerMenuClassements. After that it is the submenu placed
        // in the Internet menu.
        return mClassementsMenu;
    }

    
    /**
     * @return the monProfilMenu
     */
    public SudokuMenuManager getMonProfilMenu() {
        // Null until creerMenuMonProfil has run during fillMenuBar.
        return mMonProfilMenu;
    }

    
}
