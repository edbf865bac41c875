// Stand-in for the maker's torn.prefs library: the definition (metadata) of a preferences node, read by PreferencesExchanger.
package torn.prefs;

public class NodeDescription
{
    /**
     *  A new node described by this description, with no values set.
     */
    public Preferences createPreferences()
    {
        return new Preferences(null, this);
    }
}
