// Stand-in for the maker's torn.prefs library: reads the definition of the preferences tree from an XML document.
package torn.prefs;

import java.io.IOException;
import java.io.InputStream;

import torn.util.FileFormatException;

public class PreferencesExchanger
{
    private static final PreferencesExchanger globalInstance = new PreferencesExchanger();

    private boolean lenient = false;

    public static PreferencesExchanger getGlobalInstance()
    {
        return globalInstance;
    }

    /**
     *  @param lenient  true: parts of the document that are not understood are skipped
     */
    public void setLenient(boolean lenient)
    {
        this.lenient = lenient;
    }

    public NodeDescription loadPreferencesMetaData(InputStream in) throws IOException, FileFormatException
    {
        // pending: Start, preferences, texts, main window and menus
        return new NodeDescription();
    }
}
