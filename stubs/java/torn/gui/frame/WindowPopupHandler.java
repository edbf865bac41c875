// Stand-in for the maker's torn.gui library: prepares a window that a WindowPopupProxy is about to show.
package torn.gui.frame;

import java.awt.Window;

public interface WindowPopupHandler
{
    public void prepareWindow(Window window);
}
