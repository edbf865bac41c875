// Stand-in for the maker's torn.prefs library: the definition (metadata) of a preferences node, read by PreferencesExchanger.
package torn.prefs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NodeDescription
{
    final String name;
    final List<NodeDescription> children = new ArrayList<NodeDescription>();
    final Map<String, Object> values = new LinkedHashMap<String, Object>();

    NodeDescription(String name)
    {
        this.name = name;
    }

    /**
     *  A new tree of nodes as described, each holding its keys' default values.
     */
    public Preferences createPreferences()
    {
        return new Preferences(null, this);
    }
}
