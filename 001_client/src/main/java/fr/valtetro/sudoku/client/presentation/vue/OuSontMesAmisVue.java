/*
 * Shows the user's friends and where they are, and switches between a table and a centred message
 * depending on whether the OuSontMesAmisModele list is empty. modeleChange builds the table or the
 * label as needed, disposing of the other. The table uses JoueursFilter, which is driven by one
 * preference, a label provider for pseudo, connection and location, and a string comparator. A
 * pseudo dropped as text onto the view is added as a friend through
 * AjouterRetirerJoueurDansListeAction. Changes to the friend and ignore lists trigger a redraw
 * through AmisIgnoresManager, which this view listens to until it is disposed.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;
import fr.valtetro.framework.client.presentation.comparator.BasicTableViewerComparator;
import fr.valtetro.framework.client.presentation.comparator.TypeColonne;
import fr.valtetro.framework.client.presentation.dnd.DropTargetListenerAbstract;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.action.AjouterRetirerJoueurDansListeAction;
import fr.valtetro.sudoku.client.coordination.action.DemanderOuSontMesAmisAction;
import fr.valtetro.sudoku.client.coordination.formbean.AjouterRetirerJoueurDansListeFormBean;
import fr.valtetro.sudoku.client.coordination.modele.OuSontMesAmisModele;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresChangeListener;
import fr.valtetro.sudoku.client.coordination.util.AmisIgnoresManager;
import fr.valtetro.sudoku.client.presentation.dialog.pref.OuSontMesAmisFiltreDialog;
import fr.valtetro.sudoku.client.presentation.provider.JoueurLabelProviderAbstract;
import fr.valtetro.sudoku.client.presentation.util.ActionsJoueurHelper;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.comm.amiignore.AmiBean;
import fr.valtetro.sudoku.comm.amiignore.TypeListe;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Vue affichant la liste des amis.
 */
