/*
 * Tells the client which handler class goes with each incoming message class. The constructor
 * fills one HashMap with 40 fixed pairs of message class and Traitement class, and the eagerly
 * built singleton is the only instance. getTraitement then looks up the exact runtime class of a
 * received message. The map is private and is written only in the constructor, so every caller
 * sees the same fixed table.
 */
package fr.valtetro.sudoku.client.comm;

import fr.valtetro.framework.client.comm.TraitementInterface;
import fr.valtetro.framework.client.comm.TraitementRegistryInterface;
import fr.valtetro.sudoku.client.comm.traitement.ListesAmisIgnoresTraitement;
import fr.valtetro.sudoku.client.comm.traitement.MajTraitement;
import fr.valtetro.sudoku.client.comm.traitement.PopupTraitement;
import fr.valtetro.sudoku.client.comm.traitement.ReponseAuthentificationTraitement;
import fr.valtetro.sudoku.client.comm.traitement.ReponseClassementDuelsTraitement;
import fr.valtetro.sudoku.client.comm.traitement.ReponseClassementPopulariteTraitement;
import fr.valtetro.sudoku.client.comm.traitement.ReponseClassementTournoisTraitement;
import fr.valtetro.sudoku.client.comm.traitement.ReponseDetailsJoueurTraitement;
import fr.valtetro.sudoku.client.comm.traitement.ReponseInfosJoueurTraitement;
import fr.valtetro.sudoku.client.comm.traitement.ReponseInscriptionTraitement;
import fr.valtetro.sudoku.client.comm.traitement.ReponseModifierMdpTraitement;
import fr.valtetro.sudoku.client.comm.traitement.ReponseOuSontMesAmisTraitement;
import fr.valtetro.sudoku.client.comm.traitement.ReponseSauvegardeDetailsJoueurTraitement;
import fr.valtetro.sudoku.client.comm.traitement.ReponseStatistiquesTraitement;
import fr.valtetro.sudoku.client.comm.traitement.ReponseTempsResolutionTraitement;
import fr.valtetro.sudoku.client.comm.traitement.ResultatRechercheJoueurTraitement;
import fr.valtetro.sudoku.client.comm.traitement.chat.global.ConnexionChatGlobalTraitement;
import fr.valtetro.sudoku.client.comm.traitement.chat.global.DeconnexionChatGlobalTraitement;
import fr.valtetro.sudoku.client.comm.traitement.chat.global.EnvoieChatGlobalTraitement;
import fr.valtetro.sudoku.client.comm.traitement.chat.global.ListePseudosChatGlobalTraitement;
import fr.valtetro.sudoku.client.comm.traitement.chat.joueur.DeconnexionChatJoueurTraitement;
import fr.valtetro.sudoku.client.comm.traitement.chat.joueur.EnvoieChatJoueurTraitement;
import fr.valtetro.sudoku.client.comm.traitement.chat.joueur.JoueurNonConnecteTraitement;
import fr.valtetro.sudoku.client.comm.traitement.duel.DeconnexionDuelTraitement;
import fr.valtetro.sudoku.client.comm.traitement.duel.EtatGrilleDuelTraitement;
import fr.valtetro.sudoku.client.comm.traitement.duel.ListeJoueursDuelTraitement;
import fr.valtetro.sudoku.client.comm.traitement.duel.NouvellePartieDuelTraitement;
import fr.valtetro.sudoku.client.comm.traitement.duel.PartieDuelTraitement;
import fr.valtetro.sudoku.client.comm.traitement.duel.PartieFinieDuelTraitement;
import fr.valtetro.sudoku.client.comm.traitement.duel.ProposerDuelTraitement;
import fr.valtetro.sudoku.client.comm.traitement.duel.ReponseDuelTraitement;
import fr.valtetro.sudoku.client.comm.traitement.salle.ConnexionSalleTraitement;
import fr.valtetro.sudoku.client.comm.traitement.salle.DeconnexionSalleTraitement;
import fr.valtetro.sudoku.client.comm.traitement.salle.EtatGrilleSalleTraitement;
import fr.valtetro.sudoku.client.comm.traitement.salle.FinSalleTraitement;
import fr.valtetro.sudoku.client.comm.traitement.salle.ListeJoueursSalleTraitement;
import fr.valtetro.sudoku.client.comm.traitement.salle.PartieSalleTraitement;
import fr.valtetro.sudoku.client.comm.traitement.salle.ReponseAccesSalleTraitement;
import fr.valtetro.sudoku.client.comm.traitement.salle.ReponseListeSallesTraitement;
import fr.valtetro.sudoku.client.comm.traitement.salle.ReponsePartieFinieSalleTraitement;
import fr.valtetro.sudoku.comm.MessageInterface;
import fr.valtetro.sudoku.comm.PopupMessage;
import fr.valtetro.sudoku.comm.ReponseAuthentificationMessage;
import fr.valtetro.sudoku.comm.ReponseClassementDuelsMessage;
import fr.valtetro.sudoku.comm.ReponseClassementPopulariteMessage;
import fr.valtetro.sudoku.comm.ReponseClassementTournoisMessage;
import fr.valtetro.sudoku.comm.ReponseInscriptionMessage;
import fr.valtetro.sudoku.comm.ReponseStatistiquesMessage;
import fr.valtetro.sudoku.comm.ReponseTempsResolutionMessage;
import fr.valtetro.sudoku.comm.ResultatRechercheJoueurMessage;
import fr.valtetro.sudoku.comm.amiignore.ListesAmiIgnoreMessage;
import fr.valtetro.sudoku.comm.amiignore.ReponseOuSontMesAmisMessage;
import fr.valtetro.sudoku.comm.chat.global.ConnexionChatGlobalMessage;
import fr.valtetro.sudoku.comm.chat.global.DeconnexionChatGlobalMessage;
import fr.valtetro.sudoku.comm.chat.global.EnvoieChatGlobalMessage;
import fr.valtetro.sudoku.comm.chat.global.ListePseudosChatGlobalMessage;
import fr.valtetro.sudoku.comm.chat.joueur.DeconnexionChatJoueurMessage;
import fr.valtetro.sudoku.comm.chat.joueur.EnvoieChatJoueurMessage;
import fr.valtetro.sudoku.comm.chat.joueur.JoueurNonConnecteMessage;
import fr.valtetro.sudoku.comm.duel.DeconnexionDuelMessage;
import fr.valtetro.sudoku.comm.duel.EtatGrilleDuelMessage;
import fr.valtetro.sudoku.comm.duel.ListeJoueursDuelMessage;
import fr.valtetro.sudoku.comm.duel.NouvellePartieDuelMessage;
import fr.valtetro.sudoku.comm.duel.PartieDuelMessage;
import fr.valtetro.sudoku.comm.duel.PartieFinieDuelMessage;
import fr.valtetro.sudoku.comm.duel.ProposeDuelMessage;
import fr.valtetro.sudoku.comm.duel.ReponseDuelMessage;
import fr.valtetro.sudoku.comm.infos.ReponseDetailsJoueurMessage;
import fr.valtetro.sudoku.comm.infos.ReponseInfosJoueurMessage;
import fr.valtetro.sudoku.comm.infos.ReponseModifierMdpMessage;
import fr.valtetro.sudoku.comm.infos.ReponseSauvegardeDetailsJoueurMessage;
import fr.valtetro.sudoku.comm.maj.MajMessage;
import fr.valtetro.sudoku.comm.salle.ConnexionSalleMessage;
import fr.valtetro.sudoku.comm.salle.DeconnexionSalleMessage;
import fr.valtetro.sudoku.comm.salle.EtatGrilleSalleMessage;
import fr.valtetro.sudoku.comm.salle.FinSalleMessage;
import fr.valtetro.sudoku.comm.salle.ListeJoueursSalleMessage;
import fr.valtetro.sudoku.comm.salle.PartieSalleMessage;
import fr.valtetro.sudoku.comm.salle.ReponseAccesSalleMessage;
import fr.valtetro.sudoku.comm.salle.ReponseListeSallesMessage;
import fr.valtetro.sudoku.comm.salle.ReponsePartieFinieSalleMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Implémentation du registre des traitements associés à des messages du client.
 */
