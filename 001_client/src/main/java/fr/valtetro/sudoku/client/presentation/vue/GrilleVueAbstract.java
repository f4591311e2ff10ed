/*
 * Shows a sudoku-style grid in SWT and drives it from the grid model's state.
 * initialiserComposants builds a scrolled page: optional extra components, a top bar (level, undo,
 * redo, elapsed time), the black grid container, and a reset/print/validate/quit bar. modeleChange
 * maps model states onto etatAvantDebut, etatDebut, etatEnCours and etatFini. etatDebut rebuilds
 * the blocks and cells from the initial grid's characters and starts a timer that refreshes the
 * time label once per second on the display thread. Variable cells report their edits through
 * historiserEtatCellule and historiserCelluleBloquee into an undo/redo list guarded by locking on
 * that list, and they move focus with changerCelluleActive.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.listener.SelectionListenerAbstract;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.util.SwtUtil;
import fr.valtetro.sudoku.client.coordination.modele.GrilleModeleAbstract;
import fr.valtetro.sudoku.client.presentation.composite.CelluleCompositeAbstract;
import fr.valtetro.sudoku.client.presentation.composite.CelluleFixe;
import fr.valtetro.sudoku.client.presentation.composite.CelluleVariable;
import fr.valtetro.sudoku.client.presentation.form.GrilleForm;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.ImpressionGrilleHelper;
import fr.valtetro.sudoku.common.bean.Grille;
import fr.valtetro.sudoku.common.bean.TailleGrille;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public abstract class GrilleVueAbstract extends ClientVueAbstract {

	public static final int MARGIN = 0;

	/**
	 * Indexed [row][column], one cell per character of the initial grid; null until etatDebut
	 * builds it, and reassigned on every new grid.
	 */
	protected CelluleCompositeAbstract[][] mCellules = null;
	protected Label mTempsLabel;
	private Composite mGrilleCompositeGlobal;
	private Composite[][] mGrilleComposites;
	private Label mNiveauLabel;
	private GrilleForm mGrilleForm;
	private boolean mDisposed = false;
	/**
	 * Last state this view applied; modeleChange compares it with the model's state to decide
	 * which transition to run.
	 */
	private int mEtat = GrilleModeleAbstract.ETAT_INITIALISATION;
	/**
	 * A new Timer replaces this one in debutTimer; it is cancelled when the game ends and on
	 * dispose.
	 */
	protected Timer mChronoTimer;
	protected Button mValiderButton;
	protected Button mQuitterButton;
	protected Button mReinitialiserButton;
	private Button mImprimerButton;
	private Composite mBasComposite;
	private GridLayout mGrilleGridLayout;
	private ScrolledComposite mParentScrolledComposite;
	private Composite mParent;
	/**
	 * Stays null until etatDebut creates it, and every history method locks on it, so those
	 * methods need a started grid.
	 */
	private List<HistoriqueEtatCelllule> mHistorique = null;
	/**
	 * Number of applied history entries: entries before this index can be undone, entries from it
	 * onward can be redone. Example: 3 entries with index 3 enables only "previous"; after one
	 * undo the index is 2 and both buttons are enabled.
	 */
	private int mIndexHistorique;
	private Button mEtatPrecedentButton;
	private Button mEtatSuivantButton;
	
	@Override
	public void setFocus()
	{
	}

	@Override
	public GrilleModeleAbstract getModele()
	{
		return (GrilleModeleAbstract) super.getModele();
	}

	@Override
	protected void initialiserComposants(Composite pParent)
	{
		// INHERIT_FORCE makes child widgets take the parent background.
		pParent.setBackgroundMode(SWT.INHERIT_FORCE);
		pParent.setLayout(new FillLayout());

		// Both expand flags make the content fill the viewport; the minimum size set in etatDebut
		// makes scrollbars appear once the window is smaller than the grid.
		mParentScrolledComposite = new ScrolledComposite(pParent, SWT.H_SCROLL | SWT.V_SCROLL);
		mParentScrolledComposite.setExpandHorizontal(true);
		mParentScrolledComposite.setExpandVertical(true);
		mParentScrolledComposite.setLayout(new GridLayout(1, false));

		mParent = StaticElementsFactory.getComposite(mParentScrolledComposite);
		mParent.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));

		mParentScrolledComposite.setContent(mParent);
		GridLayout vLayout = new GridLayout();
		vLayout.numColumns = 1;
		mParent.setLayout(vLayout);

		// mCellules is normally still null here; etatDebut hands the form the real array through
		// setCellules.
		mGrilleForm = new GrilleForm(getModele(), mCellules);

		Composite vCompositeIntermed = StaticElementsFactory.getComposite(mParent);
		vCompositeIntermed.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));
		vCompositeIntermed.setLayout(new GridLayout(1, false));

		// In the one-column layout, creation order is the vertical order: extra top components,
		// top bar, grid, button bar, extra bottom components.
		creerComposantsHaut(vCompositeIntermed);
		creerBarreHaut(vCompositeIntermed);

		mGrilleCompositeGlobal = StaticElementsFactory.getComposite(vCompositeIntermed);
		mGrilleCompositeGlobal.setBackground(SWTResourceManager.getColor(SWT.COLOR_BLACK));
		mGrilleCompositeGlobal.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
		// The two labels exist only because creerBarreHaut ran just above; with the calls
		// reversed, null would be passed.
		ajouteListenerPerdFocus(mNiveauLabel);
		ajouteListenerPerdFocus(mTempsLabel);
		ajouteListenerPerdFocus(mParent);
		ajouteListenerPerdFocus(pParent);
		ajouteListenerPerdFocus(mGrilleCompositeGlobal);

		// Three columns is only a starting value; etatDebut sets it to the number of blocks per
		// row.
		mGrilleGridLayout = new GridLayout(3, true);
		mGrilleGridLayout.marginHeight = 2;
		mGrilleGridLayout.marginWidth = 2;
		mGrilleGridLayout.horizontalSpacing = 1;
		mGrilleGridLayout.verticalSpacing = 1;
		mGrilleCompositeGlobal.setLayout(mGrilleGridLayout);

		creerBarreBoutons(vCompositeIntermed);

		creerComposantsBas(vCompositeIntermed);

		mParent.layout();
		mParent.redraw();
	}

	private void creerBarreHaut(Composite pCompositeIntermed)
	{
		Composite vHautComposite = StaticElementsFactory.getComposite(pCompositeIntermed);
		vHautComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Four equal columns: level, previous, next, elapsed time.
		vHautComposite.setLayout(new GridLayout(4, true));

		// Niveau
		mNiveauLabel = StaticElementsFactory.getLabel(vHautComposite, null);
		mNiveauLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		mNiveauLabel.setAlignment(SWT.CENTER);

		// etat précédent
		mEtatPrecedentButton = StaticElementsFactory.getButton(vHautComposite, null);
		mEtatPrecedentButton.setEnabled(false);
		mEtatPrecedentButton.setToolTipText(getMessage("GrilleVue.precedent.tooltip")); //$NON-NLS-1$
		mEtatPrecedentButton.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		mEtatPrecedentButton.setImage(SWTResourceManager.getImage("precedent.gif")); //$NON-NLS-1$
		mEtatPrecedentButton.addSelectionListener(new SelectionListenerAbstract(){
			@Override
			protected void handle(SelectionEvent pEvent)
			{
				HistoriqueEtatCelllule vHistorique = null;
				synchronized (mHistorique){
					// Pre-decrement: the entry just before the index is the last applied change,
					// so undo restores its old value and steps back. Example: index 2 reads entry
					// 1 and leaves the index at 1.
					vHistorique =mHistorique.get(--mIndexHistorique) ;
				}
				vHistorique.getCellule().forcerValeur(vHistorique.getAncienneValeur());
				majEtatsBoutonsHistorique();
			}			
		});

		// etat suivant
		mEtatSuivantButton = StaticElementsFactory.getButton(vHautComposite, null);
		mEtatSuivantButton.setEnabled(false);
		mEtatSuivantButton.setToolTipText(getMessage("GrilleVue.suivant.tooltip")); //$NON-NLS-1$
		mEtatSuivantButton.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		mEtatSuivantButton.setImage(SWTResourceManager.getImage("suivant.gif")); //$NON-NLS-1$
		mEtatSuivantButton.addSelectionListener(new SelectionListenerAbstract(){
			@Override
			protected void handle(SelectionEvent pEvent)
			{
				HistoriqueEtatCelllule vHistorique = null;
				synchronized (mHistorique){
					// Redo reads the first undone entry at the index, then advances past it, and
					// reapplies its new value.
					vHistorique =mHistorique.get(mIndexHistorique) ;
					mIndexHistorique++;
				}
				vHistorique.getCellule().forcerValeur(vHistorique.getNouvelleValeur());
				majEtatsBoutonsHistorique();
			}			
		});

		// Timer
		mTempsLabel = StaticElementsFactory.getLabel(vHautComposite, null);
		mTempsLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		mTempsLabel.setAlignment(SWT.CENTER);
	}

	protected void ajouteListenerPerdFocus(Control pComposite)
	{
		// Focus is cleared from the cells either when the mouse merely enters the control
		// (auto-focus mode) or only on a mouse press.
		if (CelluleCompositeAbstract.isAutoFocus())
		{
			pComposite.addMouseTrackListener(new EnleveFocusMouseTrackAdapterAdapter());
		}
		else
		{
			pComposite.addMouseListener(new EnleveFocusMouseAdapter());
		}
	}


	/**
	 * Renseigner la méthode si des composants sont à ajouter dans le composite
	 * qui contient la grille
	 * 
	 * @param pParent
	 */
	protected void creerComposantsHaut(Composite pParent)
	{
	}

	/**
	 * Renseigner la méthode si des composants sont à ajouter dans le composite
	 * qui contient la grille
	 * 
	 * @param pParent
	 */
	protected void creerComposantsBas(Composite pParent)
	{

	}

	protected void creerBarreBoutons(Composite pParent)
	{
		// A vertical FillLayout stacks two rows: the history bar and the button bar.
		mBasComposite = new Composite(pParent, SWT.NONE);
		mBasComposite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		mBasComposite.setLayout(new FillLayout(SWT.VERTICAL));

		Composite vBarreHistorique = new Composite(mBasComposite, SWT.NONE);
		vBarreHistorique.setLayout(new GridLayout(2, true));

		Composite vBarreBoutons = new Composite(mBasComposite, SWT.NONE);
		GridLayout vGridLayout = new GridLayout();
		vGridLayout.numColumns = 4;
		vGridLayout.horizontalSpacing = 15;
		vBarreBoutons.setLayout(vGridLayout);

		// Bouton réinitialisation
		mReinitialiserButton = StaticElementsFactory.getButton(vBarreBoutons, "GrilleVue.reinitialiser.bouton"); //$NON-NLS-1$
		mReinitialiserButton.addSelectionListener(new SelectionListenerAbstract(){
			@Override
			protected void handle(SelectionEvent pEvent)
			{
				// Only after the user confirms are all cells reset and the history emptied, which
				// disables both history buttons.
				if (StaticElementsFactory.poseQuestion("GrilleVue.reinitialiser.confirmation")) //$NON-NLS-1$
				{
					for (CelluleCompositeAbstract[] vLigne : mCellules)
					{
						for (CelluleCompositeAbstract vCellule : vLigne)
						{
							vCellule.reinitialiser();
						}
					}
					synchronized (mHistorique) {
						mHistorique.clear();
						mIndexHistorique = 0;
					}
					majEtatsBoutonsHistorique();
				}
			}
		});

		// Bouton impression
		mImprimerButton = StaticElementsFactory.getButton(vBarreBoutons, "GrilleVue.imprimer.bouton"); //$NON-NLS-1$
		mImprimerButton.addSelectionListener(new SelectionListenerAbstract(){
			@Override
			protected void handle(SelectionEvent pEvent)
			{
				// Prints the initial grid from the model, not the values currently typed.
				ImpressionGrilleHelper.imprimerGrille(getModele().getGrilleInitiale());
			}
		});

		// Bouton résolution
		mValiderButton = StaticElementsFactory.getButton(vBarreBoutons, "GrilleVue.valider.bouton"); //$NON-NLS-1$

		// Bouton abandon
		mQuitterButton = StaticElementsFactory.getButton(vBarreBoutons, "GrilleVue.quitter.bouton"); //$NON-NLS-1$
	}

	protected void majEtatsBoutonsHistorique()
	{
		synchronized (mHistorique) {
			// Undo is possible while any entry has been applied, redo while any entry lies at or
			// after the index.
			mEtatPrecedentButton.setEnabled(mIndexHistorique > 0);
			mEtatSuivantButton.setEnabled(mIndexHistorique < mHistorique.size());
		}
	}

	@Override
	protected synchronized void modeleChange(ModeleInterface pModele)
	{
		int vEtatModele = getModele().getEtat();

		// mEtat is -1 before the first grid, then 0 before start, 1 started, 2 in progress and 3
		// finished. A new grid (state 0) is applied only when nothing is loaded yet or the game is
		// over, so it is ignored during a game. The two "mEtat <" guards make etatEnCours and
		// etatFini run once per game. State 1 always rebuilds the grid.
		if (vEtatModele == GrilleModeleAbstract.ETAT_AVANT_DEBUT && (mEtat == GrilleModeleAbstract.ETAT_INITIALISATION || mEtat == GrilleModeleAbstract.ETAT_FINI))
		{
			// on a chargé une nouvelle grille sur une grille valide ou non encore
			// initialisée
			etatAvantDebut();
		}
		else if (GrilleModeleAbstract.ETAT_DEBUT == vEtatModele)
		{
			etatDebut();
		}
		else if (GrilleModeleAbstract.ETAT_EN_COURS == vEtatModele && mEtat < GrilleModeleAbstract.ETAT_EN_COURS)
		{
			etatEnCours();
		}
		else if (GrilleModeleAbstract.ETAT_FINI == vEtatModele && mEtat < GrilleModeleAbstract.ETAT_FINI)
		{
			etatFini();
		}
	}



	/**
	 * Only records the state, so the "mEtat <" guard in modeleChange lets this run once per game.
	 */
	protected void etatEnCours()
	{
		mEtat = GrilleModeleAbstract.ETAT_EN_COURS;
	}

	protected void etatFini()
	{
		// Marks the game as no longer in progress in the shared context before the UI is frozen.
		Contexte.getInstance().setPartieEnCours(false);
		mEtat = GrilleModeleAbstract.ETAT_FINI;

		if (mChronoTimer != null)
		{
			mChronoTimer.cancel();
		}

		mValiderButton.setEnabled(false);
		mReinitialiserButton.setEnabled(false);
		mEtatPrecedentButton.setVisible(false);
		mEtatSuivantButton.setVisible(false);
		// A resolution time of 0 leaves the last text the chrono wrote; otherwise the final time
		// replaces it.
		if (getModele().getTempsResolution() != 0)
		{
			mTempsLabel.setText(getMessage("GrilleVue.timer.label", Messages.getMinuteSeconde(getModele().getTempsResolution())));
		}

		// Bloquer les cellules
		for (CelluleCompositeAbstract[] ligne : mCellules)
		{
			for (CelluleCompositeAbstract cellule : ligne)
			{
				cellule.bloquer();
			}
		}
	}

	protected void etatDebut()
	{
		// Runs for every model state 1 notification, so a new grid always replaces the old one and
		// gets a fresh history.
		SwtUtil.bringApplicationToFront();
		Contexte.getInstance().setPartieEnCours(true);
		mHistorique = new ArrayList<>();
		mIndexHistorique = 0;

		mEtat = GrilleModeleAbstract.ETAT_DEBUT;

		// Niveau
		Grille vGrille = getModele().getGrilleInitiale();
		mNiveauLabel.setText(getMessage(vGrille.getDifficulte().getCleLibelle()));

		// Disposing the previous blocks (and the cells inside them) clears the container before
		// the new layout is built.
		for (Control vControl : mGrilleCompositeGlobal.getChildren())
		{
			vControl.dispose();
		}
		mGrilleCompositeGlobal.pack(true);

		Grille vDonnees = getModele().getGrilleInitiale();
		TailleGrille vTailleGrille = vDonnees.getTailleGrille();
		char[][] vValeurs = vDonnees.getValeurs();
		// The row count comes from the value array; each row gets its own length below.
		mCellules = new CelluleCompositeAbstract[vValeurs.length][];
		mGrilleForm.setCellules(mCellules);

		// Grille composite
		mGrilleGridLayout.numColumns = vTailleGrille.getNbBlocsY();

		// One layout instance is shared by every block; its column count is the number of cells
		// per block along a row.
		GridLayout vGrilleCompositeLayout = new GridLayout(vTailleGrille.getNbCasesParBlocsY(), true);
		vGrilleCompositeLayout.marginHeight = 1;
		vGrilleCompositeLayout.marginWidth = 1;
		vGrilleCompositeLayout.horizontalSpacing = 1;
		vGrilleCompositeLayout.verticalSpacing = 1;

		// Blocks are created row by row because mGrilleCompositeGlobal lays its children out in
		// creation order, nbBlocsY per row (X is the row, Y the column).
		mGrilleComposites = new Composite[vTailleGrille.getNbBlocsX()][];
		for (int i = 0; i < vTailleGrille.getNbBlocsX(); i++)
		{
			mGrilleComposites[i] = new Composite[vTailleGrille.getNbBlocsY()];

			for (int j = 0; j < vTailleGrille.getNbBlocsY(); j++)
			{

				// Regroupe les cases en bloc
				Composite vComposite = StaticElementsFactory.getComposite(mGrilleCompositeGlobal);
				vComposite.setBackground(SWTResourceManager.getColor(SWT.COLOR_BLACK));
				vComposite.setLayout(vGrilleCompositeLayout);

				mGrilleComposites[i][j] = vComposite;
			}
		}

		// Composite des cellules
		for (int i = 0; i < vValeurs.length; i++)
		{
			char ligne[] = vValeurs[i];
			mCellules[i] = new CelluleCompositeAbstract[ligne.length];

			for (int j = 0; j < ligne.length; j++)
			{
				// Récupèrer le bon composite de regroupement de la cellule
				Composite vPere = mGrilleComposites[i / vTailleGrille.getNbCasesParBlocsX()][j / vTailleGrille.getNbCasesParBlocsY()];

				// Créer la bonne cellule
				char valeur = ligne[j];
				// A '\0' character marks a square left for the player, which becomes an editable
				// cell; any other character is a given shown as a fixed cell.
				if (valeur == '\0')
				{
					// Cellule variable
					mCellules[i][j] = creerCelluleVariable(this, i, j, vPere, vTailleGrille);
				}
				else
				{
					// Cellule fixe
					mCellules[i][j] = creerCelluleFixe(this, vPere, valeur, vTailleGrille);
				}

				mCellules[i][j].setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			}
		}

		// Minimum size is the natural size of the new content, which is what lets the scrolled
		// composite show scrollbars.
		mParentScrolledComposite.setMinSize(mParent.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		getParent().layout(true, true);
		getParent().redraw();

		debutTimer();

		mReinitialiserButton.setEnabled(true);
		mValiderButton.setEnabled(true);

		mImprimerButton.setEnabled(true);

		mGrilleCompositeGlobal.setVisible(true);

		mEtatPrecedentButton.setVisible(true);
		mEtatSuivantButton.setVisible(true);
	}

	/**
	 * Overridable factory methods, so subclasses can supply their own cell widgets.
	 */
	protected CelluleCompositeAbstract creerCelluleFixe(GrilleVueAbstract pVue, Composite pGrilleComposite, char pValeur, TailleGrille pTailleGrille)
	{
		return new CelluleFixe(pVue, pGrilleComposite, pValeur, pTailleGrille);
	}

	protected CelluleCompositeAbstract creerCelluleVariable(GrilleVueAbstract pVue, int pLigne, int pColonne, Composite pGrilleComposite, TailleGrille pTailleGrille)
	{
		return new CelluleVariable(this, pLigne, pColonne, pGrilleComposite, pTailleGrille);
	}

	protected void etatAvantDebut()
	{
		mEtat = GrilleModeleAbstract.ETAT_AVANT_DEBUT;

		mValiderButton.setEnabled(false);
		mImprimerButton.setEnabled(false);

		mReinitialiserButton.setEnabled(false);

		mGrilleCompositeGlobal.setVisible(false);

		mEtatPrecedentButton.setVisible(false);
		mEtatSuivantButton.setVisible(false);
	}

	protected void debutTimer()
	{
		// Cancelling the previous timer keeps only one "Chrono" thread updating the label.
		if (mChronoTimer != null)
		{
			mChronoTimer.cancel();
		}
		
		mChronoTimer = new Timer("Chrono");
		// Display.getCurrent() returns the display only when called on the UI thread, so
		// debutTimer must run there. Elapsed time counts from the model's start date, not
		// reversed.
		ChronometreTimerTask vChronometreTimerTask = new ChronometreTimerTask(mTempsLabel, "GrilleVue.timer.label", getModele().getDateDebut(), false, Display.getCurrent());
		// First tick after one second, then every 1000 ms at a fixed rate.
		mChronoTimer.scheduleAtFixedRate(vChronometreTimerTask, 1000, 1000);
	}

	/**
	 * Runs on the Timer's background thread and only forwards each tick to the UI thread.
	 */
	protected class ChronometreTimerTask extends TimerTask
	{
		private Display mDisplay = null;
		private ChronometreRunnable mRunnable;

		public ChronometreTimerTask(Label pLabel, String pCleLibelle, long pDebut, boolean pOrdreInverse, Display pDisplay)
		{
			mDisplay = pDisplay;
			mRunnable = new ChronometreRunnable(pLabel, pCleLibelle, pDebut, pOrdreInverse);
		}

		@Override
		public void run()
		{
			// SWT widgets may only be touched on the UI thread; syncExec runs the update there and
			// blocks the timer thread until it finishes.
			mDisplay.syncExec(mRunnable);
		}

	}

	protected class ChronometreRunnable implements Runnable
	{

		private Label mLabel = null;
		private long mDebut = 0;
		private String mCleLibelle;
		private boolean mOrdreInverse;

		public ChronometreRunnable(Label pLabel, String pCleLibelle, long pDebut, boolean pOrdreInverse)
		{
			super();
			mLabel = pLabel;
			mCleLibelle = pCleLibelle;
			mDebut = pDebut;
			mOrdreInverse = pOrdreInverse;
		}

		@Override
		public void run()
		{
			// Checks the outer view's flag, so a tick already queued when the view is disposed
			// does not write to the label.
			if (!isDisposed())
			{
				// Elapsed milliseconds since the start, e.g. start 10000 and now 75000 give 65000,
				// formatted as minutes and seconds. With mOrdreInverse the sign flips, so a start
				// value in the future reads as time remaining.
				long vTime = System.currentTimeMillis() - mDebut;
				if (mOrdreInverse)
				{
					vTime = -vTime;
				}
				mLabel.setText(getMessage(mCleLibelle, Messages.getMinuteSeconde(vTime)));
			}
		}
	}

	@Override
	public void dispose()
	{
		// Set before cancelling so any tick still queued sees the view as disposed.
		mDisposed = true;

		if (mChronoTimer != null)
		{
			mChronoTimer.cancel();
		}

		super.dispose();
	}

	public boolean isDisposed()
	{
		return mDisposed;
	}

	protected GrilleForm getGrilleForm()
	{
		return mGrilleForm;
	}

	public void enleveFocusCellules()
	{
		// Before the first grid mCellules is null, so there is nothing to clear.
		if (mCellules != null)
		{
			for (CelluleCompositeAbstract[] ligne : mCellules)
			{
				for (CelluleCompositeAbstract cellule : ligne)
				{
					cellule.perdFocus();
				}
			}
		}
	}

	private final class EnleveFocusMouseTrackAdapterAdapter extends MouseTrackAdapter
	{
		public void mouseEnter(MouseEvent pEvent)
		{
			enleveFocusCellules();
		}
	}

	private final class EnleveFocusMouseAdapter extends MouseAdapter
	{
		@Override
		public void mouseDown(MouseEvent pEvent)
		{
			enleveFocusCellules();
		}
	}

	public void historiserEtatCellule(CelluleVariable pVariable, String pAncienneValeur, String pNouvelleValeur)
	{
		// A new edit drops every undone entry first. Example: 5 entries with index 3 removes
		// entries 4 and 5, appends the new one, and the index becomes 4.
		synchronized (mHistorique) {
			// Supprimer les actions rendues inactives
			while (mIndexHistorique < mHistorique.size())
			{
				mHistorique.remove(mHistorique.size()-1);
			}

			HistoriqueEtatCelllule vEtat = new HistoriqueEtatCelllule(pVariable, pAncienneValeur, pNouvelleValeur);
			mHistorique.add(vEtat);
			mIndexHistorique = mHistorique.size();
			// Called while still holding the lock; Java monitors are reentrant, so locking the
			// same list again inside it does not block.
			majEtatsBoutonsHistorique();
		}
	}

	public void historiserCelluleBloquee(CelluleVariable pVariable)
	{
		synchronized (mHistorique) {
			// Supprimer les actions sur la cellule déjà historisée
			List<HistoriqueEtatCelllule> vCopie = new ArrayList<>();
			vCopie.addAll(mHistorique);
			for (HistoriqueEtatCelllule vHistorique : vCopie)
			{
				if (vHistorique.getCellule().equals(pVariable))
				{
					// Only an applied entry (before the index) moves the index back.
					if (mHistorique.indexOf(vHistorique) < mIndexHistorique)
					{
						mIndexHistorique--;
					}
					// Example: index 3 and a matching entry at position 1 leave index 2, still
					// just after the same remaining applied entries.
					mHistorique.remove(vHistorique);
				}
			}
			majEtatsBoutonsHistorique();
		}
	}

	/**
	 * One change to a variable cell: the cell, its value before and after; the fields are set only
	 * in the constructor.
	 */
	public class HistoriqueEtatCelllule
	{
		private CelluleVariable mCellule = null;
		private String mAncienneValeur = null;
		private String mNouvelleValeur = null;

		public HistoriqueEtatCelllule(CelluleVariable pCellule, String pAncienneValeur, String pNouvelleValeur)
		{
			super();
			mCellule = pCellule;
			mAncienneValeur = pAncienneValeur;
			mNouvelleValeur = pNouvelleValeur;
		}

		public String getAncienneValeur()
		{
			return mAncienneValeur;
		}

		public CelluleVariable getCellule()
		{
			return mCellule;
		}

		public String getNouvelleValeur()
		{
			return mNouvelleValeur;
		}
	}

	/**
	 * Moves focus from pCellule along a row or column to the next editable cell, wrapping around
	 * the grid edges.
	 */
	public void changerCelluleActive(CelluleVariable pCellule, int pKeyCode)
	{
		int vDeltaX = 0;
		int vDeltaY = 0;
		int vStartX = pCellule.getX();
		int vStartY = pCellule.getY();

		TailleGrille vTailleGrille = getModele().getGrilleInitiale().getTailleGrille();
		// Used as the modulus for both rows and columns, so navigation relies on a square grid
		// whose side equals the number of possible values.
		int vNbPossibilites = vTailleGrille.getNbPossibilites();

		// X désigne la ligne, Y la colonne
		switch (pKeyCode)
		{
			case SWT.ARROW_UP:
				vDeltaX--;
			break;
			case SWT.ARROW_DOWN:
				vDeltaX++;
			break;
			case SWT.ARROW_LEFT:
				vDeltaY--;
			break;
			case SWT.ARROW_RIGHT:
				vDeltaY++;
			break;
			case SWT.PAGE_UP:
				// Starting from the virtual row -1 and stepping down makes the scan begin at the
				// top row of the same column; PAGE_DOWN starts one past the last row and steps up.
				vStartX = -1;
				vDeltaX++;
			break;
			case SWT.PAGE_DOWN:
				vStartX = vTailleGrille.getNbCasesY();
				vDeltaX--;
			break;
			case SWT.HOME:
				// HOME and END do the same along the row, starting just before the first column or
				// just after the last.
				vStartY = -1;
				vDeltaY++;
			break;
			case SWT.END:
				vStartY = vTailleGrille.getNbCasesX();
				vDeltaY--;
			break;
			default:
				// Only the eight navigation keys above are accepted; any other key code is an
				// error.
				throw new DeveloppementException("Valeur non attendue : " + pKeyCode);
		}

		// Scans at most n-1 cells along the line. Adding n first keeps the dividend non-negative,
		// because Java's % can return negative values. Example with n = 9, row 2 and ARROW_UP: i=1
		// gives row 1, and i=3 gives (9+2-3)%9 = 8, wrapping to the bottom.
		for (int i = 1; i < vNbPossibilites; i++)
		{
			int vX = (vNbPossibilites + vStartX + (i * vDeltaX)) % vNbPossibilites;
			int vY = (vNbPossibilites + vStartY + (i * vDeltaY)) % vNbPossibilites;

			CelluleCompositeAbstract vCelluleAbstract = mCellules[vX][vY];
			if (vCelluleAbstract instanceof CelluleVariable)
			{
				CelluleVariable vCellule = (CelluleVariable) vCelluleAbstract;
				// Reaching the starting cell again means a full loop with no other target, so
				// focus stays where it is.
				if (vCellule.equals(pCellule))
				{
					break;
				}
				else if (!vCellule.isBloquee())
				{
					pCellule.perdFocus();
					vCellule.setFocus();
					break;
				}
			}
		}
	}
}
