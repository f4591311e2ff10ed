package fr.valtetro.sudoku.client.presentation.wizard;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.util.SwtUtil;
import fr.valtetro.framework.client.presentation.wizard.WizardAbstract;
import fr.valtetro.framework.client.presentation.wizard.page.WizardPageAbstract;
import fr.valtetro.sudoku.client.coordination.action.RepondreDuelAction;
import fr.valtetro.sudoku.client.coordination.modele.ReponseDuelWizardModele;
import fr.valtetro.sudoku.client.presentation.wizard.page.ReponseDuelWizardPage;

/**
 * Fenetre popup permettant de repondre a un defi.
 * 
 */
public class ReponseDuelWizard extends WizardAbstract {

	// -------------------------- Attributs ---------------------------------

	/** Identifiant du wizard pour le framework */
	public static final String ID = "D";

	/** Page affichant la demande de defi */
	private ReponseDuelWizardPage mReponseDuelPage = null;

	/** Indique que le wizard peut etre termine */
	private boolean mCanFinish = true;

	// -------------------------- Constructeurs ---------------------------------

	/**
	 * {@inheritDoc}
	 */
	public ReponseDuelWizard() {
		mReponseDuelPage = new ReponseDuelWizardPage("TitrePage");
		ajouterPage(new WizardPageAbstract[] { mReponseDuelPage });
		SwtUtil.bringApplicationToFront();
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getCleTitreFenetre() {
		return "ReponseDuelWizard.titre";
	}

	/**
	 * {@inheritDoc}
	 */
	public String getId() {
		return ID;
	}

	// -------------------------- Fonctionnement --------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void modeleChange(ModeleInterface pModele) {
		if (mReponseDuelPage != null) {
			mReponseDuelPage.modeleChange((ReponseDuelWizardModele) pModele);
		}
	}

	/**
	 * Ajoute la page de reponse au wizard.
	 */
	public void addPages() {
		addPage(mReponseDuelPage);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean canFinish() {
		return mCanFinish;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean performFinish() {
		if (mReponseDuelPage.getReponseDuelForm().isValide()) {
			mCanFinish = false;
			getContainer().updateButtons();
		}
		mReponseDuelPage.sauvegarder();
		new ControleurListener(RepondreDuelAction.class, mReponseDuelPage.getReponseDuelForm()).handleEvent(null);
		return false;
	}

	/**
	 * {@inheritDoc} <br/>
	 * Annule la page puis envoie la reponse au defi.
	 */
	protected boolean performCancel2() {
		mReponseDuelPage.cancel();
		new ControleurListener(RepondreDuelAction.class, mReponseDuelPage.getReponseDuelForm()).handleEvent(null);
		return true;
	}

}
