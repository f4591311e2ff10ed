package fr.valtetro.framework.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Action de menu ou de barre d'outils, dont les textes sont des clés de messages.
 */
public abstract class ActionSwtAbstract extends Action {

    /**
     * @param pId
     *            id de l'action
     * @param pImage
     *            nom du fichier de l'icône, ou null
     * @param pCleTexte
     *            clé du texte, ou null
     * @param pCleTooltip
     *            clé de l'info-bulle, ou null
     */
    public ActionSwtAbstract(String pId, String pImage, String pCleTexte, String pCleTooltip) {
        setId(pId);
        if (pImage != null) {
            Image vImage = SWTResourceManager.getImage(pImage);
            if (vImage != null) {
                setImageDescriptor(ImageDescriptor.createFromImage(vImage));
            }
        }
        if (pCleTexte != null) {
            setText(Messages.getMessage(pCleTexte));
        }
        if (pCleTooltip != null) {
            setToolTipText(Messages.getMessage(pCleTooltip));
        }
    }

    /**
     * Pose une question fermée à l'utilisateur.
     * 
     * @param pCleQuestion
     *            clé de la question
     * @return vrai si l'utilisateur répond oui
     */
    protected boolean poseQuestion(String pCleQuestion) {
        return StaticElementsFactory.poseQuestion(pCleQuestion);
    }
}
