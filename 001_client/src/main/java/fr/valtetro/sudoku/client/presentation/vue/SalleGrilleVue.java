package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.action.EnvoyerEtatGrilleSalleAction;
import fr.valtetro.sudoku.client.coordination.action.QuitterSalleAction;
import fr.valtetro.sudoku.client.coordination.action.ValiderGrilleSalleAction;
import fr.valtetro.sudoku.client.coordination.modele.SalleGrilleModele;
import fr.valtetro.sudoku.client.presentation.composite.CelluleCompositeAbstract;
import fr.valtetro.sudoku.client.presentation.dialog.aide.TournoiAideDialog;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;

import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

/**
 * Tournament room grid view. It shows a status line above the grid and reports the number of empty
 * cells every ten seconds while a game runs.
 */
public class SalleGrilleVue extends GrilleVueAbstract
{

	public static final String ID = "b";

	private Timer mCellulesTimer;

	private Label mInformationLabel;

	// ---------------------------
	// MANAGERS
	// ---------------------------

	/**
	 * Override spécifique.
	 */
	@Override
	public void setFocus()
	{

	}

	@Override
	public SalleGrilleModele getModele()
	{
		return (SalleGrilleModele) super.getModele();
	}

	// ---------------------------
	// PROTECTED
	// ---------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void creerComposantsHaut(Composite pParent)
	{
		super.creerComposantsHaut(pParent);
		// Created with no text. etatAvantDebut fills it, and etatDebut hides it once play begins.
		mInformationLabel = StaticElementsFactory.getLabel(pParent, null);
		mInformationLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mInformationLabel.setAlignment(SWT.CENTER);
		mInformationLabel.setFont(SWTResourceManager.getBoldFont(mInformationLabel.getFont()));

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void creerBarreBoutons(Composite pParent)
	{
		super.creerBarreBoutons(pParent);
		mValiderButton.addSelectionListener(new ControleurListener(ValiderGrilleSalleAction.class, getGrilleForm()));
		mQuitterButton.addSelectionListener(new ControleurListener(QuitterSalleAction.class,
				"GrilleVue.quitter.confirmation"));
	}

	/**
	 * @see fr.valtetro.framework.client.presentation.coordination.VueInterface#modeleChange(fr.valtetro.framework.client.coordination.modele.ModeleInterface)
	 */
	@Override
	protected synchronized void modeleChange(ModeleInterface pModele)
	{
		// Comportement par défaut au chargement de la vue.
		super.modeleChange(pModele);
		afficherAidePremiereUtilisation(PreferencesConstantes.CLE_VU_AIDE_TOURNOIS, new TournoiAideDialog());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void etatAvantDebut()
	{
		super.etatAvantDebut();
		// etatDebut hid the label during the previous game of this view
		mInformationLabel.setVisible(true);
		// Recuperation du code
		String vCode = getModele().getCode();
		// Each known server code sets a different message. Any other code leaves the label as it
		// was.
		if (SalleGrilleModele.CODE_DEJA_JOUE.equals(vCode))
		{
			mInformationLabel.setText(getMessage("GrilleVue.information.dejaJoue.label"));
		}
		else if (SalleGrilleModele.CODE_OK_EN_COURS.equals(vCode))
		{
			mInformationLabel.setText(getMessage("GrilleVue.information.enCours.label"));
		}
		else if (SalleGrilleModele.CODE_OK_BIENTOT.equals(vCode))
		{
			mInformationLabel.setText(getMessage("GrilleVue.information.bientot.label", new Object[]
			{ Messages.getMinuteSeconde(getModele().getDebutDans()) }));
			// A chrono timer left running would make two countdowns write to the same label.
			if (mChronoTimer != null)
			{
				mChronoTimer.cancel();
			}
			mChronoTimer = new Timer("Chrono");
			// Compte à rebours jusqu'au début du tournoi.
			ChronometreTimerTask vChronometreTimerTask = new ChronometreTimerTask(mInformationLabel,
					"GrilleVue.information.bientot.label", System.currentTimeMillis() + getModele().getDebutDans(),
					true, Display.getCurrent());
			// Répétition
			mChronoTimer.schedule(vChronometreTimerTask, 1000, 1000);
		}
		// The new text may be wider or narrower, so the parent is laid out again.
		getParent().layout(true, true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void etatDebut()
	{
		super.etatDebut();
		mInformationLabel.setVisible(false);
		mValiderButton.setEnabled(true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void etatFini()
	{
		super.etatFini();
		if (mCellulesTimer != null)
		{
			mCellulesTimer.cancel();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void debutTimer()
	{
		super.debutTimer();
		// A cancelled Timer cannot take new tasks, so a fresh one is built. Keeping the old one
		// would send the state twice.
		if (mCellulesTimer != null)
		{
			mCellulesTimer.cancel();
		}
		mCellulesTimer = new Timer("Cellules");
		// Display.getCurrent() is null off the SWT thread, so this must be called from the UI
		// thread.
		CellulesTimerTask vCellulesTimerTask = new CellulesTimerTask(mCellules, Display.getCurrent());
		// Répétition toutes les 10 secondes
		// Commence à un temps aléatoire.
		mCellulesTimer.schedule(vCellulesTimerTask, (int) (Math.random() * 10000), 10000);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void dispose()
	{
		// Timer threads are not daemons. Cancelling here stops the reports after the view closes.
		if (mCellulesTimer != null)
		{
			mCellulesTimer.cancel();
		}
		super.dispose();
	}

	/**
	 * @see fr.valtetro.framework.client.presentation.vue.VueAbstract#getId()
	 */
	@Override
	public String getId()
	{
		return ID;
	}

	/**
	 * Thread permettant d envoyer l etat de la grille de maniere periodique.
	 * 
	 */
	private class CellulesTimerTask extends TimerTask
	{

		/** Grille du jeu. */
		private CelluleCompositeAbstract[][] mCellules = null;

		private Display mDisplay;

		/**
		 * Built once per task, so the last count survives from one tick to the next.
		 */
		private CellulesRunnable mRunnable;

		public CellulesTimerTask(CelluleCompositeAbstract[][] pCellules, Display pDisplay)
		{
			super();
			mCellules = pCellules;
			mDisplay = pDisplay;
			mRunnable = new CellulesRunnable(mCellules);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void run()
		{
			// Widgets may only be read on the SWT thread. syncExec blocks the timer thread until
			// the count is done.
			mDisplay.syncExec(mRunnable);
		}

	}

	/**
	 * Runnable execute par le thread SWT de l application afin de compter
	 * les cellules restant a remplir et d envoyer l etat de la grille s il a
	 * change.
	 * 
	 */
	private class CellulesRunnable implements Runnable
	{

		/** Grille du jeu. */
		private CelluleCompositeAbstract[][] mCellules = null;

		/** -1 until the first count. */
		private int mNbCellulesARemplir = -1;

		public CellulesRunnable(CelluleCompositeAbstract[][] pCellules)
		{
			super();
			mCellules = pCellules;
		}

		/**
		 * Retourne le nombre de cellules dont la valeur est nulle.
		 * 
		 * @return le nombre de cellules restant a remplir
		 */
		private int getNbCellulesARemplir()
		{
			int vResultat = 0;
			for (CelluleCompositeAbstract[] vLigne : mCellules)
			{
				for (CelluleCompositeAbstract vCellule : vLigne)
				{
					// A value of 0 marks an empty cell.
					if (vCellule.getValeur() == 0)
					{
						vResultat++;
					}
				}
			}
			return vResultat;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void run()
		{
			// The view can be disposed between two ticks. Reading its cells after that would
			// throw.
			if (SalleGrilleVue.this.isDisposed())
			{
				return;
			}
			// Comparaison avec l etat precedent
			int vNbCellulesARemplir = getNbCellulesARemplir();
			// -1 means "not counted yet"; every later change, to or from a full grid (0), is sent.
			if (mNbCellulesARemplir == -1)
			{
				// premier appel, on initialise le nombre de cellules
				mNbCellulesARemplir = vNbCellulesARemplir;
			}
			else
			{
				if (vNbCellulesARemplir != mNbCellulesARemplir)
				{
					Coordinateur.getInstance().executerAction(EnvoyerEtatGrilleSalleAction.class, vNbCellulesARemplir);
					// On met a jour pour ne pas envoyer si rien n a change
					mNbCellulesARemplir = vNbCellulesARemplir;
				}
			}
		}
	}

}
