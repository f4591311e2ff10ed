/*
 * Shows the rooms received in a ListeSallesModele in a six-column table and lets the user act on
 * the selected room. modeleChange puts the model's list into the viewer. SallesViewerFilter then
 * hides rooms by state, using two flags read from Preferences, and SallesTableLabelProvider turns
 * each SalleBean into cell text plus a difficulty icon. A double-click or the Rejoindre menu item
 * runs DemanderAccesSalleAction with a shared AccesSalleForm, and the other menu item runs
 * DemanderListeJoueursSalleAction. The toolbar can ask for a fresh list or open the filter dialog,
 * and majFiltres reapplies changed preferences to the table.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.framework.client.presentation.provider.TableLabelProviderAbstract;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.action.DemanderAccesSalleAction;
import fr.valtetro.sudoku.client.coordination.action.DemanderListeJoueursSalleAction;
import fr.valtetro.sudoku.client.coordination.action.DemanderListeSallesAction;
import fr.valtetro.sudoku.client.coordination.modele.ListeSallesModele;
import fr.valtetro.sudoku.client.presentation.dialog.pref.ListeSallesFiltreDialog;
import fr.valtetro.sudoku.client.presentation.form.AccesSalleForm;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.common.bean.SalleBean;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;

/**
 * Vue affichant la liste des salles.
 */
