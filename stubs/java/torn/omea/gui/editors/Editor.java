// Stand-in for the maker's torn.omea.gui library: an editor of the item a selector selects (started, stopped, cancelled).
package torn.omea.gui.editors;

import java.awt.Component;

public interface Editor
{
    Component getPane();

    /** Shows <code>item</code> for editing (null: nothing). */
    void startEditing(Object item);
}
