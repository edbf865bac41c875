// Stand-in for the maker's torn.prefs library: told when a value of a preferences node changes.
package torn.prefs;

import java.util.EventListener;

public interface PreferenceChangeListener extends EventListener
{
    public void preferenceChange(PreferenceChangeEvent e);
}
