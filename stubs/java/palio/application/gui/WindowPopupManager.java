// Stand-in for the maker's palio.application.gui library: pop-up windows made by a factory.
package palio.application.gui;

import torn.dynamic.Factory;
import torn.gui.frame.WindowPopupProxy;

public class WindowPopupManager
{
    /** A proxy that makes the window with the factory once and pops the same one up again. */
    public static WindowPopupProxy reuseOneWindow(Factory factory)
    {
        return torn.gui.frame.WindowPopupManager.reuseOneWindow(factory);
    }
}
