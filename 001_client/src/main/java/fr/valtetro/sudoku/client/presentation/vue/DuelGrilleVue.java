/*
 * Grid view for a duel game, built on GrilleVueAbstract with DuelCelluleVariable cells. A value
 * entered in a cell goes through valideCellule, which marks the cell as waiting and sends an
 * EnvoyerEtatGrilleDuelAction; on each model change the view copies the per-cell state held by
 * DuelGrilleModele onto the variable cells. A lower group holds the result label, a new-game
 * button and a notice that another player wants a new game; etatDebut hides and resets it,
 * etatFini fills and shows it. The validate button stays disabled, and the quit button runs
 * QuitterDuelAction with a confirmation message key.
 */
package fr.valtetro.sudoku.client.presentation.vue;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.listener.SelectionListenerAbstract;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.sudoku.client.coordination.action.EnvoyerEtatGrilleDuelAction;
import fr.valtetro.sudoku.client.coordination.action.NouvellePartieDuelAction;
import fr.valtetro.sudoku.client.coordination.action.QuitterDuelAction;
import fr.valtetro.sudoku.client.coordination.formbean.EtatGrilleDuelFormBean;
import fr.valtetro.sudoku.client.coordination.modele.DuelGrilleModele;
import fr.valtetro.sudoku.client.presentation.composite.CelluleCompositeAbstract;
import fr.valtetro.sudoku.client.presentation.composite.CelluleVariable;
import fr.valtetro.sudoku.client.presentation.composite.DuelCelluleVariable;
import fr.valtetro.sudoku.client.presentation.dialog.aide.DuelAideDialog;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.client.presentation.util.PreferencesConstantes;
import fr.valtetro.sudoku.comm.duel.JoueurDuelBean;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import java.util.Collection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class DuelGrilleVue extends GrilleVueAbstract {

    /**
     * Identifier returned by getId.
     */
    public static final String ID = "c";

    private Label mResultatLabel;

    private Button mNouvellePartieButton;

    private Group mSuiteComposite;

    private Label mAutreJoueursSouhaiteContinuerLabel;

    @Override
    public DuelGrilleModele getModele() {
        return (DuelGrilleModele) super.getModele();
    }

    @Override
    protected CelluleCompositeAbstract creerCelluleVariable(
            GrilleVueAbstract pVue, int pLigne,
            int pColonne, Composite pComposite, TailleGrille pTailleGrille) {
        return new DuelCelluleVariable(this, pLigne, pColonne,
                pComposite, pTailleGrille);
    }

    @Override
    protected void creerComposantsBas(Composite pParent) {
        mSuiteComposite = StaticElementsFactory.getGroup(pParent,
                "DuelGrilleVue.suite.group");
        mSuiteComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
                false));
        mSuiteComposite.setLayout(new GridLayout(1, true));
        ajouteListenerPerdFocus(mSuiteComposite);

        mResultatLabel = StaticElementsFactory.getLabelGrasCentre(mSuiteComposite,
                null);
        mResultatLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
                false));

        mNouvellePartieButton = StaticElementsFactory.getButton(
                mSuiteComposite, "DuelGrilleVue.nouvellePartie.bouton");
        mNouvellePartieButton.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER,
                false, false));
        // Two listeners on one button: the first runs NouvellePartieDuelAction, the second
        // disables the button so the request cannot be sent twice; etatFini enables it again.
        mNouvellePartieButton.addSelectionListener(new ControleurListener(
                NouvellePartieDuelAction.class));
        mNouvellePartieButton.addSelectionListener(new SelectionListenerAbstract() {
            @Override
            protected void handle(SelectionEvent pEvent) {
                mNouvellePartieButton.setEnabled(false);
            }
        });

        mAutreJoueursSouhaiteContinuerLabel = StaticElementsFactory
                .getLabelGrasCentre(mSuiteComposite, null);
        mAutreJoueursSouhaiteContinuerLabel
                .setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
                        false));
    }

    @Override
    protected void creerBarreBoutons(Composite pParent) {
        super.creerBarreBoutons(pParent);
        // Disabled here and again in etatDebut.
        mValiderButton.setEnabled(false);
        // Quitting goes through the duel-specific action, with the confirmation message key passed
        // to the controller listener.
        mQuitterButton
                .addSelectionListener(new ControleurListener(
                        QuitterDuelAction.class,
                        "GrilleVue.quitter.confirmation"));
    }

    @Override
    protected synchronized void modeleChange(ModeleInterface pModele) {
        // The parent updates the grid first, then the duel states are laid over it.
        super.modeleChange(pModele);

        for (int i = 0; i < mCellules.length; i++) {
            CelluleCompositeAbstract[] vLigne = mCellules[i];
            for (int j = 0; j < vLigne.length; j++) {
                // Fixed cells are skipped; the cast holds because creerCelluleVariable only
                // creates DuelCelluleVariable cells.
                if (vLigne[j] instanceof CelluleVariable) {
                    DuelCelluleVariable vCellule = (DuelCelluleVariable) vLigne[j];
                    DuelGrilleModele.Etat vEtat = getModele().getEtat(i, j);
                    // A cell with no state in the model keeps its current display.
                    if (vEtat != null) {
                        vCellule.setEtat(vEtat.getCode(), vEtat.getValeur());
                    }
                }
            }
        }

        // Only ever set here, never cleared; etatDebut empties it for the next game.
        if (getModele().isAutreJoueursSouhaiteNouvellePartie()) {
            mAutreJoueursSouhaiteContinuerLabel
                    .setText(getMessage("DuelGrilleVue.autreJoueurSouhaiteContinuer.label"));
        }

        // Lays the whole tree out again so labels whose text just changed get the right size.
        getParent().layout(true, true);

        // Runs on every model change, but the preference flag lets the help dialog open only the
        // first time.
        afficherAidePremiereUtilisation(PreferencesConstantes.CLE_VU_AIDE_DUELS,
                new DuelAideDialog());
    }

    @Override
    protected void etatDebut() {
        super.etatDebut();
        // The result group is hidden for the whole game and shown only by etatFini.
        mSuiteComposite.setVisible(false);
        mValiderButton.setEnabled(false);
        mAutreJoueursSouhaiteContinuerLabel.setText("");
    }

    @Override
    protected void etatFini() {
        super.etatFini();
        // The result text is computed before the group becomes visible.
        setLabelResultat();
        mNouvellePartieButton.setEnabled(true);
        mSuiteComposite.setVisible(true);
    }

    /**
     * Finds this player's points by pseudo and takes every other player's points as the
     * opponent's; with more than two players the last one iterated wins that slot. Example: me 12,
     * opponent 9 gives the won message with 12 and 9; 9 and 12 gives the lost message; equal
     * points give the tie message without numbers.
     */
    private void setLabelResultat() {
        Collection<JoueurDuelBean> vListeJoueurs = getModele()
                .getListeJoueurs();
        int vPointsMoi = 0;
        int vPointsAdversaire = 0;
        for (JoueurDuelBean vJoueur : vListeJoueurs) {
            // Compared with the pseudo held in Contexte; a player with no matching entry keeps 0
            // points.
            if (vJoueur.getPseudo().equals(
                    Contexte.getInstance().getPseudo())) {
                vPointsMoi = vJoueur.getPoints();
            } else {
                vPointsAdversaire = vJoueur.getPoints();
            }
        }

        if (vPointsMoi > vPointsAdversaire) {
            mResultatLabel.setText(getMessage("DuelGrilleVue.resultatGagne.label",
                            vPointsMoi, vPointsAdversaire));
        } else if (vPointsMoi == vPointsAdversaire) {
            mResultatLabel.setText(getMessage("DuelGrilleVue.resultatExAequo.label"));
        } else {
            mResultatLabel.setText(getMessage("DuelGrilleVue.resultatPerdu.label",
                            vPointsMoi, vPointsAdversaire));
        }
    }

    /**
     * Builds the form bean from the cell's coordinates and the typed value, then hands it to the
     * coordinator.
     */
    public void valideCellule(DuelCelluleVariable pCellule, char pValeur) {
        EtatGrilleDuelFormBean vBean = new EtatGrilleDuelFormBean();
        vBean.setX(pCellule.getX());
        vBean.setY(pCellule.getY());
        vBean.setValeur(pValeur);

        // la cellule passe en attente de la reponse du serveur
        pCellule.setEtat(DuelCelluleVariable.ETAT_TMP);

        // Runs after the cell is marked, so the pending state is visible before any answer can
        // arrive.
        Coordinateur.getInstance().executerAction(
                EnvoyerEtatGrilleDuelAction.class, vBean);
    }

    @Override
    public String getId() {
        return ID;
    }
}
