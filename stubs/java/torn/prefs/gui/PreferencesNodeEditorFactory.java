// Stand-in for the maker's torn.prefs library: makes the editor of a preferences node from its description.
package torn.prefs.gui;

import torn.prefs.NodeDescription;

public interface PreferencesNodeEditorFactory
{
    /**
     *  @return the node's editor, or null when the node has none
     */
    public PreferencesNodeEditor createEditor(NodeDescription node);
}
