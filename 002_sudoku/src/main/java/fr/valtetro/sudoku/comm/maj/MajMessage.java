/*
 * Carries a list of plugin descriptions (name, version, jar bytes) as one message. The list is
 * stored and returned as the same reference, with no copy made.
 */
package fr.valtetro.sudoku.comm.maj;

import fr.valtetro.sudoku.comm.MessageAbstract;

import java.util.List;

public class MajMessage extends MessageAbstract
{
    private static final long serialVersionUID = -6144053555420288622L;

    /**
     * Starts null, so getPlugins returns null and toString prints plugins=null until setPlugins is
     * called.
     */
    private List<PluginBean>  mPlugins         = null;

    /**
     * @return Returns the plugins.
     */
    public List<PluginBean> getPlugins() {
        return mPlugins;
    }
    /**
     * @param pPlugins The plugins to set.
     */
    public void setPlugins(final List<PluginBean> pPlugins) {
        mPlugins = pPlugins;
    }
    public String toString() {
        // CHECKSTYLE:OFF
        return "MajMessage[plugins=" + mPlugins + "]";
        // CHECKSTYLE:ON
    }

}