public class ListeSallesVue
   extends ClientVueAbstract
{
   /**
    * Used only by the filter to trace each room it examines at debug level.
    */
   private static final Logger LOG = Logger.getLogger(ListeSallesVue.class);

   /**
    * Returned by getId; the value is used exactly as written.
    */
   public static final String ID = "h";

   /**
    * Created in initialiserComposants; its rows are the SalleBean elements of the last model,
    * after filtering.
    */
   private TableViewer mSallesTableViewer;
   private ActionSwtAbstract mRafraichirAction;
   private ActionSwtAbstract mFiltrerAction;
   /**
    * A single instance is kept so that majFiltres can reload its flags and attach it again.
    */
   private SallesViewerFilter mSallesViewerFilter;
   //on passe par une instance de AccesSalleForm pour les actions car
   //ça nous permet d'utiliser une méthode annexe pour déterminer l"id d'une salle.
   private AccesSalleForm mAccesSalleForm;
   
   /**
    * Initialiser la table des salles.
    */
   @Override
   protected void initialiserComposants(
      final Composite pParent)
   {
      // la table occupe toute la vue
      pParent.setLayout(new FillLayout());

      // With an ArrayContentProvider, setInput takes the model's list directly, and each element
      // becomes one row; FULL_SELECTION highlights the whole row.
      mSallesTableViewer =
         StaticElementsFactory.getTableViewer(pParent, SWT.FULL_SELECTION | SWT.BORDER,
            new ArrayContentProvider(), new SallesTableLabelProvider());
      
      // Without visible headers the column titles created below would not be shown.
      Table vSallesTable = mSallesTableViewer.getTable();
      vSallesTable.setHeaderVisible(true);
     
      //on passe par une instance de AccesSalleForm pour les actions car
      //ça nous permet d'utiliser une méthode annexe pour déterminer l"id d'une salle.
      mAccesSalleForm = new AccesSalleForm(mSallesTableViewer, true);
      // A double-click on a row runs the same access action as the Rejoindre menu item, with the
      // same form instance.
      mSallesTableViewer.addDoubleClickListener(new ControleurListener(DemanderAccesSalleAction.class, mAccesSalleForm));

      //colonne difficulté
      StaticElementsFactory.getTableColumn(mSallesTableViewer, "ListeSallesVue.difficulte.colonne", 80); //$NON-NLS-1$
      //colonne taille de grille
      StaticElementsFactory.getTableColumn(mSallesTableViewer, "ListeSallesVue.taille.colonne", 45); //$NON-NLS-1$
      //colonne état
      StaticElementsFactory.getTableColumn(mSallesTableViewer, "ListeSallesVue.etat.colonne", 90); //$NON-NLS-1$
      //colonne nb joueurs
      StaticElementsFactory.getTableColumn(mSallesTableViewer, "ListeSallesVue.nbJoueurs.colonne", 40); //$NON-NLS-1$
      //démarre dans
      StaticElementsFactory.getTableColumn(mSallesTableViewer, "ListeSallesVue.demarreDans.colonne", 60); //$NON-NLS-1$
      //commencée depuis
      StaticElementsFactory.getTableColumn(mSallesTableViewer, "ListeSallesVue.demarreDepuis.colonne", 60); //$NON-NLS-1$
      
      //Préparer le filtre de la liste des salles
      mSallesViewerFilter = new SallesViewerFilter();
      // The order of the six columns above sets the indexes 0 to 5 that getColumnText and
      // getColumnImage switch on, so adding or moving a column means changing both switches.
      mSallesTableViewer.addFilter(mSallesViewerFilter);
   }

   /* (non-Javadoc)
    * @see fr.valtetro.framework.client.presentation.vue.VueAbstract#createMenuContextuels()
    */
   @Override
   protected void createMenuContextuels()
   {
      // The popup menu only takes effect once it is attached to the table control at the end of
      // this method.
      Menu vMenu = new Menu(getSite().getShell(), SWT.POP_UP);

      // rejoindre une salle existante
      MenuItem vRejoindreMenuItem = new MenuItem(vMenu, SWT.PUSH);
      vRejoindreMenuItem.setText(getMessage("ListeSallesVue.rejoindre.menu"));
      // This reuses the mAccesSalleForm field set in initialiserComposants, so it relies on that
      // method having already run; otherwise a null form would be passed.
      vRejoindreMenuItem.addSelectionListener(new ControleurListener(DemanderAccesSalleAction.class, mAccesSalleForm));
      // As the default item, Rejoindre is shown as the menu's main choice, which matches what a
      // double-click does.
      vMenu.setDefaultItem(vRejoindreMenuItem);

      // Ceci pour séparer les deux actions
      new MenuItem(vMenu, SWT.SEPARATOR);

      // demander liste des joueurs d'une salle
      MenuItem vListeJoueursMenuItem = new MenuItem(vMenu, SWT.PUSH);
      vListeJoueursMenuItem.setText(getMessage("ListeSallesVue.listeJoueurs.menu"));
      // The players-list item gets its own AccesSalleForm, built with false where the join form
      // uses true.
      vListeJoueursMenuItem.addSelectionListener(new ControleurListener(DemanderListeJoueursSalleAction.class, new AccesSalleForm(mSallesTableViewer, false)));
      // The menu is attached to the table control, so a right-click on a row opens it.
      mSallesTableViewer.getControl().setMenu(vMenu);
   }
   
   /**
    * Rafraichir la liste des salles.
    */
   private void rafraichir()
   {
      // No form is passed; the new list comes back later through modeleChange, not as a return
      // value.
      Coordinateur.getInstance().executerAction(DemanderListeSallesAction.class);
   }

   /**
    * Both actions are built here and then registered, refresh first and filter second.
    */
   @Override
   protected void createToolbars()
   {
      // Action filtre
      mFiltrerAction = new ActionSwtAbstract("action.filtrerListeSalles", "filtre.gif", null, "action.filtrerListeSalles.tooltip") {
         
         // The dialog is given this view; majFiltres is the public entry point that applies new
         // filter preferences to the table.
         @Override
         public void run()
         {
            // on ouvre la boite de dialogue de gestion des préférences.
            new ListeSallesFiltreDialog(getViewSite().getShell(), ListeSallesVue.this).open();
         }
      };

      // Action bouton
      mRafraichirAction = new ActionSwtAbstract("action.rafraichirListeSalles", "refresh.gif", null, "action.rafraichirListeSalles.tooltip") {
         
         @Override
         public void run()
         {
            rafraichir();
         }
      };
      
      ajouteAction(mRafraichirAction);
      ajouteAction(mFiltrerAction);
   }

   /* (non-Javadoc)
    * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
    */
   @Override
   public void setFocus()
   {
   }
   
   /**
    * Demander la mise à jour des filtres.
    */
   public void majFiltres()
   {
      // init first reloads both flags from Preferences. resetFilters and addFilter then make the
      // viewer run select again on every room, so a cached old flag never decides what is shown.
      mSallesViewerFilter.init();
      mSallesTableViewer.resetFilters();
      mSallesTableViewer.addFilter(mSallesViewerFilter);
   }

   @Override
   protected void modeleChange(
      final ModeleInterface pModele)
   {
      // setInput replaces all the rows at once, and the current filter is applied to the new list.
      ListeSallesModele vModele = (ListeSallesModele) pModele;
      mSallesTableViewer.setInput(vModele.getListeSalles());
   }
   
   /**
    * Provider/label provider de la table des salles
    */
   private final class SallesTableLabelProvider extends TableLabelProviderAbstract
   {

      /* (non-Javadoc)
       * @see org.eclipse.jface.viewers.BaseLabelProvider#getImage(java.lang.Object)
       */
      @Override
      public Image getColumnImage(
         final Object pElement, 
         final int pColumnIndex)
      {
         // Only column 0 gets an icon; every other index falls through and returns null.
         SalleBean vSalle = (SalleBean) pElement;
         Image vImage = null;

         switch (pColumnIndex)
         {
            case 0:
               // Each real difficulty level maps to one of four icons. TOUS is not expected on a
               // room, so it is treated as a programming error.
               switch (vSalle.getDifficulte())
               {
                  case TOUS:
                     throw new DeveloppementException("Difficulté non attendue : " + vSalle.getDifficulte()); //$NON-NLS-1$
                  
                  case FACILE:
                     vImage = SWTResourceManager.getImage("diff_1.gif");
                     break;
   
                  case MOYEN:
                     vImage = SWTResourceManager.getImage("diff_2.gif");
                     break;
   
                  case DIFFICILE:
                     vImage = SWTResourceManager.getImage("diff_3.gif");
                     break;
   
                  case DIABOLIQUE:
                     vImage = SWTResourceManager.getImage("diff_4.gif");
                     break;
                  
                  // Any other value leaves the cell without an icon.
                  default:
                     break;
               }
               break;
         }

         return vImage;
      }

      /**
       * Texte d'une colonne.
       * 
       * @see org.eclipse.jface.viewers.BaseLabelProvider#getText(java.lang.Object)
       */
      @Override
      public String getColumnText(
         final Object pElement, 
         final int pColumnIndex)
      {
         // The index is the column position set up in initialiserComposants; any index outside 0
         // to 5 throws.
         SalleBean vSalle = (SalleBean) pElement;
         String vRetour = null;

         switch (pColumnIndex)
         {
            //Difficulté
            case 0 :
               // The difficulty and size enums give message keys, which getMessage turns into
               // display text.
               vRetour = getMessage(vSalle.getDifficulte().getCleLibelle());
               break;

            //taille de grille
            case 1:
               vRetour = getMessage(vSalle.getTailleGrille().getCleLibelle());;
               break;

            //état
            case 2:
               vRetour = getLibelleEtat(vSalle.getEtat());
               break;

            //nb joueurs
            case 3:
               // Concatenating with an empty string turns the count into text, for example 3 into
               // "3".
               vRetour = "" + vSalle.getNbJoueurs();
               break;
               
            //Démarre dans
            case 4:
               // One duration field holds both time until start and time since start. It appears
               // in column 4 only for a room not yet started and in column 5 only for a started
               // room; in every other case the cell text stays null.
               if (SalleBean.ETAT_NON_COMMENCE.equals(vSalle.getEtat()))
               {
                  vRetour = Messages.getMinuteSeconde(vSalle.getDemarreDansOuDepuis());
               }
               break;
               
            //Démarre depuis
            case 5:
               if (SalleBean.ETAT_COMMENCE.equals(vSalle.getEtat()))
               {
                  vRetour = Messages.getMinuteSeconde(vSalle.getDemarreDansOuDepuis());
               }
               break;

            default:
               // Reaching this branch means a column was added without updating this switch.
               throw new DeveloppementException("index de colonne inattendu : " + pColumnIndex); //$NON-NLS-1$
         }
         
         return vRetour;
      }
      
      /**
       * @param pEtat l'état à transformer.
       * @return le libellé correspondant à l'état pour l'affichage dans la vue.
       */
      private String getLibelleEtat(
         final String pEtat)
      {
         // Maps the two known state constants to label keys; for any other state the key stays
         // null and is still passed to getMessage.
         String vCleLibelle = null;
         if (SalleBean.ETAT_COMMENCE.equals(pEtat))
         {
            vCleLibelle = "ListeSallesVue.commence.label"; //$NON-NLS-1$
         }
         else if (SalleBean.ETAT_NON_COMMENCE.equals(pEtat))
         {
            vCleLibelle = "ListeSallesVue.nonCommence.label"; //$NON-NLS-1$
         }
         
         return getMessage(vCleLibelle);
      }

   }
   
   /**
    * Filtre des salles selon leur état.
    */
   private final class SallesViewerFilter extends ViewerFilter
   {
      /** si vrai, les partie commencées ne doivent pas être affichées. */
      private boolean mFiltrerCommence;
      /** si vrai, les partie non commencées ne doivent pas être affichées. */
      private boolean mFiltrerNonCommence;
      
      /**
       * Constructeur.
       */
      public SallesViewerFilter()
      {
         // The flags are read at construction, so the first display already follows the saved
         // preferences.
         init();
      }
      
      /**
       * Initialiser le filtre.
       */
      public void init()
      {
         mFiltrerCommence =
            Preferences.getInstance().getBoolean(PreferencesConstantes.CLE_FILTRER_SALLES_COMMENCE);
         mFiltrerNonCommence =
            Preferences.getInstance().getBoolean(PreferencesConstantes.CLE_FILTRER_SALLES_NON_COMMENCE);
      }

      /* (non-Javadoc)
       * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
       */
      @Override
      public boolean select(
         final Viewer pViewer, 
         final Object parentElement, 
         final Object pElement)
      {
         SalleBean vSalleBean = (SalleBean) pElement;
         
         if (LOG.isDebugEnabled())
         {
            LOG.debug("filtre de " + vSalleBean); //$NON-NLS-1$
         }
         
         boolean vResultat = true;
         
         // For example, with the started-room flag set, a room in state ETAT_COMMENCE returns
         // false and is hidden. If both flags are set, rooms in both known states are hidden, and
         // a room in any other state is always shown.
         if ((mFiltrerCommence) && (SalleBean.ETAT_COMMENCE.equals(vSalleBean.getEtat())))
         {
            vResultat = false;
         }
         else if ((mFiltrerNonCommence) && (SalleBean.ETAT_NON_COMMENCE.equals(vSalleBean.getEtat())))
         {
            vResultat = false;
         }
            
         return vResultat;
      }
   }

   /* (non-Javadoc)
    * @see fr.valtetro.framework.client.presentation.vue.VueAbstract#getId()
    */
   @Override
   public String getId()
   {
      // Returns the same constant that ID exposes.
      return ID;
   }
}
