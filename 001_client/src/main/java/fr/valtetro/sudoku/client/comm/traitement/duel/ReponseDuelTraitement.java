/*
 * Handles a refused reply to a duel proposal. An OK code is treated as a developer error, so only
 * refusal codes get this far. The handler clears the pending duel id when the reply matches it,
 * then maps the refusal code to a message key. It returns a composite result that closes the duel
 * proposal wizard and shows an information message, with the refusal reason as the message
 * parameter.
 */
package fr.valtetro.sudoku.client.comm.traitement.duel;

import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.MessageRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.client.comm.traitement.TraitementAbstract;
import fr.valtetro.sudoku.client.coordination.WizardsIdsInterface;
import fr.valtetro.sudoku.client.presentation.util.Contexte;
import fr.valtetro.sudoku.comm.duel.ReponseDuelMessage;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

public class ReponseDuelTraitement extends TraitementAbstract
{

    @Override
    public RetourInterface execute(final Object pParametre)
    {
        ReponseDuelMessage vMessage = (ReponseDuelMessage) pParametre;

        // An accepted reply is not expected here, so it raises DeveloppementException instead of
        // returning any result.
        if (ReponseDuelMessage.CODE_OK.equals(vMessage.getCode()))
        {
            throw new DeveloppementException("Etat non attendu...");
        }

        // On supprime l'ID du duel en cours seulement s'il correspond a la reponse
        String vDuelId = Contexte.getInstance().getDuelId();
        // If the context holds no duel id, equals(null) is false and nothing is cleared.
        if (vMessage.getDuelId().equals(vDuelId))
        {
            Contexte.getInstance().setDuelId(null);
        }

        String vCleLibelle = null;

        if (ReponseDuelMessage.CODE_KO_JOUEUR_INEXISTANT.equals(vMessage.getCode()))
        {
            vCleLibelle = "OptionsJeuWizardPage.joueurInexistant.reponse";
        }
        else if (ReponseDuelMessage.CODE_KO_PARTIE_EN_COURS.equals(vMessage.getCode()))
        {
            vCleLibelle = "OptionsJeuWizardPage.partieEnCours.reponse";
        }
        else if (ReponseDuelMessage.CODE_KO_IGNORE.equals(vMessage.getCode()))
        {
            vCleLibelle = "OptionsJeuWizardPage.ignore.reponse";
        }
        else if (ReponseDuelMessage.CODE_KO.equals(vMessage.getCode()))
        {
            // A null or empty reason (for example "") picks the plain refusal key. Any non-empty
            // reason picks the key whose text shows that reason.
            if ((vMessage.getRaison() != null) && (vMessage.getRaison().length() > 0))
            {
                vCleLibelle = "OptionsJeuWizardPage.refusRaison.reponse";
            }
            else
            {
                vCleLibelle = "OptionsJeuWizardPage.refus.reponse";
            }
        }
        else
        {
            // Any code without a branch above fails here, so a new refusal code needs its own key
            // mapping first.
            throw new DeveloppementException("Code non g\u00e9r\u00e9 : " + vMessage.getCode());
        }

        // The reason is always passed as the single parameter, even when it is null.
        MessageRetour vMessageRetour =
            new MessageRetour(MessageRetour.MESSAGE_INFORMATION, vCleLibelle, new Object[] { vMessage.getRaison() });

        FermeWizardRetour vFermeWizardRetour = new FermeWizardRetour(WizardsIdsInterface.PROPOSE_DUEL_ID);
        // Both results go out together, wizard closing listed first, so the proposal window closes
        // whenever the refusal is shown.
        return new CompositeRetour(new RetourInterface[] { vFermeWizardRetour, vMessageRetour });
    }
}
