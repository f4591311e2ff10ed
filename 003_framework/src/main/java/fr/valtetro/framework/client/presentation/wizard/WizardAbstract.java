package fr.valtetro.framework.client.presentation.wizard;

import fr.valtetro.framework.client.coordination.ActionCallbackListener;
import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.wizard.page.WizardPageAbstract;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Wizard de l'application, ouvert par le {@link WizardManager} sous son id.
 */
public abstract class WizardAbstract extends Wizard {

    /** Les pages retenues par ajouterPage, ajoutées par addPages. */
    private final List<WizardPageAbstract> mPages = new ArrayList<WizardPageAbstract>();

    /** Le modèle du wizard. */
    private ModeleInterface mModele;

    /** Vrai quand le wizard ferme lui-même sa fenêtre : ce n'est pas une annulation. */
    private boolean mFermeture = false;

    public WizardAbstract() {
        setWindowTitle(Messages.getMessage(getCleTitreFenetre()));
    }

    /**
     * Retient des pages, ajoutées au wizard par {@link #addPages()}. Les pages connaissent déjà
     * leur wizard, donc son modèle, avant que le dialogue ne les construise.
     * 
     * @param pPages
     *            les pages, dans l'ordre
     */
    protected void ajouterPage(WizardPageAbstract... pPages) {
        for (WizardPageAbstract vPage : pPages) {
            vPage.setWizard(this);
            mPages.add(vPage);
        }
    }

    /**
     * Ajoute les pages retenues par {@link #ajouterPage(WizardPageAbstract...)}.
     */
    @Override
    public void addPages() {
        for (WizardPageAbstract vPage : mPages) {
            addPage(vPage);
        }
    }

    /**
     * @return la clé du titre de la fenêtre
     */
    protected abstract String getCleTitreFenetre();

    /**
     * @return l'id du wizard dans le {@link WizardManager}
     */
    public abstract String getId();

    /**
     * @return le modèle du wizard, éventuellement null
     */
    public ModeleInterface getModele() {
        return mModele;
    }

    /**
     * Retient le modèle avant l'appel de {@link #modeleChange(ModeleInterface)}.
     */
    void setModele(ModeleInterface pModele) {
        mModele = pModele;
    }

    /**
     * Affiche un nouveau modèle : le retient et le passe aux pages.
     * 
     * @param pModele
     *            le modèle
     */
    public void modeleChange(ModeleInterface pModele) {
        mModele = pModele;
        for (WizardPageAbstract vPage : mPages) {
            vPage.modeleChange(pModele);
        }
    }

    /**
     * Annulation : délègue à {@link #performCancel2()}, sauf quand la fenêtre est fermée par
     * {@link #close()} (le dialogue demande alors aussi l'annulation). Quand performCancel2 a déjà
     * fermé la fenêtre (son action ferme le wizard), le dialogue ne la ferme pas une seconde fois.
     */
    @Override
    public boolean performCancel() {
        return mFermeture || performCancel2() && !mFermeture;
    }

    /**
     * @return vrai pour laisser la fenêtre se fermer
     */
    protected abstract boolean performCancel2();

    /**
     * Ferme la fenêtre du wizard.
     */
    public void close() {
        IWizardContainer vContainer = getContainer();
        if (vContainer instanceof WizardDialog) {
            mFermeture = true;
            ((WizardDialog) vContainer).close();
        }
    }

    /**
     * Prévient l'écouteur du résultat du wizard.
     * 
     * @param pListener
     *            l'écouteur, ou null
     * @param pResultat
     *            le résultat
     */
    protected void callback(ActionCallbackListener pListener, Object pResultat) {
        if (pListener != null) {
            pListener.actionExecutee(pResultat);
        }
    }

    /**
     * Appelé par le dialogue à sa fermeture : le wizard n'est plus ouvert.
     */
    @Override
    public void dispose() {
        WizardManager.getInstance().oublier(this);
        super.dispose();
    }
}