public class OuSontMesAmisVue
   extends ClientVueAbstract
   implements AmisIgnoresChangeListener
{
   /**
    * Used only by JoueursFilter to trace each friend it examines at debug level.
    */
   private static final Logger LOG = Logger.getLogger(OuSontMesAmisVue.class);

   /**
    * Returned by getId; the value is used exactly as written.
    */
   public static final String ID = "p";

   /**
    * Null whenever the empty-list label is shown instead; every use has to allow for that.
    */
   private TableViewer mJoueursTableViewer;
   private ActionSwtAbstract mFiltrerAction;
   private ActionSwtAbstract mRafraichirAction;
   /**
    * Created before any table exists, so that majFiltres and creerTableau can both use the same
    * instance.
    */
   private JoueursFilter mJoueursViewerFilter;
   /** label en cas de liste vide. */
   private Label mAucunAmiLabel;
   
   /**
    * Initialiser le filtre et la cible du glisser-déposer.
    */
   @Override
   protected void initialiserComposants(
      final Composite pParent)
   {
      //Préparer le filtre du tableau des joueurs
      mJoueursViewerFilter = new JoueursFilter();

      // la vue accepte qu'on y dépose un pseudo
      DropTarget vDropTarget = new DropTarget(pParent, DND.DROP_MOVE);
      // Only plain text is accepted, and the view reads it as a pseudo.
      Transfer[] vTypes = new Transfer[] { TextTransfer.getInstance() };
      vDropTarget.setTransfer(vTypes);
      // The drop target is placed on the parent composite, so it stays in place when the table and
      // label are swapped.
      vDropTarget.addDropListener(new DropTargetListenerAbstract() {
         
         @Override
         public void dragEnter(
            final DropTargetEvent pEvent)
         {
            // A drop is refused for a missing pseudo, for the user's own pseudo, or for someone
            // who is already a friend.
            String vPseudo = (String) getObjetTransfere();
            
            // Null
            // On n'autorise pas si
            // - pseudo = moi
            // - pseudo dans la liste des amis
            if ((vPseudo == null) ||
               (Contexte.getInstance().getPseudo().equals(vPseudo)) ||
               (AmisIgnoresManager.getInstance().isAmi(vPseudo)))
            {
               // Setting the detail to DROP_NONE shows the "no drop" cursor and stops SWT from
               // calling drop for this drag.
               pEvent.detail = DND.DROP_NONE;
            }
         }
         
         @Override
         public void drop(DropTargetEvent pEvent)
         {
            // The form bean asks to add the pseudo to the AMI list. The refreshed list then
            // arrives through the change listener and modeleChange.
            AjouterRetirerJoueurDansListeFormBean vFB = new AjouterRetirerJoueurDansListeFormBean();
            String vPseudo = (String) getObjetTransfere();
            vFB.setPseudo(vPseudo);
            vFB.setTypeListe(TypeListe.AMI);

            Coordinateur.getInstance().executerAction(AjouterRetirerJoueurDansListeAction.class, vFB);
         }
      });
      
      // listener de changement de liste
      AmisIgnoresManager.getInstance().ajouterListener(this);
   }
   
   /**
    * Called only from modeleChange, when there are friends and no table yet.
    */
   private void creerTableau(
      final Composite pParent)
   {
      // le tableau occupe toute la vue
      pParent.setLayout(new FillLayout());

      // The provider object is kept in a local variable so that it can be given the table's font
      // once the viewer exists.
      SallesTableLabelProvider vSallesTableLabelProvider = new SallesTableLabelProvider();

      // One type per column (pseudo, connected, location); all three are sorted as strings.
      TypeColonne[] vTypeColonnes = new TypeColonne[] {
         TypeColonne.STRING, 
         TypeColonne.STRING, 
         TypeColonne.STRING
      };
      
      BasicTableViewerComparator vComparator = new BasicTableViewerComparator(vTypeColonnes);

      mJoueursTableViewer =
         StaticElementsFactory.getTableViewer(pParent, SWT.FULL_SELECTION | SWT.BORDER,
            new ArrayContentProvider(), vSallesTableLabelProvider, vComparator);
         
      Table vJoueursTable = mJoueursTableViewer.getTable();
      // The table is only available after the viewer is built, so the font can only be passed at
      // this point.
      vSallesTableLabelProvider.setDefautFont(vJoueursTable.getFont());
      vJoueursTable.setHeaderVisible(true);

      //colonne pseudo
      StaticElementsFactory.getTableColumn(
         mJoueursTableViewer,
         "OuSontMesAmisVue.pseudo.colonne", 120); //$NON-NLS-1$      

      //colonne connecté
      TableColumn vConnecteColumn= StaticElementsFactory.getTableColumn(
         mJoueursTableViewer,
         "OuSontMesAmisVue.connecte.colonne", 100); //$NON-NLS-1$      
      
      //colonne location
      StaticElementsFactory.getTableColumn(
         mJoueursTableViewer, 
         "OuSontMesAmisVue.location.colonne", 100);  //$NON-NLS-1$      

      // The connected column is marked as the sort column in the header, in ascending order.
      vJoueursTable.setSortColumn(vConnecteColumn);
      vJoueursTable.setSortDirection(SWT.UP);

      // The shared filter is attached here, so it already holds the latest flag reloaded by
      // majFiltres.
      mJoueursTableViewer.addFilter(mJoueursViewerFilter);
      
      // gestion des menu contextuels
      ActionsJoueurHelper.ajouterActions(getSite().getShell(), mJoueursTableViewer);
      
      // The table is created after the view is already on screen, so the parent has to be laid out
      // again for it to appear.
      pParent.layout(true, true);
   }
   
   /**
    * Called only from modeleChange when the list is empty and no label is shown yet.
    */
   private void creerLabel(
      final Composite pParent)
   {
      // GridLayout pour centrer le label
      GridLayout vGridLayout = new GridLayout();
      // The grid layout with a top margin lets the bold label fill the view and stay centred.
      vGridLayout.marginTop = 20;
      pParent.setLayout(vGridLayout);
      
      mAucunAmiLabel = StaticElementsFactory.getLabelGrasCentre(pParent, "OuSontMesAmisVue.listeVide.label"); //$NON-NLS-1$
      mAucunAmiLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
      // A layout pass is forced for the same reason as in creerTableau.
      pParent.layout(true, true);
   }

   /**
    * Both actions are built here and then registered, refresh first and filter second.
    */
   @Override
   protected void createToolbars()
   {
      // Action filtre
      mFiltrerAction = new ActionSwtAbstract("action.filtrerOuSontMesAmis", "filtre.gif", null, "action.filtrerOuSontMesAmis.tooltip") {
         
         @Override
         public void run()
         {
            // on ouvre la boite de dialogue de gestion des préférences.
            new OuSontMesAmisFiltreDialog(getViewSite().getShell(), OuSontMesAmisVue.this).open();
         }
      };

      // Action bouton
      mRafraichirAction = new ActionSwtAbstract("action.rafraichirOuSontMesAmis", "refresh.gif", null, "action.rafraichirListeSalles.tooltip") {
         
         @Override
         public void run()
         {
            // The new list comes back later through modeleChange.
            rafraichir();
         }
      };
      
      ajouteAction(mRafraichirAction);
      ajouteAction(mFiltrerAction);
   }

   /**
    * Rafraichir la liste des amis.
    */
   private void rafraichir()
   {
      Coordinateur.getInstance().executerAction(DemanderOuSontMesAmisAction.class);
   }

   /* (non-Javadoc)
    * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
    */
   @Override
   public void setFocus()
   {
   }
   
   /**
    * Synchronized because the list-change listener calls this method as well as the model update.
    * The four possible states are: table shown and filled, label shown, or, on an empty list with
    * the label already present, no change.
    */
   @Override
   protected synchronized void modeleChange(
      final ModeleInterface pModele)
   {
      OuSontMesAmisModele vModele = (OuSontMesAmisModele) pModele;
      
      // For example, a first model with two friends finds neither widget, creates the table and
      // fills it. A later empty model disposes of the table and creates the label.
      if (vModele.getListeAmis().size() > 0)
      {
         if (mJoueursTableViewer == null)
         {
            // on jette le label
            if (mAucunAmiLabel != null)
            {
               // The label is disposed of and set to null, so the empty branch will create it
               // again if needed.
               mAucunAmiLabel.dispose();
               mAucunAmiLabel = null;
            }

            // on init le tableau
            creerTableau(getParent());
         }
         
         // on met à jour le tableau.
         mJoueursTableViewer.setInput(vModele.getListeAmis());
      
      }
      else
      {
         // la liste est vide
         if (mAucunAmiLabel == null)
         {
            if (mJoueursTableViewer != null)
            {
               // Disposing of the Table widget removes it from the parent. Setting the viewer to
               // null is what makes the non-empty branch rebuild it later.
               mJoueursTableViewer.getTable().dispose();
               mJoueursTableViewer = null;
            }
            
            // on affiche un jolie label
            creerLabel(getParent());
         }
      }
   }
   
   /* (non-Javadoc)
    * @see fr.valtetro.framework.client.presentation.vue.VueAbstract#getId()
    */
   @Override
   public String getId()
   {
      return ID;
   }
   
   /**
    * Demander la mise à jour des filtres.
    */
   public void majFiltres()
   {
      // The flag is reloaded even when no table exists, so a table created later starts with the
      // current preference.
      mJoueursViewerFilter.init();
      // Without friends there is no table yet: creerTableau adds the filter reloaded here.
      if (mJoueursTableViewer != null)
      {
         mJoueursTableViewer.resetFilters();
         mJoueursTableViewer.addFilter(mJoueursViewerFilter);
      }
   }
   
   /**
    * Provider/label provider de la table des amis
    */
   private final class SallesTableLabelProvider extends JoueurLabelProviderAbstract
   {
      public SallesTableLabelProvider()
      {
         super();
      }

      @Override
      protected String getPseudo(
         final Object pElement)
      {
         // Gives the parent provider the pseudo of each row, so it can handle per-player display.
         AmiBean vJoueur = (AmiBean) pElement;
         return vJoueur.getPseudo();
      }

      @Override
      public String getColumnText(
         final Object pElement,
         final int pColumnIndex)
      {
         // The case numbers follow the order of the three columns created in creerTableau.
         AmiBean vJoueur = (AmiBean) pElement;
         String vRetour = null;

         switch (pColumnIndex)
         {
            //pseudo
            case 0 :
               vRetour = vJoueur.getPseudo();
               break;
               
            //connecté
            case 1:
               // Connection status is shown as one of two localized labels.
               if (vJoueur.isConnecte())
               {
                  vRetour = getMessage("OuSontMesAmisVue.connecte.label"); //$NON-NLS-1$
               }
               else
               {
                  vRetour = getMessage("OuSontMesAmisVue.nonConnecte.label"); //$NON-NLS-1$
               }
               break;

            //location
            case 2 :
               // A friend with no location gets null cell text.
               if (vJoueur.getLocation() != null)
               {
                  vRetour = getMessage(vJoueur.getLocation().getCleLibelle());
               }
               break;

            default:
               // Reaching this branch means a column was added without updating this switch.
               throw new DeveloppementException("index de colonne inattendu : " + pColumnIndex); //$NON-NLS-1$
         }
         
         return vRetour;
      }
   }

   /**
    * Filtre des amis selon leur connexion.
    */
   private final class JoueursFilter extends ViewerFilter
   {
      /** si vrai, les amis non connectés ne doivent pas être affichés. */
      private boolean mFiltrerConnectes;
      
      /**
       * Constructeur.
       */
      public JoueursFilter()
      {
         // Reading the preference here makes the first table follow the saved setting.
         init();
      }
      
      /**
       * Initialiser le filtre.
       */
      public void init()
      {
         // When this flag is true, friends who are not connected are hidden.
         mFiltrerConnectes =
            Preferences.getInstance().getBoolean(PreferencesConstantes.CLE_FILTRER_AMIS_NON_CONNECTES);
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
         AmiBean vAmi = (AmiBean) pElement;
         
         if (LOG.isDebugEnabled())
         {
            LOG.debug("filtre de " + vAmi); //$NON-NLS-1$
         }
         
         boolean vResultat = true;
         
         // For example, with the flag set, a friend for whom isConnecte is false returns false and
         // disappears from the table.
         if ((mFiltrerConnectes) && (!vAmi.isConnecte()))
         {
            vResultat = false;
         }
            
         return vResultat;
      }
   }

   /* (non-Javadoc)
    * @see fr.valtetro.sudoku.client.coordination.util.AmisIgnoresChangeListener#amisIgnoresChange()
    */
   @Override
   public void amisIgnoresChange()
   {
      // Redraws from the current model, so any change to the friend or ignore lists can swap the
      // table and the label too.
      modeleChange(getModele());
   }
   

   /* (non-Javadoc)
    * @see fr.valtetro.framework.client.presentation.vue.VueAbstract#dispose()
    */
   @Override
   public void dispose()
   {
      super.dispose();
      
      // This removes the listener that initialiserComposants registered, so the manager does not
      // keep calling a disposed view.
      AmisIgnoresManager.getInstance().enleverListener(this);
   }
}
