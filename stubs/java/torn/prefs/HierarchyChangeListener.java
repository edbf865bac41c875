// Stand-in for the maker's torn.prefs library: told when nodes are added to or removed from a preferences node.
package torn.prefs;

import java.util.EventListener;

public interface HierarchyChangeListener extends EventListener
{
    public void nodeAdded(Preferences parent, String name);
}
