package fr.valtetro.sudoku.comm.maj;

import java.io.Serializable;

public class PluginBean implements Serializable
{
    private static final long serialVersionUID = -6340132885248224849L;

    /**
     * Name and version are set only by the constructor or the setters and may be null.
     */
    private String            mNom             = null;
    private String            mVersion         = null;
    private byte[]            mContenu         = null;

    public PluginBean(final String pNom, final String pVersion) {
        mNom = pNom;
        mVersion = pVersion;
    }

    /**
     * @return Returns the nom.
     */
    public String getNom() {
        return mNom;
    }
    /**
     * @param pNom The nom to set.
     */
    public void setNom(final String pNom) {
        mNom = pNom;
    }
    /**
     * @return Returns the version.
     */
    public String getVersion() {
        return mVersion;
    }
    /**
     * @param pVersion The version to set.
     */
    public void setVersion(final String pVersion) {
        mVersion = pVersion;
    }
    /**
     * @return Returns the contenu.
     */
    public byte[] getContenu() {
        return mContenu;
    }
    /**
     * @param pContenu The contenu to set.
     */
    public void setContenu(final byte[] pContenu) {
        // Keeps the caller's array itself, not a copy, so later writes to that array change this
        // bean.
        mContenu = pContenu;
    }

    /**
     * Builds the name as nom_version.jar. For example, nom "grille" and version "1.2" give
     * "grille_1.2.jar". A null part is written as "null".
     */
    public String getNomFichier() {

        return getNom() + "_" + getVersion() + ".jar";
    }

    /**
     * Prints the content length rather than the bytes, and "null" when no content is set.
     */
    public String toString() {
        return "PluginBean[" + //
        "nom=" + mNom + //
        ",version=" + mVersion + //
        ",taille=" + (mContenu == null ? "null" : mContenu.length) + //
        "]";
    }
}
