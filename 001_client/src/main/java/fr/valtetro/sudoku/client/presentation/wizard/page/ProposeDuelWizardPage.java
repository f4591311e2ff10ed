package fr.valtetro.sudoku.client.presentation.wizard.page;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.modele.OptionsJeuWizardModele;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Page avec le message d'une demande pendante..
 */
public class ProposeDuelWizardPage extends OptionsJeuWizardPage {
	
	/**
	 * Etat de la demande de duel.
	 */
	private Label mEtatLabel;
	
	/**
	 * Constructeur.
	 */
	public ProposeDuelWizardPage(final String pNom) {
		super(pNom);
	}
	
	/**
	 * Called from the parent's createControl, so mEtatLabel sits below the difficulty group and
	 * exists once the page is created.
	 */
	@Override
	protected void creerComposantsBas(final Composite pParent) {
		mEtatLabel = StaticElementsFactory.getLabelGrasCentre(pParent, null);
		mEtatLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	}
	
	/**
	 * Accesseur.
	 */
	@Override
	public OptionsJeuWizardModele getModele() {
		// The wizard must hold an OptionsJeuWizardModele; any other model makes this cast throw
		// ClassCastException.
		return (OptionsJeuWizardModele) super.getModele();
	}

	/**
	 * Appelé lorsque le push model du wizard est notifié d'un changement du modèle.
	 */
	public void modeleChange(final ModeleInterface pModele) {
		// The parameter is ignored; the state is read from getModele(). ETAT_INITIALISATION leaves
		// the label unchanged, and any state other than it or ETAT_DEMANDE_EN_COURS throws.
		switch (getModele().getEtat()) {
		case OptionsJeuWizardModele.ETAT_INITIALISATION :
			break;
		case OptionsJeuWizardModele.ETAT_DEMANDE_EN_COURS :
			// Demande de duel en cours
			mEtatLabel.setText(getMessage("OptionsJeuWizardPage.demandeEnCours.etat.label"));
			break;
		default: throw new DeveloppementException("Etat non g\u00e9r\u00e9 : " + getModele().getEtat());
		
		}
	}
}
