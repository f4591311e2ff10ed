package fr.valtetro.sudoku.client.coordination.action;

import fr.valtetro.framework.client.comm.Client;
import fr.valtetro.framework.client.comm.ConnexionListenerInterface;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.framework.client.presentation.SudokuFrameworkActivator;
import fr.valtetro.sudoku.client.comm.TraitementRegistry;
import fr.valtetro.sudoku.client.presentation.SudokuActivator;
import fr.valtetro.sudoku.client.presentation.SudokuDependancesActivator;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.maj.MajMessage;
import fr.valtetro.sudoku.comm.maj.PluginBean;
import fr.valtetro.sudoku.common.activator.SudokuCommonActivator;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Une action qui ouvre une connexion dédiée à la mise à jour et envoie au serveur la version des différents plugins du client.
 * 
 */
public class DemanderMajAction extends ActionAbstract implements ConnexionListenerInterface {

    private static final Logger LOG = Logger.getLogger(DemanderMajAction.class);

    /** Exécute l'action */
    @Override
    public RetourInterface execute(Object pParametre) {
	// Only one update connection at a time. While one is held in the context, a new request is
	// ignored.
	if (Contexte.getInstance().getClientPourMaj() != null) {
	    LOG.debug("Une màj est déjà en cours.");
	    return null;
	}

	// A separate client is used, not the shared one from buildClient. It gets no handler for a
	// broken connection.
	Client vClient = new Client(this.getClass().getClassLoader(), TraitementRegistry.getInstance(), DemanderMajAction.this, null);
	// Stored before start, so a request arriving meanwhile finds it and stops.
	Contexte.getInstance().setClientPourMaj(vClient);
	vClient.start();

	return null;
    }

    /**
     * @return Une liste de {@link PluginBean} à mettre à jour
     */
    private List<PluginBean> getPlugins() {
	List<PluginBean> vPlugins = new ArrayList<PluginBean>();
	// Four plugins are reported. Each id is paired with its own activator, so the version read
	// matches the id.
	vPlugins.add(getPlugin("fr.valtetro.sudoku.Sudoku", SudokuActivator.getDefault()));
	vPlugins.add(getPlugin("fr.valtetro.sudoku.SudokuCommon", SudokuCommonActivator.getDefault()));
	vPlugins.add(getPlugin("fr.valtetro.sudoku.SudokuFramework", SudokuFrameworkActivator.getDefault()));
	vPlugins.add(getPlugin("fr.valtetro.sudoku.SudokuDependances", SudokuDependancesActivator.getDefault()));
	return vPlugins;
    }

    /**
     * Crée la description du plugin passé en paramètre avec sa version
     * 
     * @param pPluginId
     *            id du plugin
     * @param pDefault
     *            le plugin
     */
    private PluginBean getPlugin(String pPluginId, AbstractUIPlugin pDefault) {
	// The version is read from the bundle's Bundle-Version manifest header. Each listed bundle
	// must carry that header.
	return new PluginBean(pPluginId, pDefault.getBundle().getHeaders().get("Bundle-Version").toString());
    }

    /**
     * Quand la connexion est établie, on envoie au serveur de mise à jour la liste des plugins et de leurs versions.
     */
    @Override
    public void connexionEtablie() {
	// Sent through the update client, not the main client that envoyerMessage uses.
	MajMessage vMajMessage = new MajMessage();
	vMajMessage.setPlugins(getPlugins());
	Contexte.getInstance().getClientPourMaj().envoyer(vMajMessage);
    }

    /** La connexion est impossible */
    @Override
    public void connexionImpossible() {
	LOG.warn("Connexion impossible pour effectuer la mise à jour.");
	// The null check covers a failure that arrives after the update client was already cleared.
	Client vClientPourMaj = Contexte.getInstance().getClientPourMaj();
	if (vClientPourMaj != null) {
	    // Supprime le client qui a fait la vérif pour ne pas à l'utiliser par la suite
	    Contexte.getInstance().setClientPourMaj(null);
	    vClientPourMaj.close();
	}
    }

}
