package fr.valtetro.framework.client.presentation;

import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.presentation.form.ErreurValidation;
import fr.valtetro.framework.client.presentation.form.FormInterface;
import fr.valtetro.framework.client.presentation.form.ResultatValidationFormInterface;
import fr.valtetro.framework.client.presentation.util.PopupFactory;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Écouteur de widget qui lance une action par le {@link Coordinateur}. Avec un formulaire, la
 * saisie est d'abord validée : si elle est invalide, les erreurs sont affichées et l'action n'est
 * pas lancée. Avec une clé de question, l'action n'est lancée que si l'utilisateur répond oui.
 */
public class ControleurListener implements Listener, SelectionListener, IDoubleClickListener {
    private final Class<? extends ActionInterface> mAction;
    private FormInterface mForm;
    private String mCleQuestion;
    private Object mParametre;

    /**
     * @param pAction
     *            action lancée sans paramètre
     */
    public ControleurListener(Class<? extends ActionInterface> pAction) {
        mAction = pAction;
    }

    /**
     * @param pAction
     *            action lancée avec les données du formulaire
     * @param pForm
     *            formulaire validé avant l'action
     */
    public ControleurListener(Class<? extends ActionInterface> pAction, FormInterface pForm) {
        mAction = pAction;
        mForm = pForm;
    }

    /**
     * @param pAction
     *            action lancée sans paramètre
     * @param pCleQuestion
     *            clé de la question de confirmation
     */
    public ControleurListener(Class<? extends ActionInterface> pAction, String pCleQuestion) {
        mAction = pAction;
        mCleQuestion = pCleQuestion;
    }

    /**
     * @param pAction
     *            action lancée avec ce paramètre
     * @param pParametre
     *            paramètre de l'action
     */
    public ControleurListener(Class<? extends ActionInterface> pAction, Object pParametre) {
        mAction = pAction;
        mParametre = pParametre;
    }

    /** @param pEvent l'évènement, éventuellement null */
    @Override
    public void handleEvent(Event pEvent) {
        executer();
    }

    /** Une zone de texte ne lance l'action que par sa sélection par défaut (Entrée). */
    @Override
    public void widgetSelected(SelectionEvent pEvent) {
        if (!(pEvent.widget instanceof Text)) {
            executer();
        }
    }

    @Override
    public void widgetDefaultSelected(SelectionEvent pEvent) {
        executer();
    }

    @Override
    public void doubleClick(DoubleClickEvent pEvent) {
        executer();
    }

    /**
     * Valide le formulaire ou pose la question, puis lance l'action.
     */
    private void executer() {
        Object vParametre = mParametre;
        if (mForm != null) {
            // La validation n'est faite qu'une fois : celle du chat retient les messages acceptés.
            ResultatValidationFormInterface vResultat = mForm.valider();
            if (!vResultat.isValide()) {
                afficherErreurs(vResultat);
                return;
            }
            vParametre = mForm.getFormBean();
        }
        if (mCleQuestion != null && !StaticElementsFactory.poseQuestion(mCleQuestion)) {
            return;
        }
        Coordinateur.getInstance().executerAction(mAction, vParametre);
    }

    /**
     * Affiche les erreurs de validation puis donne le focus au premier champ en erreur.
     */
    private static void afficherErreurs(ResultatValidationFormInterface pResultat) {
        StringBuilder vErreurs = new StringBuilder();
        for (ErreurValidation vErreur : pResultat.getErreurs()) {
            vErreurs.append(vErreurs.length() == 0 ? "" : "\n").append(vErreur.getMessage());
        }
        PopupFactory.getInstance().messageErreur("ControleurListener.erreurValidation.titre",
                "ControleurListener.erreurValidation.message", vErreurs.toString());
        Control vChamp = pResultat.getChampPourFocus();
        if (vChamp != null && !vChamp.isDisposed()) {
            vChamp.setFocus();
        }
    }
}
