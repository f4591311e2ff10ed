/*
 * Remplaçant simple (stand-in) du serveur de jeu, qui ne fait pas partie du projet : classements
 * calculés à partir des comptes gardés en mémoire.
 */
package fr.valtetro.sudoku.stub.serveur;

import fr.valtetro.sudoku.comm.JoueurClassementBean;
import fr.valtetro.sudoku.comm.amiignore.TypeListe;
import fr.valtetro.sudoku.comm.infos.ClassementBean;
import fr.valtetro.sudoku.common.bean.Difficulte;
import fr.valtetro.sudoku.common.bean.TailleGrille;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Classements des tournois, des duels et de popularité.
 */
public final class Classements {

    private Classements() {
    }

    /**
     * Classement des tournois : les joueurs qui ont des points, par points décroissants.
     * @param pComptes les comptes
     * @param pTaille une taille ou TOUS
     * @param pDifficulte une difficulté ou TOUS
     * @return la liste triée
     */
    public static List<JoueurClassementBean> getTournois(final Collection<Compte> pComptes,
            final TailleGrille pTaille, final Difficulte pDifficulte) {
        List<JoueurClassementBean> vListe = new ArrayList<JoueurClassementBean>();
        for (Compte vCompte : pComptes) {
            int vPoints = vCompte.getPointsTournois(pTaille, pDifficulte);
            if (vPoints > 0) {
                vListe.add(new JoueurClassementBean(vCompte.getPseudo(), vPoints));
            }
        }
        return trier(vListe);
    }

    /**
     * Classement des duels : les joueurs qui ont joué au moins une partie.
     * @param pComptes les comptes
     * @return la liste triée
     */
    public static List<JoueurClassementBean> getDuels(final Collection<Compte> pComptes) {
        List<JoueurClassementBean> vListe = new ArrayList<JoueurClassementBean>();
        for (Compte vCompte : pComptes) {
            if (vCompte.getNbDuels() > 0) {
                vListe.add(new JoueurClassementBean(vCompte.getPseudo(), vCompte.getPointsDuels()));
            }
        }
        return trier(vListe);
    }

    /**
     * Classement de popularité de tous les joueurs : chaque liste d'amis où il figure compte
     * AMI (+1), chaque liste d'ignorés IGNORE (-2).
     * @param pComptes les comptes
     * @return la liste triée
     */
    public static List<JoueurClassementBean> getPopularite(final Collection<Compte> pComptes) {
        List<JoueurClassementBean> vListe = new ArrayList<JoueurClassementBean>();
        for (Compte vCompte : pComptes) {
            int vPoints = 0;
            for (Compte vAutre : pComptes) {
                if (vAutre.getAmis().contains(vCompte.getPseudo())) {
                    vPoints += TypeListe.AMI.getFacteurPourPopularite();
                }
                if (vAutre.getIgnores().contains(vCompte.getPseudo())) {
                    vPoints += TypeListe.IGNORE.getFacteurPourPopularite();
                }
            }
            vListe.add(new JoueurClassementBean(vCompte.getPseudo(), vPoints));
        }
        return trier(vListe);
    }

    /**
     * Place d'un joueur dans un classement (les ex aequo partagent la place).
     * @param pListe le classement trié
     * @param pPseudo le pseudo
     * @return la place, le nombre de classés et les points, ou null si le joueur n'est pas classé
     */
    public static ClassementBean getClassement(final List<JoueurClassementBean> pListe, final String pPseudo) {
        int vPosition = 0;
        for (int i = 0; i < pListe.size(); i++) {
            JoueurClassementBean vJoueur = pListe.get(i);
            if (i == 0 || vJoueur.getPoints() != pListe.get(i - 1).getPoints()) {
                vPosition = i + 1;
            }
            if (vJoueur.getPseudo().equals(pPseudo)) {
                ClassementBean vClassement = new ClassementBean();
                vClassement.setClassement(vPosition);
                vClassement.setTotal(pListe.size());
                vClassement.setPoints(vJoueur.getPoints());
                return vClassement;
            }
        }
        return null;
    }

    private static List<JoueurClassementBean> trier(final List<JoueurClassementBean> pListe) {
        pListe.sort(Comparator.comparingInt(JoueurClassementBean::getPoints).reversed());
        return pListe;
    }
}
