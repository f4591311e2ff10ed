package fr.valtetro.sudoku.client.comm.traitement;

import fr.valtetro.framework.client.comm.Client;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.maj.MajMessage;
import fr.valtetro.sudoku.comm.maj.PluginBean;
import fr.valtetro.sudoku.common.util.IOUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;

/**
 * Traitement permettant de mettre à jour le programme à partir d'un message {@link MajMessage}.
 * 
 */
public class MajTraitement extends TraitementAbstract {

    private static final String  SUFFIXE = ".tmp";
    private static final Logger LOG     = Logger.getLogger(MajTraitement.class);

    /**
     * {@inheritDoc}
     */
    public RetourInterface execute(Object pParametre) {
        MajMessage vMessage = (MajMessage)pParametre;
        List<PluginBean> vPlugins = vMessage.getPlugins();
        if ((vPlugins != null) && (vPlugins.size() > 0)) {
            String vRepertoire = Platform.getInstallLocation().getURL().getPath() + "plugins" + File.separatorChar;
            // Une erreur d'écriture arrête la mise à jour : aucun plugin n'est renommé.
            boolean vErreurEcriture = false;
            // 1 - on copie chaque plugin avec un nom temporaire
            for(PluginBean vPlugin : vPlugins) {
                LOG.debug("installation de " + vPlugin + " dans le répertoire " + vRepertoire + " taille="
                        + vPlugin.getContenu().length);
                BufferedOutputStream vBOS = null;
                try {
                    String vChemin = vRepertoire + vPlugin.getNomFichier() + SUFFIXE;
                    if (!estDansRepertoire(vRepertoire, vChemin)) {
                        LOG.error("Nom de fichier invalide pour le plugin " + vPlugin + " : " + vPlugin.getNomFichier());
                        continue;
                    }
                    vBOS = new BufferedOutputStream(new FileOutputStream(vChemin));
                    vBOS.write(vPlugin.getContenu());
                    vBOS.flush();
                } catch (IOException vEx) {
                    vErreurEcriture = true;
                    LOG.error("Erreur lors de l'installation du plugin " + vPlugin + " dans le répertoire " + vRepertoire, vEx);
                } finally {
                    IOUtil.close(vBOS);
                    vPlugin.setContenu(null);
                    System.gc();
                }
            }
            // 2 - on renomme chaque plugin (suppression du suffixe)
            for(PluginBean vPlugin : vPlugins) {
                if (vErreurEcriture || !estDansRepertoire(vRepertoire, vRepertoire + vPlugin.getNomFichier())) {
                    continue;
                }
                File vFichier = new File(vRepertoire + vPlugin.getNomFichier() + SUFFIXE);
                if (!vFichier.renameTo(new File(vRepertoire + vPlugin.getNomFichier()))) {
                    LOG.error("Impossible de renommer " + vFichier + " en " + vPlugin.getNomFichier());
                }
            }

        }
        // On ferme les connexions avec le serveur
        Client vClientPourMaj = Contexte.getInstance().getClientPourMaj();
        if (vClientPourMaj != null) {
            Contexte.getInstance().setClientPourMaj(null);
            vClientPourMaj.close();
        }

        return null;
    }

    /**
     * Indique si le chemin désigne un fichier situé dans le répertoire donné.
     * 
     * @param pRepertoire répertoire de base
     * @param pChemin chemin du fichier
     * @return true si le fichier est dans le répertoire
     */
    private static boolean estDansRepertoire(String pRepertoire, String pChemin) {
        try {
            String vBase = new File(pRepertoire).getCanonicalPath();
            String vFichier = new File(pChemin).getCanonicalPath();
            String vPrefixe = vBase.endsWith(File.separator) ? vBase : vBase + File.separator;
            return vFichier.startsWith(vPrefixe);
        } catch (IOException vEx) {
            LOG.error("Impossible de déterminer le chemin de " + pChemin, vEx);
            return false;
        }
    }
}
