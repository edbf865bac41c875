// Stand-in for the maker's torn.omea.gui library: a selector's popup menu for an object and its double-click action.
package torn.omea.gui.selectors;

import java.awt.Point;

import javax.swing.JPopupMenu;

public abstract class SelectorPopupHandler<T>
{
    /** The menu to show for <code>object</code> at <code>location</code>, or null for none. */
    public JPopupMenu createMenuForObject(T object, Point location)
    {
        return null;
    }

    public void performDoubleClick(T object)
    {
    }
}
