package fr.valtetro.sudoku.client.presentation.util;

/**
 * Interface récensant les propriétés de l'application 
 * pouvant être sauvegardées.
 */
public interface PreferencesConstantes {

	// Clés de sauvegarde ------------------------------------------------

	/** Clé de la langue de l'utilisateur. */
	String CLE_LANGUE = "CLE_LANGUE";
	
	/** Clé de sauvegarde de l'identifiant */
	String CLE_SAUVEGARDER_IDENTIFIANT ="CLE_SAUVEGARDER_IDENTIFIANT";
	
	/** Clé de sauvegarde du mot de passe */
	String CLE_MOT_DE_PASSE = "CLE_MOT_DE_PASSE";
	
	/** Clé de sauvegarde de la cle de sauvegarde du mot de passe */
	String CLE_SAUVEGARDER_MOT_DE_PASSE = "CLE_SAUVEGARDER_MOT_DE_PASSE";
	
	/**
	 * La clé ci-dessous doit toujours être utilisée pour sauvegarder l'identifiant.
	 * @see CLE_SAUVEGARDER_IDENTIFIANT 
	 */
	String CLE_IDENTIFIANT = "CLE_IDENTIFIANT";
	
	/** Connexion automatique au salon */
	String CLE_CONNEXION_AUTOMATIQUE = "CLE_CONNEXION_AUTOMATIQUE";
	
	/** Filtre portant sur les états des salles */
	String CLE_FILTRER_SALLES_COMMENCE = "CLE_FILTRER_SALLES_COMMENCE";
	
	/** Filtre portant sur les états des salles */
	String CLE_FILTRER_SALLES_NON_COMMENCE = "CLE_FILTRER_SALLES_NON_COMMENCE";
	
	/** Clé de sauvegarde de la taille de la grille choisie mainteneant */
	String CLE_TAILLE_GRILLE = "CLE_TAILLE_GRILLE";
	
	/** Clé de sauvegarde de la difficulté la plus récente */
	String CLE_DIFFICULTE_GRILLE = "CLE_DIFFICULTE_GRILLE";
	
	/** Clé de sauvegarde du nombre de grilles à imprimer */
	String CLE_IMPRESSION_NB_GRILLES = "CLE_IMPRESSION_NB_GRILLES";
	
	/** Clé de sauvegarde du nombre de copies d'une grille à imprimer */
	String CLE_IMPRESSION_NB_COPIES = "CLE_IMPRESSION_NB_COPIES";
	
	/** Ecran à l'ouverture : JeuSeul, JeuSurInternet, Accueil */
	String CLE_A_L_OUVERTURE = "CLE_A_L_OUVERTURE";
	/** @see CLE_A_L_OUVERTURE */
	String VALEUR_A_L_OUVERTURE_ACCUEIL = "accueil";
	/** @see CLE_A_L_OUVERTURE */
	String VALEUR_A_L_OUVERTURE_JEU_SUR_INTERNET = "jeuSurInternet";
	/** @see CLE_A_L_OUVERTURE */
	String VALEUR_A_L_OUVERTURE_JEU_SEUL = "jeuSeul";
	
	/** Connexion automatique au chat global */
	String CLE_CHAT_GLOBAL_CONNEXION = "CLE_CHAT_GLOBAL_CONNEXION";
	
	/** Couleur du chat global */
	String CLE_CHAT_GLOBAL_COULEUR = "CLE_CHAT_GLOBAL_COULEUR";
	
	/** Eviter d'avoir trop de message */
	String CLE_CHAT_GLOBAL_CACHER_JOINT_QUITTE = "CLE_CHAT_GLOBAL_CACHER_JOINT_QUITTE";
	
	/** Le focus passe automatiquement aux cases vides qui sont aux alentours */
	String CLE_GRILLE_AUTO_FOCUS = "CLE_AUTO_FOCUS";
	
	/** certains boutons sont ordonnés de 1 à 9 et d'autre de 9 à 1 */
	String CLE_GRILLE_ORDONNER_VALEURS = "CLE_ORDONNER_VALEURS";
	
	/** Autorisation ou non des doublons */
	String CLE_GRILLE_AUTORISER_DOUBLONS = "CLE_GRILLE_AUTORISER_DOUBLONS";
	
