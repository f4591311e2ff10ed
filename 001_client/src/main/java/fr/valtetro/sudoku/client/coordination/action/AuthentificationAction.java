/*
 * Logs the player in: execute stores the login form, makes sure a shared client exists, then sends
 * the authentication request. When buildClient creates a new client, that client later calls
 * connexionEtablie or connexionImpossible on this action as its listener. When a client already
 * exists, execute calls connexionEtablie itself. A failed connection flags the connection wizard's
 * model and hands it back to the coordinator for redisplay.
 */
package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.comm.ConnexionListenerInterface;
import fr.valtetro.framework.client.coordination.action.retour.MajWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.coordination.formbean.LoginFormBean;
import fr.valtetro.sudoku.client.coordination.modele.ConnexionWizardModele;
import fr.valtetro.sudoku.client.presentation.SudokuActivator;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.Preferences;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.comm.DemandeAuthentificationMessage;
import fr.valtetro.sudoku.common.util.LecteurMac;

import java.util.Locale;

/**
 * Établie la connexion entre le client et le serveur. La validation de la connexion passe par la notification du Client.
 * 
 */
public class AuthentificationAction extends ActionAbstract implements ConnexionListenerInterface {

    /**
     * Set by execute and read later in the connection callback, so execute must run before
     * connexionEtablie.
     */
    private LoginFormBean mLoginFormBean;

    /** {@inheritDoc} */
    @Override
    public RetourInterface execute(Object pParametre) {

	mLoginFormBean = (LoginFormBean) pParametre;

	// Tentative de connexion
	if (buildClient(AuthentificationAction.this)) {
	    // The client already existed, so no connection callback will come and the request is sent
	    // right away.
	    connexionEtablie();
	}

	return null;
    }

    /** {@inheritDoc} */
    public void connexionEtablie() {
	// The pseudo is stored in the context before the server has accepted the login.
	Contexte.getInstance().setPseudo(mLoginFormBean.getIdentifiant());

	// Authentification
	DemandeAuthentificationMessage vMessage;
	vMessage = new DemandeAuthentificationMessage(mLoginFormBean.getIdentifiant(), mLoginFormBean.getMotDePasse());
	vMessage.setVersion(SudokuActivator.getVersion());

	vMessage.setCam(LecteurMac.getAdresses());

	String vLangue = Preferences.getInstance().getString(PreferencesConstantes.CLE_LANGUE);
	// The locale is built from the language preference alone, with no country.
	Locale vLocale = new Locale(vLangue);
	vMessage.setLocale(vLocale);
	envoyerMessage(vMessage);
    }

    /** {@inheritDoc} */
    public void connexionImpossible() {
	ConnexionWizardModele vModele = (ConnexionWizardModele) getModele(WizardsIdsInterface.CONNEXION_ID);
	vModele.setConnexionImpossible(true);
	MajWizardRetour vRetour = new MajWizardRetour(WizardsIdsInterface.CONNEXION_ID, vModele);
	Coordinateur.getInstance().traiteRetour(vRetour);
    }
}
