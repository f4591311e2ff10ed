/*
 * Runs a two-page player search: a criteria page, then a results page from which one player is
 * picked. Search results come in through modeleChange. An empty result list only shows an error
 * and leaves the user on the criteria page. A non-empty list is passed to the parent and the
 * wizard switches to the results page, which is the only page where finishing is allowed.
 * performFinish then hands the selected player to the callback held by the model.
 */
package fr.valtetro.sudoku.client.presentation.wizard;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.wizard.WizardAbstract;
import fr.valtetro.framework.client.presentation.wizard.page.WizardPageAbstract;
import fr.valtetro.sudoku.client.coordination.modele.RechercheJoueurWizardModele;
import fr.valtetro.sudoku.client.presentation.wizard.page.RechercheJoueurWizardPage;
import fr.valtetro.sudoku.client.presentation.wizard.page.ResultatRechercheJoueurWizardPage;
import fr.valtetro.sudoku.comm.JoueurRechercheBean;

public class RechercheJoueurWizard extends WizardAbstract {

	/** Identifiant de la fenetre */
	public static final String ID = "F";

	// -------------------------- Page ---------------------------------

	/** La premiere page du wizard */
	private RechercheJoueurWizardPage mRechercheJoueurWizardPage = null;

	/** La seconde page du wizard */
	private ResultatRechercheJoueurWizardPage mResultatRechercheJoueurWizardPage = null;

	/**
	 * {@inheritDoc}
	 */
	public RechercheJoueurWizard() {
		// Both pages are kept in fields because canFinish and modeleChange compare against the
		// results page, and performFinish reads the selection from it.
		mRechercheJoueurWizardPage = new RechercheJoueurWizardPage("TitrePage");
		mResultatRechercheJoueurWizardPage = new ResultatRechercheJoueurWizardPage("TitrePage2");
		ajouterPage(new WizardPageAbstract[] { mRechercheJoueurWizardPage, mResultatRechercheJoueurWizardPage });
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getCleTitreFenetre() {
		return "RechercheJoueurWizard.titre";
	}

	/**
	 * {@inheritDoc}
	 */
	public String getId() {
		return ID;
	}

	// -------------------------- Fonctionnement ---------------------------------

	/**
	 * {@inheritDoc}
	 */
	public boolean canFinish() {
		// Finish is enabled only while the results page is displayed, so the criteria page can
		// never close the wizard with a selection.
		if (getContainer().getCurrentPage() == mResultatRechercheJoueurWizardPage) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean performFinish() {
		// With no player selected, false is returned and the wizard stays open; otherwise the
		// selected bean is passed to the callback stored in the model, and true closes the wizard.
		JoueurRechercheBean vJoueur = mResultatRechercheJoueurWizardPage.getJoueurSelectionne();
		if (vJoueur != null) {
			callback(getModele().getCallback(), vJoueur);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Ferme la fenetre immédiatement
	 */
	public boolean performCancel2() {
		return true;
	}

	// -------------------------- Modele --------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public RechercheJoueurWizardModele getModele() {
		// The cast assumes the model attached to this wizard is a RechercheJoueurWizardModele; any
		// other model type throws ClassCastException here.
		return (RechercheJoueurWizardModele) super.getModele();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void modeleChange(ModeleInterface pModele) {
		RechercheJoueurWizardModele vModele = getModele();
		// A null result list is ignored entirely, an empty one raises an error dialog without
		// changing page, and only a non-empty list is forwarded and opens the results page.
		if (vModele.getResultats() != null) {
			if (vModele.getResultats().isEmpty()) {
				StaticElementsFactory.messageErreur("RechercheJoueurWizardPage.resultatVide.titre",
						"RechercheJoueurWizardPage.resultatVide.message");
			} else {
				super.modeleChange(pModele);
				// Showing the results page is what makes canFinish start returning true.
				getContainer().showPage(mResultatRechercheJoueurWizardPage);
			}
		}
	}
}