	// preferences du jeu
	/** Couleur du fond des cases de numéro fixe */
	String CLE_GRILLE_COULEUR_FOND_FIXE = "CLE_GRILLE_COULEUR_FOND_FIXE";
	/**
	 * The string values, not the constant names, are the keys saved in the store. Changing one
	 * loses whatever was saved under the old text. These colour keys hold "r:g:b" text and are
	 * read with Preferences.getRGB.
	 */
	String CLE_GRILLE_COULEUR_POLICE_FIXE = "CLE_GRILLE_COULEUR_POLICE_FIXE";
	/**
	 * Variable cells default to a white background and 80,80,255 text.
	 */
	String CLE_GRILLE_COULEUR_FOND_VARIABLE = "CLE_GRILLE_COULEUR_FOND_VARIABLE";
	String CLE_GRILLE_COULEUR_POLICE_VARIABLE = "CLE_GRILLE_COULEUR_POLICE_VARIABLE";
	/**
	 * Memo cells default to a white background and 200,80,200 text.
	 */
	String CLE_GRILLE_COULEUR_FOND_MEMO = "CLE_GRILLE_COULEUR_FOND_MEMO";
	String CLE_GRILLE_COULEUR_POLICE_MEMO = "CLE_GRILLE_COULEUR_POLICE_MEMO";
	
	/**
	 * A won duel defaults to a 160,255,160 background and black text.
	 */
	String CLE_GRILLE_COULEUR_FOND_DUEL_GAGNE = "CLE_GRILLE_COULEUR_FOND_DUEL_GAGNE";
	String CLE_GRILLE_COULEUR_POLICE_DUEL_GAGNE = "CLE_GRILLE_COULEUR_POLICE_DUEL_GAGNE";
	/**
	 * A lost duel defaults to a 255,160,160 background and black text.
	 */
	String CLE_GRILLE_COULEUR_FOND_DUEL_PERDU = "CLE_GRILLE_COULEUR_FOND_DUEL_PERDU";
	String CLE_GRILLE_COULEUR_POLICE_DUEL_PERDU = "CLE_GRILLE_COULEUR_POLICE_DUEL_PERDU";
	
	
	// Préférences pour filtres de la salle d'attente
	/** filtrer les salles auxquelles je participe ou mes amis */
	String CLE_FILTRER_JOUEURS_SALLE_AMIS_ET_MOI = "CLE_FILTRER_JOUEURS_SALLE_AMIS_ET_MOI";
	/** filtrer les salles où il n'y a pas encore de vainqueur */
	String CLE_FILTRER_JOUEURS_SALLE_AYANT_FINI = "CLE_FILTRER_JOUEURS_SALLE_AYANT_FINI";
	/**
	 * The stored key text differs from the constant name. Both must stay as they are for saved
	 * values to keep matching.
	 */
	String CLE_FILTRER_AMIS_NON_CONNECTES = "CLE_FILTRER_AMIS_CONNECTES";
	
	// preference qui permet de sauver l'information de ne plus poser de question
	String CLE_NE_PLUS_POSER_QUESTION_FERMETURE_APPLI = "CLE_NE_PLUS_POSER_QUESTION_FERMETURE_APPLI";
	/**
	 * No default is registered for these flags or for the help flags below, so the store's own
	 * boolean default applies until they are set.
	 */
	String CLE_NE_PLUS_POSER_QUESTION_DECONNEXION = "CLE_NE_PLUS_POSER_QUESTION_DECONNEXION";
	
	
	// preference permettant la gestion de l'écran d'aide à la premiere visite
	String CLE_VU_AIDE_ACCUEIL = "CLE_VU_AIDE_ACCUEIL";	
	/**
	 * Each screen has its own flag, so marking one help screen as seen leaves the others
	 * unaffected.
	 */
	String CLE_VU_AIDE_JEU_SUR_INTERNET = "CLE_VU_AIDE_JEU_SUR_INTERNET";
	String CLE_VU_AIDE_TOURNOIS = "CLE_VU_AIDE_TOURNOIS";
	String CLE_VU_AIDE_DUELS = "CLE_VU_AIDE_DUELS";
	
}
