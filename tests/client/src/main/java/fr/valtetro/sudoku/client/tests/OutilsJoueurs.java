package fr.valtetro.sudoku.client.tests;

import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.client.presentation.ApplicationActionBarAdvisor;
import fr.valtetro.sudoku.common.bean.BeanAvecPseudoInterface;

/**
 * Outils des tests des amis, des informations et des classements : les actions du menu, les
 * lignes et le menu contextuel d'une table de joueurs, les valeurs et les champs d'une vue, un
 * évènement de glisser-déposer.
 */
public class OutilsJoueurs {

    /**
     * @return l'action de cette classe dans la barre de menus
     */
    public static <T> T action(Class<T> pClasse) {
        IContributionManager vBarre = ((MenuManager) ApplicationActionBarAdvisor.getInstance().getClassementsMenu().getParent()).getParent();
        T vAction = chercherAction(vBarre, pClasse);
        assertNotNull(pClasse.getSimpleName(), vAction);
        return vAction;
    }

    private static <T> T chercherAction(IContributionManager pMenu, Class<T> pClasse) {
        for (IContributionItem vItem : pMenu.getItems()) {
            if (vItem instanceof ActionContributionItem && pClasse.isInstance(((ActionContributionItem) vItem).getAction())) {
                return pClasse.cast(((ActionContributionItem) vItem).getAction());
            }
            if (vItem instanceof IMenuManager) {
                T vAction = chercherAction((IMenuManager) vItem, pClasse);
                if (vAction != null) {
                    return vAction;
                }
            }
        }
        return null;
    }

    /**
     * @return la vue ouverte de ces ids, après l'avoir attendue
     */
    public static IViewPart vue(String pId, String pIdSecondaire) {
        Outils.attendre("vue " + pId, () -> Outils.getPage().findViewReference(pId, pIdSecondaire) != null
                        && Outils.getPage().findViewReference(pId, pIdSecondaire).getView(false) != null);
        return Outils.getPage().findViewReference(pId, pIdSecondaire).getView(false);
    }

    /**
     * @return la première table de la vue
     */
    public static Table table(IViewPart pVue) {
        Table[] vTable = new Table[1];
        Outils.attendre("table de la vue " + pVue.getTitle(),
                        () -> (vTable[0] = EnLigne.chercher(EnLigne.getComposite(pVue), Table.class, vT -> !vT.isDisposed())) != null);
        return vTable[0];
    }

    /**
     * @return les pseudos des lignes de la table, dans l'ordre affiché
     */
    public static List<String> pseudos(Table pTable) {
        List<String> vPseudos = new ArrayList<>();
        for (TableItem vLigne : pTable.getItems()) {
            vPseudos.add(((BeanAvecPseudoInterface) vLigne.getData()).getPseudo());
        }
        return vPseudos;
    }

    /**
     * @return la ligne de ce joueur, après l'avoir attendue
     */
    public static TableItem ligne(Table pTable, String pPseudo) {
        Outils.attendre("ligne " + pPseudo, () -> pseudos(pTable).contains(pPseudo));
        return pTable.getItem(pseudos(pTable).indexOf(pPseudo));
    }

    /**
     * Sélectionne la ligne du joueur, ouvre le menu contextuel de la table et choisit l'entrée de
     * ce libellé.
     */
    public static void menu(Table pTable, String pPseudo, String pCleEntree) {
        pTable.setSelection(ligne(pTable, pPseudo));
        EnLigne.choisirDansLeMenu(pTable, Messages.getMessage(pCleEntree));
    }

    /**
     * @return le texte du composant qui suit le libellé de cette clé dans la vue (sa valeur)
     */
    public static String valeur(IViewPart pVue, String pCleLibelle) {
        Control vValeur = suivant(EnLigne.getComposite(pVue), pCleLibelle);
        return vValeur instanceof Text ? ((Text) vValeur).getText() : ((Label) vValeur).getText();
    }

    /**
     * @return le composant qui suit le libellé de cette clé (son champ ou sa valeur)
     */
    public static Control suivant(Composite pParent, String pCleLibelle) {
        Label vLibelle = EnLigne.chercher(pParent, Label.class, vL -> vL.getText().equals(Messages.getMessage(pCleLibelle)));
        assertNotNull(pCleLibelle, vLibelle);
        Control[] vFreres = vLibelle.getParent().getChildren();
        for (int i = 0; i < vFreres.length - 1; i++) {
            if (vFreres[i] == vLibelle) {
                return vFreres[i + 1];
            }
        }
        throw new AssertionError("rien après " + pCleLibelle);
    }

    /**
     * @return le champ de saisie qui suit le libellé de cette clé
     */
    public static Text champ(Composite pParent, String pCleLibelle) {
        Control vChamp = suivant(pParent, pCleLibelle);
        return vChamp instanceof Text ? (Text) vChamp : EnLigne.chercher((Composite) vChamp, Text.class, vT -> true);
    }

    /**
     * Comme Outils.repondre, pour le prochain dialogue de ce titre seulement (le bouton OK d'un
     * autre dialogue ouvert peut être « Valider ») : ses textes sont retenus, son bouton OK pressé.
     * Le guet cesse quand mRepondu passe à vrai.
     */
    public static Outils.Reponse repondreOk(String pCleTitre) {
        Outils.Reponse vReponse = new Outils.Reponse();
        Runnable[] vGuetteur = new Runnable[1];
        vGuetteur[0] = () -> {
            Shell vDialogue = vReponse.mRepondu ? null : EnLigne.getShell(Messages.getMessage(pCleTitre));
            if (vDialogue != null) {
                EnLigne.chercher(vDialogue, Label.class, vL -> !vReponse.mTextes.add(vL.getText()));
                vReponse.mRepondu = true;
                EnLigne.cliquer(vDialogue, IDialogConstants.OK_LABEL);
            } else if (!vReponse.mRepondu) {
                Display.getCurrent().timerExec(50, vGuetteur[0]);
            }
        };
        Display.getCurrent().timerExec(50, vGuetteur[0]);
        return vReponse;
    }

    /**
     * @return un évènement de glisser-déposer de cette classe (DragSourceEvent, DropTargetEvent)
     *         sur ce composant, opération « déplacer »
     */
    public static <T> T evenementDnd(Class<T> pClasse, Control pControle) {
        try {
            Class<?> vClasseDnd = Class.forName("org.eclipse.swt.dnd.DNDEvent", true, Control.class.getClassLoader());
            Constructor<?> vConstructeur = vClasseDnd.getDeclaredConstructor();
            vConstructeur.setAccessible(true);
            Event vEvent = (Event) vConstructeur.newInstance();
            vEvent.widget = pControle;
            vEvent.display = pControle.getDisplay();
            vEvent.detail = org.eclipse.swt.dnd.DND.DROP_MOVE;
            vEvent.doit = true;
            return pClasse.getConstructor(vClasseDnd).newInstance(vEvent);
        } catch (ReflectiveOperationException vEx) {
            throw new IllegalStateException(vEx);
        }
    }
}