public class TraitementRegistry
implements TraitementRegistryInterface {
    /**
     * Built during class initialization, so the constructor has finished filling the map before
     * any thread can obtain the instance through getInstance. Typed by the interface, so callers
     * see only getTraitement.
     */
    private static final TraitementRegistryInterface SINGLETON = new TraitementRegistry();

    /**
     * Keys are concrete message classes; values are handler classes, not instances. Each key is
     * put once. A second put with the same key would silently replace the earlier handler.
     */
    private Map<Class<? extends MessageInterface>, Class<? extends TraitementInterface>> mTraitementParMessage = new HashMap<>();

    /**
     * Private so that SINGLETON stays the only instance. A new incoming message type needs one put
     * here; otherwise getTraitement returns null for it.
     */
    private TraitementRegistry() {
        // The order of the puts has no effect on lookups, since a HashMap keeps no order and all
        // 40 keys are distinct.
        mTraitementParMessage.put(ReponseAuthentificationMessage.class, ReponseAuthentificationTraitement.class);
        // The ChatGlobal entries for the message, disconnection and connection messages. Their
        // pseudo-list entry comes after the two Salle connection entries.
        mTraitementParMessage.put(EnvoieChatGlobalMessage.class, EnvoieChatGlobalTraitement.class);
        mTraitementParMessage.put(DeconnexionChatGlobalMessage.class, DeconnexionChatGlobalTraitement.class);
        mTraitementParMessage.put(ConnexionChatGlobalMessage.class, ConnexionChatGlobalTraitement.class);
        // Salle exit and entry. The other Salle entries (room list, player list, game, grid state,
        // finished game) follow after the player info entry.
        mTraitementParMessage.put(DeconnexionSalleMessage.class, DeconnexionSalleTraitement.class);
        mTraitementParMessage.put(ConnexionSalleMessage.class, ConnexionSalleTraitement.class);
        mTraitementParMessage.put(ListePseudosChatGlobalMessage.class, ListePseudosChatGlobalTraitement.class);
        mTraitementParMessage.put(ReponseInfosJoueurMessage.class, ReponseInfosJoueurTraitement.class);
        mTraitementParMessage.put(ReponseListeSallesMessage.class, ReponseListeSallesTraitement.class);
        mTraitementParMessage.put(ListeJoueursSalleMessage.class, ListeJoueursSalleTraitement.class);
        mTraitementParMessage.put(PartieSalleMessage.class, PartieSalleTraitement.class);
        mTraitementParMessage.put(EtatGrilleSalleMessage.class, EtatGrilleSalleTraitement.class);
        mTraitementParMessage.put(ReponsePartieFinieSalleMessage.class, ReponsePartieFinieSalleTraitement.class);
        // Message and handler names differ here (ListesAmiIgnore against ListesAmisIgnores). The
        // pairing is made by the class literals, not by matching names.
        mTraitementParMessage.put(ListesAmiIgnoreMessage.class, ListesAmisIgnoresTraitement.class);
        mTraitementParMessage.put(ReponseInscriptionMessage.class, ReponseInscriptionTraitement.class);
        mTraitementParMessage.put(ReponseAccesSalleMessage.class, ReponseAccesSalleTraitement.class);
        mTraitementParMessage.put(PopupMessage.class, PopupTraitement.class);
        // Names differ again: ProposeDuel against ProposerDuel. From here to NouvellePartieDuel,
        // the entries cover the Duel message classes.
        mTraitementParMessage.put(ProposeDuelMessage.class, ProposerDuelTraitement.class);
        mTraitementParMessage.put(ReponseDuelMessage.class, ReponseDuelTraitement.class);
        mTraitementParMessage.put(PartieDuelMessage.class, PartieDuelTraitement.class);
        mTraitementParMessage.put(EtatGrilleDuelMessage.class, EtatGrilleDuelTraitement.class);
        mTraitementParMessage.put(ListeJoueursDuelMessage.class, ListeJoueursDuelTraitement.class);
        mTraitementParMessage.put(PartieFinieDuelMessage.class, PartieFinieDuelTraitement.class);
        mTraitementParMessage.put(DeconnexionDuelMessage.class, DeconnexionDuelTraitement.class);
        mTraitementParMessage.put(NouvellePartieDuelMessage.class, NouvellePartieDuelTraitement.class);
        // FinSalle is registered apart from the other Salle entries. Its place in the list makes
        // no difference to the lookup.
        mTraitementParMessage.put(FinSalleMessage.class, FinSalleTraitement.class);
        mTraitementParMessage.put(MajMessage.class, MajTraitement.class);
        // Entries for the statistics, ranking, resolution-time and player-search replies, each
        // with its own handler class.
        mTraitementParMessage.put(ReponseStatistiquesMessage.class, ReponseStatistiquesTraitement.class);
        mTraitementParMessage.put(ReponseClassementPopulariteMessage.class, ReponseClassementPopulariteTraitement.class);
        mTraitementParMessage.put(ReponseTempsResolutionMessage.class, ReponseTempsResolutionTraitement.class);
        mTraitementParMessage.put(ResultatRechercheJoueurMessage.class, ResultatRechercheJoueurTraitement.class);
        mTraitementParMessage.put(ReponseClassementTournoisMessage.class, ReponseClassementTournoisTraitement.class);
        mTraitementParMessage.put(ReponseClassementDuelsMessage.class, ReponseClassementDuelsTraitement.class);
        // Entries for the ChatJoueur messages and the JoueurNonConnecte message, which sit in the
        // same chat.joueur packages.
        mTraitementParMessage.put(EnvoieChatJoueurMessage.class, EnvoieChatJoueurTraitement.class);
        mTraitementParMessage.put(DeconnexionChatJoueurMessage.class, DeconnexionChatJoueurTraitement.class);
        mTraitementParMessage.put(JoueurNonConnecteMessage.class, JoueurNonConnecteTraitement.class);
        // The remaining replies, from ReponseOuSontMesAmis down to ReponseModifierMdp, close the
        // table. Each still maps to a handler of the matching name.
        mTraitementParMessage.put(ReponseOuSontMesAmisMessage.class, ReponseOuSontMesAmisTraitement.class);
        mTraitementParMessage.put(ReponseDetailsJoueurMessage.class, ReponseDetailsJoueurTraitement.class);
        mTraitementParMessage.put(ReponseSauvegardeDetailsJoueurMessage.class, ReponseSauvegardeDetailsJoueurTraitement.class);
        mTraitementParMessage.put(ReponseModifierMdpMessage.class, ReponseModifierMdpTraitement.class);
    }

    /**
     * Returns the same registry on every call. The return type is the interface, so the concrete
     * map cannot be reached from outside.
     */
    public static final TraitementRegistryInterface getInstance() {
        return SINGLETON;
    }

    /**
     * Resolves by exact class equality through getClass(). A null message, an instance of a
     * subclass of a registered message, and any message class not listed above all get null, so
     * the caller must handle a null result.
     */
    @Override
    public Class<? extends TraitementInterface> getTraitement(MessageInterface pMessage) {
        // Checked first because pMessage.getClass() below would otherwise throw a
        // NullPointerException.
        if (pMessage == null) {
            return null;
        }

        // Example: a received PopupMessage yields PopupTraitement.class, while a
        // DemandeAuthentificationMessage, which has no entry here, yields null.
        return (mTraitementParMessage.get(pMessage.getClass()));
    }
}
