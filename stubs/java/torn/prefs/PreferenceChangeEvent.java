// Stand-in for the maker's torn.prefs library: the change of one key's value in a preferences node (the event's source).
package torn.prefs;

import java.util.EventObject;

public class PreferenceChangeEvent extends EventObject
{
    private final String key;

    public PreferenceChangeEvent(Preferences node, String key)
    {
        super(node);
        this.key = key;
    }

    public String getKey()
    {
        return key;
    }
}
