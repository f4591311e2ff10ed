/*
 * A reply to a room access request. The room id is given to the constructor, then a code string
 * and a delay before start are filled through setters.
 */
package fr.valtetro.sudoku.comm.salle;

public class ReponseAccesSalleMessage extends SalleMessageAbstract
{
    private static final long serialVersionUID = -4735218604946799203L;

    /**
     * Each code constant holds a string equal to its own name. setCode accepts any string, so a
     * receiver checks the code against these constants.
     */
    public static final String CODE_OK_EN_COURS   = "CODE_OK_EN_COURS";
    public static final String CODE_OK_BIENTOT    = "CODE_OK_BIENTOT";
    public static final String CODE_DEJA_JOUE     = "CODE_DEJA_JOUE";
    public static final String CODE_TROP_TARD     = "CODE_TROP_TARD";

    /**
     * Defaults to 0 until setDelaiAvantDebut is called. toString leaves it out.
     */
    private long               mDelaiAvantDebut = 0L;
    /**
     * Stays null until setCode is called.
     */
    private String             mCode            = null;

    public ReponseAccesSalleMessage(String pSalleId) {
        super(pSalleId);
    }

    /**
     * @return Returns the delaiAvantDebut.
     */
    public long getDelaiAvantDebut() {
        return mDelaiAvantDebut;
    }
    /**
     * @param pDelaiAvantDebut The delaiAvantDebut to set.
     */
    public void setDelaiAvantDebut(final long pDelaiAvantDebut) {
        mDelaiAvantDebut = pDelaiAvantDebut;
    }
    /**
     * @return Returns the code.
     */
    public String getCode() {
        return mCode;
    }
    /**
     * @param pCode The code to set.
     */
    public void setCode(final String pCode) {
        mCode = pCode;
    }
    public String toString() {
        return "ReponseAccesSalleMessage[salleId=" + getSalleId() + ",code=" + mCode + "]";
    }

}
